/*
 * Shows a bottom-styled summary of the last session and asks the user to like or dislike it. The
 * constructor only stores a LastSessionDetails and an optional Callback. onCreate inflates the
 * layout, binds the views and copies the four detail strings into text views, so the details must
 * be set before the dialog is shown. Like and dislike close the dialog and then notify the
 * callback. The details button shows or hides the extra panel in place. LastSessionDetails is a
 * small holder filled through chained setters.
 */
package com.soldemex.app.appUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;

public class ConnectionFeedbackDialog extends Dialog {
    Context mContext;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnLike)
    ImageView btnLike;
    @BindView(R.id.btnDislike)
    ImageView btnDislike;
    @BindView(R.id.btnLastSessionDetails)
    TextView btnLastSessionDetails;
    /**
     * May be null: both click paths check it before calling, so the dialog still closes without a
     * listener.
     */
    Callback callback = null;

    public interface Callback {
        void onLikeClicked();

        void onDislikeClicked();
    }
    @BindView(R.id.tvCountryName)
    TextView tvCountryName;
    @BindView(R.id.tvDownloadedData)
    TextView tvDownloadedData;
    @BindView(R.id.tvUploadedData)
    TextView tvUploadedData;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.layoutLastConnectionDetails)
    LinearLayout layoutLastConnectionDetails;
    @BindView(R.id.layoutData)
    LinearLayout layoutData;
    @BindView(R.id.parentPanel)
    RelativeLayout parentPanel;

    /**
     * details is read without a null check in onCreate, so a null value fails only when the dialog
     * is first shown, not here.
     */
    public ConnectionFeedbackDialog(Context mContext, LastSessionDetails details, Callback callback) {
        super(mContext, R.style.Theme_Bottom);
        this.mContext = mContext;
        this.details = details;
        this.callback = callback;
    }

    LastSessionDetails details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connection_feedback);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Not cancelable, so touches outside do nothing; the back key is handled separately in
        // onBackPressed.
        setCancelable(false);
        tvCountryName.setText(details.getCountryName());
        tvDownloadedData.setText(details.getDownloadedBytes());
        tvUploadedData.setText(details.getUploadedBytes());
        tvTime.setText(details.getTime());
    }

    /**
     * Replaces the default, which does nothing while the dialog is not cancelable, so back still
     * closes it. dismiss is used rather than cancel, so any cancel listener is not triggered.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    @OnClick({R.id.btnLike, R.id.btnDislike, R.id.btnLastSessionDetails})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnLike:
                // The dialog is already dismissed by the time the callback runs.
                dismiss();
                if (callback != null) {
                    callback.onLikeClicked();
                }
                break;
            case R.id.btnDislike:
                dismiss();
                if (callback != null) {
                    callback.onDislikeClicked();
                }
                break;
            case R.id.btnLastSessionDetails:
                // The current visibility picks the branch, so each click flips the panel. The
                // visibility changes at once; the alpha animation then fades toward 1 when showing
                // or 0 when hiding.
                boolean isVisible = layoutLastConnectionDetails.getVisibility() == View.VISIBLE;
                if (isVisible) {
                    layoutLastConnectionDetails.setVisibility(View.GONE);
                    layoutLastConnectionDetails.animate().alpha(0);
                } else {
                    layoutLastConnectionDetails.setVisibility(View.VISIBLE);
                    layoutLastConnectionDetails.animate().alpha(1);
                }
                break;
        }
    }

    /**
     * Private constructor, so instances come from getInstance. Every field starts as "" so unset
     * values show as empty text. Setters return this for chaining, e.g.
     * getInstance().setCountryName(c).setTime(t).
     */
    public static class LastSessionDetails {
        String countryName = "";
        String downloadedBytes = "";
        String uploadedBytes = "";
        String time = "";

        private LastSessionDetails() {
        }

        public static LastSessionDetails getInstance() {
            return new LastSessionDetails();
        }

        public String getCountryName() {
            return countryName;
        }

        public String getDownloadedBytes() {
            return downloadedBytes;
        }

        public String getUploadedBytes() {
            return uploadedBytes;
        }

        public String getTime() {
            return time;
        }

        public LastSessionDetails setCountryName(String countryName) {
            this.countryName = countryName;
            return this;
        }

        public LastSessionDetails setDownloadedBytes(String downloadedBytes) {
            this.downloadedBytes = downloadedBytes;
            return this;
        }

        public LastSessionDetails setUploadedBytes(String uploadedBytes) {
            this.uploadedBytes = uploadedBytes;
            return this;
        }

        public LastSessionDetails setTime(String time) {
            this.time = time;
            return this;
        }
    }
}
