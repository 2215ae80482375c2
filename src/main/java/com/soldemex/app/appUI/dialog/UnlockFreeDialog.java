/*
 * Shows a non-cancelable dialog with a close button and a watch-video button; ButterKnife binds
 * both in onCreate and routes their clicks to onViewClicked, which dismisses the dialog after
 * either one. Neither the back key nor a touch outside closes it, so only these buttons do.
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

public class UnlockFreeDialog extends Dialog {

    Context mContext;

    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnWatchVideo)
    TextView btnWatchVideo;

    public UnlockFreeDialog(Context context) {
        super(context, R.style.startdialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock_free);

        // Binding must come after setContentView, because the views are looked up in the window's
        // content and a missing one makes binding fail.
        ButterKnife.bind(UnlockFreeDialog.this);

        setCancelable(false);

    }


    @OnClick({R.id.btnClose, R.id.btnWatchVideo})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);

        switch (view.getId()) {
            case R.id.btnClose:

                break;
            case R.id.btnWatchVideo:

                break;
        }



        dismiss();
    }

    @Override
    public void onBackPressed() {

    }
}
