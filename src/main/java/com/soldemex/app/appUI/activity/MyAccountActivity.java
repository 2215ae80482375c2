/*
 * Builds an account screen from three sources. A remote-config JSON page decides which premium
 * screen to open. Device data stored in Hawk gives the account type and the days left. The login
 * flag in HawkUtils drives the devices row, the email row and the login/logout control. onCreate
 * fills the account rows once, then setLoginBtn sets the login-dependent rows, and setLoginBtn
 * runs again after a successful logout call. The logout button either sends a signed-out user to
 * sign-in, or asks for confirmation and posts the stored OAuth token through ApiInteractor.
 */
package com.soldemex.app.appUI.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.OnSwipeTouchListener;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.appUI.dialog.CustomAlertInterface;
import com.soldemex.app.models.DeviceResponseBean;
import com.soldemex.app.models.SubscriptonPageV2Model;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class MyAccountActivity extends BaseActivity {

    /**
     * Request code for the premium screen; onActivityResult matches it so this screen can close
     * when that screen reports success.
     */
    private static final int returnFromPremium = 19462;

    @BindView(R.id.btnBack)
    ImageView btnBack;


    @BindView(R.id.btnGetPremium)
    TextView btnGetPremium;
    @BindView(R.id.tvDaysLeft)
    TextView tvDaysLeft;
    @BindView(R.id.tvAccountType)
    TextView tvAccountType;
    @BindView(R.id.tvUserDevices)
    TextView tvUserDevices;
    @BindView(R.id.tvLogoutLoginText)
    TextView tvLogoutLoginText;
    @BindView(R.id.layoutUserEmail)
    RelativeLayout layoutUserEmail;
    @BindView(R.id.topPanel)
    LinearLayout topPanel;
    @BindView(R.id.separator)
    View separator;
    @BindView(R.id.layoutUserIcon)
    RelativeLayout layoutUserIcon;
    @BindView(R.id.accountTypeLayout)
    LinearLayout accountTypeLayout;
    @BindView(R.id.layoutEmailIcon)
    RelativeLayout layoutEmailIcon;
    @BindView(R.id.tvUserEmail)
    TextView tvUserEmail;
    @BindView(R.id.layoutDevicesIcon)
    RelativeLayout layoutDevicesIcon;
    @BindView(R.id.layoutDaysIcon)
    RelativeLayout layoutDaysIcon;
    @BindView(R.id.layoutDevicesEmail)
    RelativeLayout layoutDevicesEmail;
    @BindView(R.id.dataLayout)
    ScrollView dataLayout;
    @BindView(R.id.btnLogout)
    LinearLayout btnLogout;
    @BindView(R.id.buttonLayout)
    LinearLayout buttonLayout;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.separator_top)
    View separatorTop;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    /**
     * Parsed from the remote premium-page JSON; when Gson yields null for that JSON, every account
     * row set in onCreate keeps its layout default.
     */
    private SubscriptonPageV2Model subsData;

    ApiInteractor apiInteractor;

    /**
     * True when the remote page names "v1" as its main premium option, and false if subsData is
     * null; it picks GoPremiumActivity over NewPremiumActivity for the upgrade button.
     */
    boolean isV1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);

        // Swiping right anywhere on the root layout closes the screen, the same as the back
        // button.
        parentLayout.setOnTouchListener(new OnSwipeTouchListener(MyAccountActivity.this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });


        String premiumPage = RemoteConfigHandler.getPremiumPage();
        subsData = new GsonBuilder().create().fromJson(premiumPage, SubscriptonPageV2Model.class);
        if (subsData != null) {
            // The branches below are checked in order, so a user who is both premium and in trial
            // falls into the trial branch, not the paid one.
            isV1 = subsData.getMain_premium_option().equalsIgnoreCase("v1") ? true : false;

            if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial()) {
                //Days remaining
                DeviceResponseBean object = Hawk.get("device_data");
                tvAccountType.setText(getResources().getString(R.string.premium));

                if (object != null) {
                    // Server time from the stored device data is used instead of the phone clock
                    // whenever it is present and non-empty.
                    long currentGmtMiliseconds = System.currentTimeMillis();
                    if (object.getCurrent_gmt_timestamp() != null && !object.getCurrent_gmt_timestamp().equalsIgnoreCase(""))
                        currentGmtMiliseconds = Long.parseLong(object.getCurrent_gmt_timestamp());
                    // Expiry falls back from the plain field to the super field; if both are null
                    // it stays 0, the difference goes negative and the clamp below shows 0 days.
                    long expiryTimeMiliseconds = 0;
                    if (object.getExpires_date_ms() != null)
                        expiryTimeMiliseconds = Long.parseLong(object.getExpires_date_ms());
                    else if (object.getExpires_date_ms_super() != null)
                        expiryTimeMiliseconds = Long.parseLong(object.getExpires_date_ms_super());
                    long diff = expiryTimeMiliseconds - currentGmtMiliseconds;
                    // Long division by 86,400,000 ms truncates toward zero. An expiry 1.5 days
                    // ahead gives 1, and 0.5 day past gives 0. A full day past gives -1, which the
                    // clamp below turns into 0.
                    int result = (int) (diff / (24 * 60 * 60 * 1000));
                    if (result < 0) {
                        result = 0;
                    }
                    // Paid accounts hide the upgrade button, while the trial and not-premium
                    // branches make it visible.
                    btnGetPremium.setVisibility(View.GONE);
                    tvDaysLeft.setText(String.format(getResources().getString(R.string.n_days), result));
                }

            } else if (MyApplication.isUserInTrial()) {
                //Days remaining

                DeviceResponseBean deviceData = Hawk.get("device_data");
                String dateVal = deviceData.getFree_trial_expire_date();
                // Trial expiry is stored as a date-time string in this pattern. A parse failure is
                // caught and logged, and it leaves the days and account-type texts unchanged,
                // while the upgrade button is still shown below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date;
                try {
                    date = sdf.parse(dateVal);
                    // The day count comes from MyApplication.daysBetween, run from now to the
                    // parsed expiry, and is passed to the format as a string.
                    int remainingDays = MyApplication.daysBetween(new Date(), date);
                    tvDaysLeft.setText(String.format(getResources().getString(R.string.n_days), remainingDays + ""));
                    tvAccountType.setText(getResources().getString(R.string.trial));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                btnGetPremium.setVisibility(View.VISIBLE);
            } else {
                //Not Premium
                tvAccountType.setText(getResources().getString(R.string.not_premium));
                btnGetPremium.setVisibility(View.VISIBLE);
                tvDaysLeft.setText(String.format(getResources().getString(R.string.n_days), "0"));
            }
        }

        // Runs after the account rows, and even when subsData is null, so the devices row, the
        // email row and the login/logout button always match the current login flag.
        setLoginBtn(HawkUtils.isUserLogin());


    }


    /**
     * Switches the shared rows between the signed-in and signed-out look; it is called from
     * onCreate and again after a successful logout, so the screen updates without reopening.
     */
    private void setLoginBtn(boolean isLogin) {

        if (isLogin) {

            tvLogoutLoginText.setText(getString(R.string.logout));
            tvLogoutLoginText.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_logout_white), null, null, null);

            layoutUserEmail.setVisibility(View.VISIBLE);

            // Signed-in premium users see the stored device count out of 5, and other signed-in
            // users see 1 of 1. For example, a premium account with 3 devices fills n_of_n_devices
            // with "3" and "5".
            String usedDevices = HawkUtils.isPremium() ? HawkUtils.getDeviceCount() + "" : "1";
            String maxDevices = HawkUtils.isPremium() ? "5" : "1";
            String devicesText = getResources().getString(R.string.n_of_n_devices, usedDevices, maxDevices);
            tvUserDevices.setText(devicesText);

            // An empty or whitespace-only username is treated like a missing one and replaced by a
            // fixed address text.
            if (HawkUtils.getUsername() != null && HawkUtils.getUsername().trim().length() > 0) {
                tvUserEmail.setText(HawkUtils.getUsername());
            } else {
                tvUserEmail.setText("name" + "@" + "domain.com");
            }


        } else {


            // Signed-out users always see 1 of 1 devices; the email row is hidden and the login
            // label has no icon.
            String usedDevices = "1";
            String maxDevices = "1";
            String devicesText = getResources().getString(R.string.n_of_n_devices, usedDevices, maxDevices);
            tvUserDevices.setText(devicesText);

            tvLogoutLoginText.setText(getString(R.string.log_in));
            tvLogoutLoginText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

            layoutUserEmail.setVisibility(View.GONE);


        }
    }

    /**
     * Shared handler for the back and upgrade buttons; the binding class routes both views here,
     * and the switch on view id tells them apart.
     */
    @OnClick({R.id.btnBack, R.id.btnGetPremium})
    public void onViewClicked(View view) {

        MyApplication.preventMultiClick(view);

        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnGetPremium:

                Log.d("BaseInAppActivity", "Button Clicked!");
                // Both premium screens open for a result with the same request code and the same
                // slide-in animation; only the target class depends on isV1.
                if (isV1) {
                    startActivityForResult(new Intent(MyAccountActivity.this, GoPremiumActivity.class), returnFromPremium);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
                } else {
                    startActivityForResult(new Intent(MyAccountActivity.this, NewPremiumActivity.class), returnFromPremium);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case returnFromPremium:
                // Only RESULT_OK closes this screen. After a cancel the account screen stays open
                // with the values computed in onCreate, which are not recomputed here.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    /**
     * Handler for the login/logout row only; it is a separate no-argument overload from
     * onViewClicked(View).
     */
    @OnClick(R.id.btnLogout)
    public void onViewClicked() {

        // A signed-out user gets the sign-in screen and this screen closes, so no logout request
        // is sent without a session.
        if (!HawkUtils.isUserLogin()) {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
            return;
        }

        showMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.are_you_sure_you_want_to_logout), new CustomAlertInterface() {
            @Override
            public void OnOptionSelected(Dialog dialog, boolean isYes) {
                // Both answers dismiss the dialog; only "yes" sends the logout request.
                if (isYes) {
                    dialog.dismiss();
                    callLogOutApi();
                } else {
                    dialog.dismiss();
                }
            }
        });

    }


    private void callLogOutApi() {

        // The interactor and its listener are built on the first logout attempt and reused for
        // later attempts.
        if (apiInteractor == null)
            apiInteractor = new ApiInteractor(MyAccountActivity.this, new OnApiCallCompleteListener() {
                @Override
                public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e("RES", "SUCCESS");

                    MyApplication.DialogStop();
                    // Success needs HTTP 200, a non-null body and a "status" field equal to
                    // "true", ignoring case. Any other 200 body shows its "message" field, and
                    // other status codes show a generic error.
                    if (response.code() == 200) {
                        JsonObject jsonObject = response.body();
                        if (jsonObject != null) {
                            if (jsonObject.get("status").getAsString().equalsIgnoreCase("true")) {
                                // Clears the stored token, then negates the login flag. This path
                                // is reached only from a confirmed logout of a signed-in user, so
                                // the flag goes from true to false and setLoginBtn switches to the
                                // signed-out look.
                                HawkUtils.setOAuthToken("");
                                HawkUtils.setIsLogin(!HawkUtils.isUserLogin());
                                setLoginBtn(HawkUtils.isUserLogin());
                            } else {
                                showErrorMessage(getString(R.string.app_name), jsonObject.get("message").getAsString());
                            }
                        } else {
                            showErrorMessage(getString(R.string.app_name), getString(R.string.err_something_wrong));
                        }
                    } else {
                        showErrorMessage(getString(R.string.app_name), getString(R.string.err_something_wrong));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    MyApplication.DialogStop();
                    Log.e("RES", "FAILURE");
                    showErrorMessage(getString(R.string.app_name), t.getLocalizedMessage());
                }
            });

        // The progress dialog is shown before the request, and both callbacks stop it before
        // handling the outcome.
        MyApplication.DialogStart(this);
        JsonObject jsonObject = new JsonObject();
        // The request body carries only the stored OAuth token.
        jsonObject.addProperty("oauth_token", HawkUtils.getOAuthToken());

        apiInteractor.logoutUser(jsonObject);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
