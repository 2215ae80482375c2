/*
 * A dialog in the startdialog style whose two buttons, bound by ButterKnife after the layout is
 * set, share onViewClicked. Both buttons dismiss the dialog. Only the rate button then calls the
 * listener given to the constructor, so the caller decides what rating leads to.
 */
package com.soldemex.app.appUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.interfaces.CustomClickListener;

/**
 * Asks for a rating: "rate us" hands on to the listener, the close button just closes.
 */
public class RatePromptDialog extends Dialog {

    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnRateUs)
    TextView btnRateUs;

    CustomClickListener clickListener;

    public RatePromptDialog(Context context, CustomClickListener clickListener) {
        super(context, R.style.startdialog);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_prompt);
        ButterKnife.bind(this);
        // Back presses and outside taps cannot close it, so the user leaves through one of the two
        // buttons.
        setCancelable(false);
    }

    @OnClick({R.id.btnClose, R.id.btnRateUs})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
            case R.id.btnRateUs:
                // Dismiss runs first, so the listener's work happens with the dialog already
                // closed.
                dismiss();
                // clickListener is not checked for null, so the constructor must receive a
                // listener.
                clickListener.onBtnClick();
                break;
        }
    }
}
