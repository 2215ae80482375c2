/*
 * A rating prompt that cannot be closed with back or an outside touch. Each onCreate logs an
 * analytics event and resets RatePopUpHandler's connection and session counts to zero. It also
 * marks the prompt as shown for the session. Only "no thanks" and "review now" react: both close
 * the dialog, and "review now" then calls the click listener.
 */
package com.soldemex.app.appUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RatePopUpHandler;
import com.soldemex.app.interfaces.CustomClickListener;

public class RateUsDialog extends Dialog {
    Context mContext;
    @BindView(R.id.btnReviewNow)
    TextView btnReviewNow;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnRateUs)
    TextView btnRateUs;
    @BindView(R.id.btnNoThanks)
    TextView btnNoThanks;
    CustomClickListener clickListener;

    /**
     * clickListener is used without a null check when "review now" is pressed.
     */
    public RateUsDialog(Context mContext, CustomClickListener clickListener) {
        super(mContext, R.style.startdialog);
        this.mContext = mContext;
        this.clickListener=clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_us);
        MyApplication.logFirebaseEvent("custom_rate_popup_shown");
        ButterKnife.bind(this);
        setCancelable(false);
        // The reset runs every time the dialog is created, not when a button is pressed.
        RatePopUpHandler.setConnectionCount(0L);
        RatePopUpHandler.setSessionCount(0);
        RatePopUpHandler.setShownForSession(true);
    }

    @OnClick({R.id.btnNoThanks, R.id.btnReviewNow})
    public void onViewClickedNew(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnNoThanks:
                dismiss();
                break;
            case R.id.btnReviewNow:
                // The dialog is already dismissed when the listener runs.
                dismiss();
                clickListener.onBtnClick();
                break;
        }
    }

    /**
     * Empty, so the back key is ignored; only the two buttons close the dialog.
     */
    @Override
    public void onBackPressed() {

    }


}
