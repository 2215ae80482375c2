/*
 * Password-reset screen. The user enters an email, which is checked for non-blank text and posted
 * as JSON through ApiInteractor while a progress dialog runs. The activity is both the caller and
 * the listener, so onSuccess and onFailure stop the dialog and show the result. A confirmed reset
 * shows an alert whose button closes the screen; the other handled outcomes show an error and
 * leave the screen open.
 */
package com.soldemex.app.appUI.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.appUI.dialog.CustomAlertInterface;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements OnApiCallCompleteListener {

    /**
     * Created lazily; the null check is repeated before each request.
     */
    ApiInteractor apiInteractor;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the validation error as soon as the user edits the field.
                etEmail.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        if (apiInteractor == null) {
            apiInteractor = new ApiInteractor(this, this);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                hitForgetPassowrd();
                break;
        }
    }

    private void hitForgetPassowrd() {

        // Whitespace-only input counts as empty, and the trimmed text is what gets sent.
        if (etEmail.getText().toString().trim().length() == 0) {
            etEmail.setError(getString(R.string.error_please_enter_email));
            etEmail.requestFocus();
            return;
        }

        if (apiInteractor == null) {
            apiInteractor = new ApiInteractor(this, this);
        }
        // Started before the call; both callbacks stop it.
        MyApplication.DialogStart(this);
        JsonObject jsonObject = new JsonObject();
        // The request body is {"email": trimmed text}.
        jsonObject.addProperty("email", etEmail.getText().toString().trim());
        apiInteractor.forgotPassword(jsonObject);
    }

    @Override
    public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e("RES", "SUCCESS");
        MyApplication.DialogStop();
        // Only HTTP 200 with a body is parsed; other codes and an empty body fall back to the
        // generic error.
        if (response.code() == 200) {
            JsonObject body = response.body();
            if (body != null) {
                // The URL of the request actually made selects the handler; responses for other
                // endpoints produce no message at all.
                String sUrlApi = response.raw().request().url().toString();
                String sStatus = body.get("status").getAsString();
                if (sUrlApi.equalsIgnoreCase("https://api.service.example/api/forgot_password")) {
                    // status is compared as text, so true in any letter case counts as success;
                    // the server's message is shown in both branches.
                    if (sStatus.equalsIgnoreCase("true")) {
                        showSuccessAlert(getString(R.string.app_name), body.get("message").getAsString(), new CustomAlertInterface() {
                            @Override
                            public void OnOptionSelected(Dialog dialog, boolean isYes) {
                                dialog.dismiss();
                                // Closing the alert also closes this screen, returning to the one
                                // before it.
                                finish();
                            }
                        });
                    } else {
                        showErrorMessage(getString(R.string.app_name), body.get("message").getAsString());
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
        // Shows the throwable's localized message, such as a network error's text, under the app
        // name.
        showErrorMessage(getString(R.string.app_name), t.getLocalizedMessage());
    }
}
