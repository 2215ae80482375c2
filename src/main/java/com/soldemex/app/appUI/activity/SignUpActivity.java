/*
 * Registers a new account from an email and password form and, on success, stores the returned
 * session and moves on. onCreate binds the views, reads the FROM_INTRO flag, styles the agreement
 * text, and sets up swipe-right and the keyboard send action. The sign-up button and the send
 * action both go through validateAndCallSignUpApi, which calls callSignUpApi only when every field
 * check passes. ApiInteractor reports back through onSuccess or onFailure, and both close the
 * progress dialog that was opened before the request. The fromIntro flag is set once in onCreate
 * and decides both what sign-in receives and where a successful sign-up goes.
 */
package com.soldemex.app.appUI.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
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
import com.soldemex.app.appUI.dialog.CustomAlertDialog;
import com.soldemex.app.appUI.dialog.CustomAlertInterface;
import com.soldemex.app.models.LoginModel;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity implements OnApiCallCompleteListener {

    @BindView(R.id.parentPanel)
    RelativeLayout parentPanel;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnTnC)
    TextView btnTnC;
    @BindView(R.id.btnSignUp)
    TextView btnSignUp;
    @BindView(R.id.btnSignIn)
    TextView btnSignIn;

    /**
     * True only when the launching intent carried FROM_INTRO as true; it stays false when the
     * intent has no extras at all.
     */
    boolean fromIntro = false;


    /**
     * Created on the first sign-up request and reused after that; this activity serves as both its
     * context and its result listener.
     */
    ApiInteractor apiInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            fromIntro = getIntent().getBooleanExtra("FROM_INTRO", false);
        }



        setUpKeyboardListener(SignUpActivity.this, parentPanel);

        setAgreementText();


        // Swiping right on the root panel closes the screen directly, without going through
        // onBackPressed.
        parentPanel.setOnTouchListener(new OnSwipeTouchListener(SignUpActivity.this) {
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });

        etPassword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Accepts either the keyboard's send action or a hardware Enter key-down. keyEvent is
            // null for plain IME actions, so the null check guards the key-code tests. Returning
            // true consumes the event so the field does not handle it again.
            if (actionId == EditorInfo.IME_ACTION_SEND || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                validateAndCallSignUpApi();
                MyApplication.hideSoftKeyboard(SignUpActivity.this);

                return true;
            }
            return false;
        });


    }

    @OnClick({R.id.btnBack, R.id.btnSignUp, R.id.btnSignIn})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);

        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSignUp:
                validateAndCallSignUpApi();
                break;
            case R.id.btnSignIn:
                // Passes the FROM_INTRO flag through so sign-in can route the same way, and
                // finishes this screen so pressing back does not return to sign-up.
                Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
                intent.putExtra("FROM_INTRO", fromIntro);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty email, then email format, then
     * empty password. The failing field gets an error message and focus, and no request is sent.
     * The password is only checked for emptiness, so a single character passes.
     */
    private void validateAndCallSignUpApi() {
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
            callSignUpApi();
        }
    }

    /**
     * Shows the progress dialog before sending; onSuccess and onFailure both stop it. The password
     * is sent as the hash from getEncriptedPassword, never as plain text.
     */
    private void callSignUpApi() {
        if (apiInteractor == null)
            apiInteractor = new ApiInteractor(this, this);

        MyApplication.DialogStart(this);

        JsonObject params = new JsonObject();
        params.addProperty("email", etEmail.getText().toString());
        params.addProperty("password", getEncriptedPassword(etPassword.getText().toString()).toUpperCase());

        apiInteractor.registerUser(params);


    }

    /**
     * A non-200 code or a null body shows a generic error. A 200 body is handled according to the
     * request URL and its status field.
     */
    @Override
    public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.DialogStop();
        Log.e("RES", "SUCCESS");

        if (response.code() == 200) {
            JsonObject resObj = response.body();
            if (resObj != null) {
                String url = response.raw().request().url().toString();
                String status = resObj.get("status").getAsString();

                // Responses are told apart by their request URL. A 200 reply from any other
                // endpoint falls through with no action and no message.
                if (url.equalsIgnoreCase("https://api.service.example/api/register")) {
                    if (status.equalsIgnoreCase("true")) {

                        MyApplication.logFirebaseEvent("sign_up_complete");

                        // The body is parsed into LoginModel to read the connected devices, token
                        // and email. The session is then saved to Hawk along with the hashed
                        // password, so the stored value matches what was sent to the server.
                        LoginModel mod = new GsonBuilder().create().fromJson(response.body().toString(), LoginModel.class);
                        HawkUtils.setDevicesCount(mod.getData().getConnected_devices());


                        HawkUtils.setOAuthToken(mod.getData().getOauth_token());
                        HawkUtils.setIsLogin(true);
                        HawkUtils.setPassword(getEncriptedPassword(etPassword.getText().toString()));
                        HawkUtils.setUsername(mod.getData().getEmail());

                        // Without FROM_INTRO the user goes straight to MainActivity. From the
                        // intro, only a premium user who is not in trial marks the intro as shown
                        // and opens MainActivity; every other user just finishes back to the
                        // screen below.
                        if (!fromIntro) {
                            Intent i = new Intent(this, MainActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial()) {
                                HawkUtils.setIntroShown(true);
                                startActivity(new Intent(this, MainActivity.class));
                                finish();
                            } else {
                                finish();
                            }
                        }


                    } else {
                        // A false status clears any stored session (empty token, one device,
                        // logged out, empty password) and then shows the server's message.
                        HawkUtils.setOAuthToken("");
                        HawkUtils.setDevicesCount(1);
                        HawkUtils.setIsLogin(false);
                        HawkUtils.setPassword("");

                        showErrorMessage(getString(R.string.app_name), resObj.get("message").getAsString());

                    }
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
        // The throwable's localized message is shown as is, and it may be null.
        showErrorMessage(getString(R.string.app_name), t.getLocalizedMessage());

    }

    /**
     * Shows a dialog whose OK handler dismisses it, opens MainActivity and finishes this screen.
     */
    private void showSuccessAlert(String Message) {

        CustomAlertDialog dialog = new CustomAlertDialog(SignUpActivity.this, R.mipmap.ic_launcher, "Success", Message, "", getString(R.string.ok), "", new CustomAlertInterface() {
            @Override
            public void OnOptionSelected(Dialog dialog, boolean isOkBtnPress) {
                dialog.dismiss();

                startActivity(new Intent(SignUpActivity.this, MainActivity.class));
                SignUpActivity.this.finish();
            }
        });
        dialog.show();


    }

    private void setAgreementText() {

        try {

            final int tncStartIndex = btnTnC.getText().toString().indexOf(getString(R.string.t_and_c_click), 0);
            final int tncEndIndex = tncStartIndex + getString(R.string.t_and_c_click).length();
            final int privacyStartIndex = btnTnC.getText().toString().indexOf(getString(R.string.privacy_click), 0);
            final int privacyEndIndex = privacyStartIndex + getString(R.string.privacy_click).length();
            SpannableString ss = new SpannableString(getResources().getString(R.string.tnc_agreement));
            URLSpan[] urls = ss.getSpans(0, ss.length(), URLSpan.class);
            if (urls.length > 0) {
                ss.removeSpan(urls);
            }

            ClickableSpan tncClickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                }

                public void onClick(View textView) {
                    startActivity(new Intent(SignUpActivity.this, WebviewActivity.class)
                            .putExtra("title", getString(R.string.privacy_and_terms))
                            .putExtra("TITLE_COLOR", "TITLE_DARK")
                            .putExtra("url", "https://admin.service.example/AppTermsAndConditions")
                    );

                }
            };
            ClickableSpan privacyClickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                }

                public void onClick(View textView) {
                    startActivity(new Intent(SignUpActivity.this, WebviewActivity.class)
                            .putExtra("title", getString(R.string.privacy_and_terms))
                            .putExtra("TITLE_COLOR", "TITLE_DARK")
                            .putExtra("url", "https://admin.service.example/AppTermsAndConditions")
                    );
                }
            };
            if (tncStartIndex > -1) {
                ss.setSpan(tncClickableSpan, tncStartIndex, tncEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(tncClickableSpan, tncStartIndex, tncEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), tncStartIndex, tncEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // make text bold

                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), tncStartIndex, tncEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (privacyStartIndex > -1) {
                ss.setSpan(privacyClickableSpan, privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // make text bold

                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (btnTnC != null) {
                btnTnC.setText(ss);
                // LinkMovementMethod is what makes taps on a ClickableSpan reach its onClick.
                btnTnC.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes with RESULT_CANCELED so a caller that started this screen for a result sees a
     * cancel; the back arrow also routes here.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Takes the MD5 string of the password, upper-cases it, hashes that with SHA-256 and
     * upper-cases the result. The same value is sent at sign-up and stored in Hawk.
     */
    String getEncriptedPassword(String password) {
        return SecurityClass.getSHA256(SecurityClass.md5(password).toUpperCase()).toUpperCase();
    }
}
