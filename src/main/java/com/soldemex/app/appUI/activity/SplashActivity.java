/*
 * Runs the startup chain. After setup and a two-second pause, it requests application data and
 * stores it, then looks up the advertising id off the main thread. Next it registers the device,
 * validates the saved OAuth token, and finally fetches remote config and opens MainActivity. Each
 * step starts from onSuccess by matching the request URL, in the order get_application_data,
 * GetAdvertisingId, device_register, validate_oauth. A missing connection, a network failure, a
 * non-200 reply, a null body or an exception inside onSuccess skips the remaining steps and goes
 * to moveToHomeScreen.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.soldemex.app.R;
import com.soldemex.app.Utils.DiscountPageHandler;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RatePopUpHandler;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.DeviceResponseBean;
import com.soldemex.app.models.LoginModel;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements OnApiCallCompleteListener {
    private static final String TAG = "FB_TOKEN";

    ApiInteractor apiInteractor;
    /**
     * Created once in onCreate. An AsyncTask can run only once, so the chain expects
     * get_application_data to succeed a single time per launch.
     */
    GetAdvertisingId asyncAdvId;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        asyncAdvId = new GetAdvertisingId();

        // Resets the discount and rate-popup session state at every launch, before any request is
        // sent.
        DiscountPageHandler.resetAll();
        RatePopUpHandler.setConnectionCount(0L);
        RatePopUpHandler.setShownForSession(false);
        //Get Firebase instance
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        //Allow fetching remote config at most every 10 seconds
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build();

        //set configs settings to firebase
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        //set defaults configs to firebase
        firebaseRemoteConfig.setDefaultsAsync(R.xml.defaults_remote_config);


        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(SplashActivity.this, new OnSuccessListener<InstanceIdResult>()  {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {


                    }
                });

        try {
            // Blocks the main thread for two seconds before the first request goes out.
            Thread.sleep(2 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }


        apiInteractor = new ApiInteractor(this, this);

        getApplicationData();
    }

    /**
     * Sends the stored token, and onSuccess decides the login state from the reply. It runs after
     * device_register whatever that call's status was.
     */
    private void validateOAuth() {
        if (apiInteractor == null)
            apiInteractor = new ApiInteractor(this, this);

        JsonObject params = new JsonObject();
        params.addProperty("oauth_token", HawkUtils.getOAuthToken());

        apiInteractor.validateOAuth(params);


    }

    /**
     * Without a connection, the whole chain is skipped and the app goes straight to home.
     * Otherwise the app version, device type, device id and country are posted, and the reply
     * starts the advertising id lookup.
     */
    private void getApplicationData() {
        if (!MyApplication.cd.isConnectedToInternet()) {
            moveToHomeScreen();
            return;
        }

        if (apiInteractor == null)
            apiInteractor = new ApiInteractor(this, this);

        JsonObject params = new JsonObject();
        params.addProperty("app_version", MyApplication.getAppVersion());
        params.addProperty("device_type", MyApplication.device_type);
        params.addProperty("device_id", MyApplication.deviceId);
        params.addProperty("country_code", MyApplication.device_country);

        apiInteractor.getApplicationData(params);
    }

    /**
     * Runs only after the advertising id lookup, so MyApplication.advertId is already set
     * (possibly to null) when it is sent.
     */
    private void updateDeviceInformation() {

        if (!MyApplication.cd.isConnectedToInternet()) {
            moveToHomeScreen();
            return;
        }


        if (apiInteractor == null)
            apiInteractor = new ApiInteractor(this, this);

        JsonObject params = new JsonObject();
        params.addProperty("app_version", MyApplication.getAppVersion());
        params.addProperty("device_type", MyApplication.device_type);
        params.addProperty("device_id", MyApplication.deviceId);
        params.addProperty("gps_adid", MyApplication.advertId);
        params.addProperty("adid", Adjust.getAdid());
        // If reading the Firebase token throws, an empty device_token is sent instead and the
        // request still goes out.
        try {
            params.addProperty("device_token", FirebaseInstanceId.getInstance().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            params.addProperty("device_token", "");
        }
        params.addProperty("device_version", MyApplication.device_version + "");

        apiInteractor.updateDeviceInformation(params);


    }

    @Override
    public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
        // Everything runs inside the try, so a missing field or a parse error shows a toast and
        // still reaches home.
        try {

            MyApplication.DialogStop();


            if (response.code() == 200) {
                JsonObject resObj = response.body();
                if (resObj != null) {
                    String url = response.raw().request().url().toString();
                    String status = resObj.get("status").getAsString();


                    if (url.equalsIgnoreCase("https://api.service.example/api/user/get_application_data")) {

                        // The data object is stored under app_data and the advertising id task
                        // begins; this endpoint's status is never checked.
                        AppData properties = new GsonBuilder().create().fromJson(resObj.get("data").getAsJsonObject().toString(), AppData.class);
                        Hawk.put("app_data", properties);
                        asyncAdvId.execute();


                    } else if (url.equalsIgnoreCase("https://api.service.example/api/user/device_register")) {
                        if (status.equalsIgnoreCase("true")) {

                            // On a true status, the device record is stored and its id and
                            // super-premium flag are saved; either way validateOAuth runs next.
                            DeviceResponseBean properties = new GsonBuilder().create().fromJson(resObj.get("data").getAsJsonObject().toString(), DeviceResponseBean.class);
                            Hawk.put("device_data", properties);

                            HawkUtils.setUserDeviceId(properties.get_id());

                            HawkUtils.setIsSuperPremium(properties.getIs_super_premium() + "");


                            validateOAuth();
                        } else {
                            validateOAuth();
                        }
                    } else if (url.equalsIgnoreCase("https://api.service.example/api/validate_oauth")) {
                        if (status.equalsIgnoreCase("true")) {
                            LoginModel mod = new GsonBuilder().create().fromJson(response.body().toString(), LoginModel.class);
                            HawkUtils.setDevicesCount(mod.getData().getConnected_devices());
                            HawkUtils.setUsername(mod.getData().getEmail());

                            // A true status with a null or blank token is treated as logged out:
                            // empty token and one device. A false status also clears the login and
                            // token, but it keeps the stored device count and username.
                            if (mod.getData().getOauth_token() != null && mod.getData().getOauth_token().trim().length() > 0) {
                                HawkUtils.setIsLogin(true);
                                HawkUtils.setOAuthToken(mod.getData().getOauth_token());
                            } else {
                                HawkUtils.setOAuthToken("");
                                HawkUtils.setDevicesCount(1);
                                HawkUtils.setIsLogin(false);
                            }


                            moveToHomeScreen();
                        } else {
                            HawkUtils.setIsLogin(false);
                            HawkUtils.setOAuthToken("");
                            moveToHomeScreen();
                        }
                    }

                } else
                    moveToHomeScreen();
            } else
                moveToHomeScreen();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show();
            moveToHomeScreen();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("RES", String.valueOf(t.getLocalizedMessage()));
        // A failed call at any step goes home without retrying.
        moveToHomeScreen();
    }

    /**
     * Saves the VPN file, then after 500 ms fetches remote config. MainActivity opens when the
     * fetch completes, whether it succeeded or not, and finishAffinity closes this activity and
     * any below it in the task. Only a successful fetch passes the config to MyApplication.
     */
    private void moveToHomeScreen() {

        MyApplication.saveVPNFileFromServer(SplashActivity.this);


        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {


                //fetch values of configuration from server
                firebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(SplashActivity.this, new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(@NonNull Task<Boolean> task) {
                                if (task.isSuccessful()) {
                                    boolean updated = task.getResult();
                                    MyApplication.setRemoteConfigData(firebaseRemoteConfig);
                                }

                                startActivity(new Intent(SplashActivity.this, MainActivity.class));

                                finishAffinity();
                            }
                        });


            }

        }, 500);
    }


    /**
     * Reads the Google advertising id in the background because the lookup must not run on the
     * main thread. Any lookup error leaves adInfo null, and the NullPointerException catch then
     * makes the task return null.
     */
    public class GetAdvertisingId extends AsyncTask<Void, Void, String> {


        @Override
        protected String doInBackground(Void... voids) {
            AdvertisingIdClient.Info adInfo = null;
            String adId = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            } catch (IOException e) {
                // Unrecoverable error connecting to Google Play services.
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            try {
                adId = adInfo.getId();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return adId;
        }

        @Override
        protected void onPostExecute(String adId) {

            // Back on the main thread, the id is stored globally and device registration starts.
            MyApplication.advertId = adId;
            updateDeviceInformation();
        }
    }


}
