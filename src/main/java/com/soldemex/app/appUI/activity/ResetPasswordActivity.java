/*
 * Lets the user change their password. A submit click checks the three fields in order. When all
 * are filled, it sends the old, new and confirmation passwords, each transformed by
 * getEncriptedPassword, through ApiInteractor. A progress dialog runs from the request until
 * either callback. The callback shows the server message in a success or error alert, and
 * dismissing the success alert closes the screen. The back button, the back key and a right swipe
 * all simply finish.
 */
package com.soldemex.app.appUI.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.OnSwipeTouchListener;
import com.soldemex.app.Utils.SecurityClass;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.appUI.dialog.CustomAlertInterface;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {
    /**
     * Created on the first submit and reused afterwards, so its callback is built only once.
     */
    ApiInteractor apiInteractor;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.topPanel)
    RelativeLayout topPanel;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etReEnterNewPassword)
    EditText etReEnterNewPassword;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        parentLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                // Goes through onBackPressed, which here only finishes the screen.
                onBackPressed();
                break;
            case R.id.btnSubmit:
                validateAndCallApi();
                break;
        }
    }

    /**
     * Only emptiness is checked. The first empty field, top to bottom, gets the error and focus,
     * and nothing is sent.
     */
    private void validateAndCallApi() {
        if (TextUtils.isEmpty(etOldPassword.getText().toString())){
            etOldPassword.setError("Please enter your password.");
            etOldPassword.requestFocus();
        }else if (TextUtils.isEmpty(etNewPassword.getText().toString())){
            etNewPassword.setError("Please enter new password.");
            etNewPassword.requestFocus();
        }else if (TextUtils.isEmpty(etReEnterNewPassword.getText().toString())){
            etReEnterNewPassword.setError("Please re-enter your new password.");
            etReEnterNewPassword.requestFocus();
        }else{
            callChangePassword();
        }
    }

    private void callChangePassword() {
        if (apiInteractor==null){
            apiInteractor=new ApiInteractor(this, new OnApiCallCompleteListener() {
                @Override
                public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e("RES","SUCCESS");
                    MyApplication.DialogStop();
                    // Any non-200 code, and a 200 without a body, end in the generic error.
                    if (response.code() == 200) {
                        JsonObject jsonObject = response.body();
                        if (jsonObject != null) {
                            String responseURL = response.raw().request().url().toString();
                            String status = jsonObject.get("status").getAsString();

                            //...........change_password API .................
                            if (responseURL.equalsIgnoreCase("https://api.service.example/api/user/change_password")) {

                                // Status is compared as text, ignoring case, so "true" or "TRUE"
                                // both count as success.
                                if (status.equalsIgnoreCase("true")) {
                                    showSuccessAlert(getString(R.string.app_name),
                                            jsonObject.get("message").getAsString(),
                                            new CustomAlertInterface() {
                                                @Override
                                                public void OnOptionSelected(
                                                        Dialog appDialog,
                                                        boolean isOk) {
                                                    // Dismissing the success alert also closes the
                                                    // screen.
                                                    appDialog.dismiss();
                                                    finish();
                                                }
                                            });
                                } else {
                                    showErrorMessage(getString(R.string.app_name),
                                            jsonObject.get("message").getAsString());
                                }

                            }
                        } else {
                            showErrorMessage(getString(R.string.app_name),
                                    getString(R.string.err_something_wrong));
                        }

                    } else {
                        showErrorMessage(getString(R.string.app_name),
                                getString(R.string.err_something_wrong));
                    }
                }


                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network or parsing failure stops the dialog and shows the generic error.
                    MyApplication.DialogStop();
                    Log.e("RES", "FAILURE");
                    showErrorMessage(getString(R.string.app_name),
                            getString(R.string.err_something_wrong));
                }
            });
        }
        // Shown before the request is sent; each callback stops it.
        MyApplication.DialogStart(this);
        JsonObject postData = new JsonObject();
        // All three fields go through the same transform before sending, so the plain text of none
        // of them is put in the request.
        postData.addProperty("old_password", getEncriptedPassword(etOldPassword.getText().toString()));
        postData.addProperty("new_password", getEncriptedPassword(etNewPassword.getText().toString()));
        postData.addProperty("confirm_password", getEncriptedPassword(etReEnterNewPassword.getText().toString()));
        apiInteractor.changePassowrd(postData);
    }

    /**
     * Hashes twice: the md5 result is upper-cased and passed to getSHA256, whose result is
     * upper-cased again.
     */
    String getEncriptedPassword(String password){
        String encrepted_Password;
        encrepted_Password = SecurityClass.md5(password).toUpperCase();
        encrepted_Password = SecurityClass.getSHA256(encrepted_Password).toUpperCase();
        return encrepted_Password;
    }

    /**
     * Finishes without setting a result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
