/*
 * At process start, initialises Hawk and Firebase and reads the device details into static fields.
 * It then counts started activities, so a move from zero to one started activity raises the
 * session counters of RatePopUpHandler and DiscountPageHandler and sends APP_FOREGROUND_BROADCAST
 * in-process. Most helpers are static and read instance, Hawk or the fields set in onCreate, so
 * they depend on onCreate having run first. They cover premium and trial checks from the stored
 * device data, one shared progress dialog, map and distance math, copying remote config values,
 * background downloads of the VPN file and CA certificates, and building strongSwan profiles.
 */
package com.soldemex.app.Utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.orhanobut.hawk.Hawk;
import com.soldemex.app.interfaces.CustomCertificateListener;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.DeviceResponseBean;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: sets up storage and the device's details, counts sessions, tells the app when
 * it comes back to the foreground, and holds the helpers the screens share.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Receivers register for this action with LocalBroadcastManager. It is sent only when the
     * started-activity count goes from zero to one.
     */
    public static final String APP_FOREGROUND_BROADCAST = "APP_FOREGROUND_BROADCAST";
    private static final String SUPPORT_EMAIL = "support@mail.example";
    private static final String COUNTRIES_ASSET = "countries.json";
    /**
     * The view stays disabled for one second after a tap.
     */
    private static final long MULTI_CLICK_DELAY_MS = 1000;

    /**
     * Null until onCreate assigns it. getAppVersion and logFirebaseEvent dereference it directly.
     */
    private static MyApplication instance;
    public static ConnectionDetector cd;
    /**
     * Holds ANDROID_ID. It is also sent as device_id when purchases are validated and appears in
     * support e-mails.
     */
    public static String deviceId;
    public static String device_type = "android";
    public static int device_version;
    /**
     * Taken from the SIM, then from the network, then from the default locale; see
     * getDeviceCountryCode.
     */
    public static String device_country;
    public static String advertId;

    /**
     * Marker positions as fractions of the world map (x from longitude, y from latitude).
     */
    public static CountryMapLocation singaporeLocation = mapLocation(1.35, 103.82);
    /**
     * The arguments are latitude then longitude. France at 46.23, 2.21 gives x = 182.21/360 ≈
     * 0.506 and y = 43.77/180 ≈ 0.243.
     */
    public static CountryMapLocation franceLocation = mapLocation(46.23, 2.21);
    public static CountryMapLocation indiaLocation = mapLocation(20.59, 78.96);
    public static CountryMapLocation usLocation = mapLocation(37.09, -95.71);
    public static CountryMapLocation netherlandsLocation = mapLocation(52.13, 5.29);
    public static CountryMapLocation japanLocation = mapLocation(36.20, 138.25);
    public static CountryMapLocation germanyLocation = mapLocation(51.17, 10.45);
    public static CountryMapLocation canadaLocation = mapLocation(56.13, -106.35);
    public static CountryMapLocation turkeyLocation = mapLocation(38.96, 35.24);
    public static CountryMapLocation ukLocation = mapLocation(55.38, -3.44);

    /**
     * Only one progress dialog exists at a time. It is static so any screen can close it.
     */
    private static Dialog progressDialog;
    /**
     * The number of activities started but not yet stopped. The lifecycle callbacks below change
     * it on the main thread.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the static helpers that use instance work for everything that follows.
        instance = this;
        // Hawk must be built before any Hawk read or write, including the session counters in the
        // callbacks below.
        Hawk.init(this).build();
        FirebaseApp.initializeApp(this);
        cd = new ConnectionDetector(this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        device_version = Build.VERSION.SDK_INT;
        device_country = getDeviceCountryCode(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The first started activity means the app came to the foreground: a new session.
                if (startedActivities++ == 0) {
                    // Both counters move together, so the rate popup and the discount offer count
                    // the same sessions.
                    RatePopUpHandler.setSessionCount(RatePopUpHandler.getSessionCount() + 1);
                    DiscountPageHandler.setSessionCount(DiscountPageHandler.getSessionCount() + 1);
                    // Sent after both counters are stored, so a receiver that reads them sees the
                    // new session.
                    LocalBroadcastManager.getInstance(MyApplication.this)
                            .sendBroadcast(new Intent(APP_FOREGROUND_BROADCAST));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When one screen opens another, the new one starts before the old one stops. The
                // count goes 1, 2, 1 and does not reach zero while moving between screens.
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * An equirectangular mapping. Singapore at 1.35, 103.82 gives x = 283.82/360 ≈ 0.788 and y =
     * 88.65/180 ≈ 0.493.
     */
    private static CountryMapLocation mapLocation(double latitude, double longitude) {
        return new CountryMapLocation((float) ((longitude + 180) / 360), (float) ((90 - latitude) / 180));
    }

    public static void logFirebaseEvent(String event) {
        // The event is logged with no parameters bundle.
        FirebaseAnalytics.getInstance(instance).logEvent(event, null);
    }

    /**
     * Premium as the server said it: the device's premium flag, or a trial that has not ended.
     */
    public static boolean isUserPremium() {
        DeviceResponseBean deviceData = HawkUtils.getDeviceData();
        // Only an is_premium value of 1 counts; any other value falls through to the trial check.
        if (deviceData != null && deviceData.getIs_premium() == 1) {
            return true;
        }
        return isUserInTrial();
    }

    /**
     * In trial while the server's status is TRIAL and its expiry date has not passed.
     */
    public static boolean isUserInTrial() {
        DeviceResponseBean deviceData = HawkUtils.getDeviceData();
        // The status is compared ignoring case. A missing expiry date means the user is not in
        // trial.
        if (deviceData == null || !"TRIAL".equalsIgnoreCase(deviceData.getStatus())
                || deviceData.getFree_trial_expire_date() == null) {
            return false;
        }
        try {
            // The pattern must match the server's text. A parse failure lands in the catch and
            // reports not in trial.
            Date expiry = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(deviceData.getFree_trial_expire_date());
            // The comparison is strict, so an expiry exactly equal to now counts as ended.
            return expiry.after(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Disables the view for a moment, so a double tap acts once.
     */
    public static void preventMultiClick(View view) {
        view.setEnabled(false);
        // postDelayed runs the re-enable on the UI thread through the view's handler.
        view.postDelayed(() -> view.setEnabled(true), MULTI_CLICK_DELAY_MS);
    }

    public static void DialogStart(Context context) {
        // Any earlier dialog is closed first, so the static field never loses track of one still
        // on screen.
        DialogStop();
        progressDialog = new Dialog(context);
        // Back cannot dismiss this dialog; only DialogStop closes it.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(new ProgressBar(context));
        progressDialog.show();
    }

    public static void DialogStop() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static AppData getAppData() {
        return HawkUtils.getAppData();
    }

    /**
     * Great-circle distance in kilometres between two points given in degrees.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // This is the haversine term: the squared half-chord between the points on a unit sphere.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // 6371 is the mean Earth radius in kilometres. For example, (0, 0) to (0, 1) gives about
        // 111.19 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no dimen with that name, and the method
        // then returns 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Copies every remote config value the app uses into RemoteConfigHandler, and the rate popup
     * thresholds into RatePopUpHandler.
     */
    public static void setRemoteConfigData(FirebaseRemoteConfig remoteConfig) {
        // Each value is copied as the remote config returns it, keyed by RemoteConfigHandler's
        // name constants.
        RemoteConfigHandler.setAutoSelectedProtocol(remoteConfig.getString(RemoteConfigHandler.AUTO_SELECTED_PROTOCOL));
        RemoteConfigHandler.setPrivacyApprovalPopup(remoteConfig.getString(RemoteConfigHandler.PRIVACY_APPROVAL_POPUP));
        RemoteConfigHandler.setCustomRatePopup(remoteConfig.getString(RemoteConfigHandler.CUSTOM_RATE_POPUP));
        RemoteConfigHandler.setCustomFeedback(remoteConfig.getString(RemoteConfigHandler.CUSTOM_FEEDBACK));
        RemoteConfigHandler.setBoostSpeed(remoteConfig.getString(RemoteConfigHandler.BOOST_SPEED));
        RemoteConfigHandler.setPremiumPage(remoteConfig.getString(RemoteConfigHandler.PREMIUM_PAGE));
        RemoteConfigHandler.setShowPremiumOnLaunch(remoteConfig.getBoolean(RemoteConfigHandler.SHOW_PREMIUM_ON_LAUNCH));
        RemoteConfigHandler.setSlowMode(remoteConfig.getString(RemoteConfigHandler.SLOW_MODE));
        RemoteConfigHandler.setDiscountPage(remoteConfig.getString(RemoteConfigHandler.DISCOUNT_PAGE));
        RemoteConfigHandler.setIntroPage(remoteConfig.getString(RemoteConfigHandler.INTRO_PAGE));
        // Any exception from RatePopUpHandler is printed and leaves the values stored above in
        // place.
        try {
            RatePopUpHandler.setRemoteConfigData(RemoteConfigHandler.getCustomRatePopup());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Opens an e-mail to support, with the details that help them answer.
     */
    public void shareEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{SUPPORT_EMAIL});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help ");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Device ID: " + deviceId
                + "\nDevice Type: Android"
                + "\nDevice Version: " + device_version
                + "\nApp Version: " + getAppVersion());
        // The message/rfc822 type steers the chooser toward e-mail apps.
        emailIntent.setType("message/rfc822");
        Intent chooser = Intent.createChooser(emailIntent, "Choose an Email client :");
        // NEW_TASK is required because startActivity is called here from an Application context,
        // not from an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }

    public static String getAppVersion() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version string, not null.
            return "";
        }
    }

    /**
     * Downloads the OpenVPN file that the app data names into the app's storage, in the background.
     */
    public static void saveVPNFileFromServer(Context context) {
        AppData appData = getAppData();
        // Nothing happens without app data or with an empty file URL.
        if (appData == null || appData.getVpnfile() == null || appData.getVpnfile().isEmpty()) return;
        String url = appData.getVpnfile();
        // The file is named after the URL's last path segment, so ".../files/server.ovpn" is saved
        // as server.ovpn in getFilesDir.
        File target = new File(context.getFilesDir(), url.substring(url.lastIndexOf('/') + 1));
        // The download runs on its own thread, because Android forbids network calls on the main
        // thread.
        new Thread(() -> {
            try {
                byte[] body = download(url);
                // FileOutputStream replaces any earlier file with the same name.
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(body);
                }
            } catch (Exception e) {
                // Failures are only logged; the caller gets no signal either way.
                Log.e(TAG, "VPN file download failed", e);
            }
        }).start();
    }

    private static byte[] download(String url) throws Exception {
        // A new OkHttpClient is built for each call. Try-with-resources closes the response once
        // the body has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // Any non-2xx status or missing body becomes an exception, which the calling
                // thread's catch handles.
                throw new IllegalStateException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }

    /**
     * The country coordinates bundled with the app: country code -> Latitude, Longitude.
     */
    public static String readJSONFromAsset(Context context) {
        try (InputStream in = context.getAssets().open(COUNTRIES_ASSET);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // An empty asset gives "", and any failure gives null, so callers must handle both.
            return scanner.hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the CA certificate a server entry names, checks that it is one, stores it in the
     * app's storage for the VPN engine, then tells the listener on the main thread.
     */
    public static void importCertificate(Context context, String certUrl, CustomCertificateListener listener) {
        new Thread(() -> {
            try {
                byte[] pem = download(certUrl);
                // Parsing throws when the bytes are not an X.509 certificate, so nothing is
                // written and the listener is not called.
                CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem));
                File dir = new File(context.getFilesDir(), "certificates");
                // The result of mkdirs is ignored; a directory that already exists is fine.
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(dir, certUrl.substring(certUrl.lastIndexOf('/') + 1)))) {
                    out.write(pem);
                }
                // Posted to the main looper so the listener may touch the UI. It runs only when
                // every step above succeeded.
                new Handler(Looper.getMainLooper()).post(listener::onCertificateInstalled);
            } catch (Exception e) {
                // Failures are only logged, and the listener hears nothing.
                Log.e(TAG, "CA certificate import failed", e);
            }
        }).start();
    }

    public static String getDeviceCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String code = manager.getSimCountryIso();
            // An empty SIM country falls back to the network's country.
            if (code == null || code.isEmpty()) code = manager.getNetworkCountryIso();
            // Locale.US keeps the upper-casing free of locale-specific rules, so "us" becomes
            // "US".
            if (code != null && !code.isEmpty()) return code.toUpperCase(Locale.US);
        }
        // The locale's country may itself be an empty string.
        return Locale.getDefault().getCountry();
    }

    /**
     * Whole days from one date to another, a part of a day counting as a day; never negative.
     */
    public static int daysBetween(Date from, Date to) {
        long millis = to.getTime() - from.getTime();
        if (millis <= 0) return 0;
        // Rounds up. For example, 1.5 days gives (129600000 + 86399999) / 86400000 = 2, while
        // exactly one day gives 1.
        return (int) ((millis + 24L * 60 * 60 * 1000 - 1) / (24L * 60 * 60 * 1000));
    }

    /**
     * Builds the strongSwan profile (IKEv2 with user name and password) for a server.
     */
    public static VpnProfile connectToStrongSwan(Context context, String server, String serverName,
                                                 String username, String password) {
        VpnProfile profile = new VpnProfile();
        // Each call gets a new random UUID, so two calls never produce the same profile identity.
        profile.setUUID(UUID.randomUUID());
        profile.setName(serverName);
        profile.setGateway(server);
        profile.setVpnType(VpnType.IKEV2_EAP);
        profile.setUsername(username);
        profile.setPassword(password);
        // The profile is only built and returned; no connection is started here.
        return profile;
    }
}
