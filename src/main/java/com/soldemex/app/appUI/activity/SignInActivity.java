/*
 * Sign-in screen that checks the email and password fields, sends a login request, and stores the
 * session when login succeeds. Tapping the sign-in button or pressing the keyboard's send/enter
 * key runs validateAndCallSignInApi. It stops at the first empty or invalid field; otherwise
 * callSignInApi shows a progress dialog and passes the email plus a hashed password to
 * ApiInteractor. The reply comes back through onSuccess or onFailure, both of which close the
 * dialog. A successful login is stored in HawkUtils, then the FROM_INTRO flag decides whether
 * MainActivity opens or this screen just closes.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.OnSwipeTouchListener;
import com.soldemex.app.Utils.SecurityClass;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.models.LoginModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class SignInActivity extends BaseActivity implements OnApiCallCompleteListener {
    @BindView(R.id.parentPanel)
    RelativeLayout parentPanel;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnForgotPassword)
    TextView btnForgotPassword;
    @BindView(R.id.btnSignIn)
    TextView btnSignIn;
    @BindView(R.id.btnSignUp)
    TextView btnSignUp;
    /**
     * Created on the first sign-in attempt and reused for every later attempt.
     */
    ApiInteractor apiInteractor;
    /**
     * Read from the FROM_INTRO extra. It decides where a successful login leads and is passed on
     * to the sign-up screen.
     */
    boolean fromIntro = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        
        // If the intent has no extras, the flag stays false.
        if (getIntent().getExtras() != null) {
            fromIntro = getIntent().getBooleanExtra("FROM_INTRO", false);
        }
        setUpKeyboardListener(SignInActivity.this, parentPanel);

        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            // Because && binds tighter than ||, this accepts either the IME send action or an
            // Enter key-down event. event is null for IME actions, hence the null check before it
            // is read.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || event != null
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                validateAndCallSignInApi();
                MyApplication.hideSoftKeyboard(this);
                return true;
            }
            return false;
        });

        parentPanel.setOnTouchListener(new OnSwipeTouchListener(SignInActivity.this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnForgotPassword, R.id.btnSignIn, R.id.btnSignUp})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnForgotPassword:
                startActivity(new Intent(SignInActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.btnSignIn:
                validateAndCallSignInApi();
                break;
            case R.id.btnSignUp:
                Intent intent = new Intent(SignInActivity.this, SignUpActivity.class);
                intent.putExtra("FROM_INTRO", fromIntro);
                startActivity(intent);
                // This screen finishes so that sign-up replaces it rather than sitting above it.
                finish();
                break;
        }
    }

    /**
     * The checks run in order and only the first failure is shown. For example, an empty email
     * with an empty password flags only the email field.
     */
    private void validateAndCallSignInApi() {
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            etEmail.setError(getString(R.string.error_please_enter_email));
            etEmail.requestFocus();
        } else if (!MyApplication.isEmailValid(etEmail.getText().toString())) {
            etEmail.setError(getString(R.string.error_please_enter_email_invalid));
            etEmail.requestFocus();
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError(getString(R.string.error_please_enter_password));
            etPassword.requestFocus();
        } else {
            callSignInApi();
        }
    }

    private void callSignInApi() {
        if (apiInteractor == null) {
            apiInteractor = new ApiInteractor(SignInActivity.this, this);
        }
        MyApplication.DialogStart(this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("email", etEmail.getText().toString());
        // The request carries the hashed form from getEncriptedPassword, not the typed text.
        jsonObject.addProperty("password", getEncriptedPassword(etPassword.getText().toString()));
        apiInteractor.loginUser(jsonObject);

    }

    @Override
    public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e("RES", "SUCCESS");
        MyApplication.DialogStop();
        // Any status other than 200 shows a generic error without reading the body.
        if (response.code() != 200) {
            showErrorMessage(getString(R.string.app_name), getString(R.string.err_something_wrong));
            return;
        }
        JsonObject jsonObject = response.body();

        if (jsonObject != null) {
            // The request URL identifies the login reply, and a body for any other URL is ignored
            // once the dialog is closed. The status field is read before that check, so every
            // non-null body must contain it.
            String objUrl = response.raw().request().url().toString();
            String status = jsonObject.get("status").getAsString();
            if (objUrl.equalsIgnoreCase("https://api.service.example/api/login")) {

                if (status.equalsIgnoreCase("true")) {
                    Gson gson = new GsonBuilder().create();
                    LoginModel loginModel = gson.fromJson(response.body().toString(), LoginModel.class);
                    // On success, the device count, email, login flag, hashed password and token
                    // are all stored before any navigation starts.
                    HawkUtils.setDevicesCount(loginModel.getData().getConnected_devices());
                    HawkUtils.setUsername(loginModel.getData().getEmail());
                    HawkUtils.setIsLogin(true);
                    // The password is stored with the same hash as the request, so the saved value
                    // equals what the server accepted.
                    HawkUtils.setPassword(getEncriptedPassword(etPassword.getText().toString()));
                    HawkUtils.setOAuthToken(loginModel.getData().getOauth_token());

                    // If the screen was not opened from the intro, MainActivity opens and
                    // finishAffinity closes this task's activities below it. If it was opened from
                    // the intro, only a premium user outside a trial goes to MainActivity, with
                    // the intro marked as shown; any other user just returns to the caller.
                    if(!fromIntro){
                        startActivity(new Intent(SignInActivity.this, MainActivity.class));
                        finishAffinity();
                    }else{
                        if(MyApplication.isUserPremium() && !MyApplication.isUserInTrial()){
                            HawkUtils.setIntroShown(true);
                            startActivity(new Intent(SignInActivity.this, MainActivity.class));
                            finishAffinity();
                        }else{
                            finish();
                        }
                    }


                } else {
                        // A rejected login resets the stored session fields to logged-out values
                        // and shows the server's message text.
                        HawkUtils.setIsLogin(false);
                        HawkUtils.setDevicesCount(1);
                        HawkUtils.setUsername("");
                        HawkUtils.setPassword("");
                        showErrorMessage(getString(R.string.app_name),
                                jsonObject.get("message").getAsString());

                }

            }

        } else {
            showErrorMessage(getString(R.string.app_name), getString(R.string.err_something_wrong));
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.DialogStop();
        Log.e("RES", "FAILURE");
        // Network or parsing failures land here; the dialog is closed first so the error is not
        // hidden behind it.
        showErrorMessage(getString(R.string.app_name), t.getLocalizedMessage());
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is reported to any caller that started this screen for a result, and the
        // screen then finishes directly.
        setResult(RESULT_CANCELED);
        finish();
    }

    // MD5 of the password, upper-cased, then SHA-256 of that, upper-cased
    String getEncriptedPassword(String pass) {
        return SecurityClass.getSHA256(SecurityClass.md5(pass).toUpperCase()).toUpperCase();
    }

}
