/*
 * A centered alert that shows a logo, a title, a message, an optional detailed message and up to
 * two buttons. The three constructors differ only in which texts and which logo they accept;
 * missing ones fall back to "" or the launcher icon. onCreate binds the views, starts an entry
 * animation and fills the texts. It then hides each text or button whose string is empty. A button
 * press goes to CustomAlertInterface with true for confirm and false for cancel. Without a
 * listener, the dialog just closes itself.
 */
package com.soldemex.app.appUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;

public class CustomAlertDialog extends Dialog {
    Context mContext;
    Bitmap bitmap;
    /**
     * An empty string means "hide this view" in onCreate. All five must be non-null, because
     * onCreate calls equalsIgnoreCase on them.
     */
    String title = "", message = "", confirmText = "", cancelText = "", messageDetailed = "";
    int dialogLogo = R.mipmap.ic_launcher;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.layoutData)
    LinearLayout layoutData;
    @BindView(R.id.ivDialogLogo)
    ImageView ivDialogLogo;
    @BindView(R.id.parentPanel)
    RelativeLayout parentPanel;
    @BindView(R.id.tvMessageDetailed)
    TextView tvMessageDetailed;
    CustomAlertInterface listener;

    /**
     * Sets no detailed message and forces cancelText to "", so only the confirm button appears.
     */
    public CustomAlertDialog(Context mContext, String title, String message, String confirmText, CustomAlertInterface listener) {
        super(mContext, R.style.Theme_Center);
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = "";
        this.dialogLogo = R.mipmap.ic_launcher;
        this.listener = listener;
    }

    public CustomAlertDialog(Context mContext, String title, String message, String messageDetailed, String confirmText, String cancelText, CustomAlertInterface listener) {
        super(mContext, R.style.Theme_Center);
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.messageDetailed = messageDetailed;
        this.dialogLogo = R.mipmap.ic_launcher;
        this.listener = listener;
    }

    /**
     * The only constructor that takes a logo resource; the others use the launcher icon.
     */
    public CustomAlertDialog(Context mContext, int dialogLogo, String title, String message, String messageDetailed, String confirmText, String cancelText, CustomAlertInterface listener) {
        super(mContext, R.style.Theme_Center);
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.messageDetailed = messageDetailed;
        this.dialogLogo = dialogLogo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        // Views are bound after setContentView. animationLayout needs layoutData, so it must run
        // after this line.
        ButterKnife.bind(this);
        animationLayout();
        setCancelable(false);
        // On Android, enabling cancel-on-touch-outside also makes a non-cancelable dialog
        // cancelable again. So an outside touch still closes it, while the back key stays ignored
        // by onBackPressed.
        setCanceledOnTouchOutside(true);
        tvTitle.setText(title);
        tvMessage.setText(message);
        btnConfirm.setText(confirmText);
        btnCancel.setText(cancelText);
        tvMessageDetailed.setText(messageDetailed);
        ivDialogLogo.setImageResource(dialogLogo);
        // equalsIgnoreCase("") is simply an emptiness test, e.g. confirmText "" hides the confirm
        // button.
        if (confirmText.equalsIgnoreCase("")) {
            btnConfirm.setVisibility(View.GONE);
        } else {
            btnConfirm.setVisibility(View.VISIBLE);
        }
        // With no cancel button, confirm gets a different background drawable because it is the
        // only button left.
        if (cancelText.equalsIgnoreCase("")) {
            btnCancel.setVisibility(View.GONE);
            btnConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.custom_btn_blue_bottom_round));
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        if (messageDetailed.equalsIgnoreCase("")) {
            tvMessageDetailed.setVisibility(View.GONE);
        } else {
            tvMessageDetailed.setVisibility(View.VISIBLE);
        }
        if (message.equalsIgnoreCase("")) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
        }
        if (title.equalsIgnoreCase("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the entry animation and runs it on the content block. The null check skips it if
     * binding has not happened.
     */
    private void animationLayout() {
        Animation myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.modal_in);
        if (layoutData != null) {
            layoutData.startAnimation(myAnimation);
        }
    }

    @OnClick({R.id.btnConfirm, R.id.btnCancel})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnConfirm:
                // With a listener, the dialog is passed along but not dismissed, so closing it is
                // up to the listener.
                if (listener == null) {
                    dismiss();
                } else {
                    listener.OnOptionSelected(this, true);
                }
                break;
            case R.id.btnCancel:
                if (listener == null) {
                    dismiss();
                } else {
                    listener.OnOptionSelected(this, false);
                }
                break;
        }
    }

    /**
     * Empty, so the back key never closes this dialog.
     */
    @Override
    public void onBackPressed() {

    }
}
