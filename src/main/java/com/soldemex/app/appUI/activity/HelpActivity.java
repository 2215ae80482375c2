/*
 * Binds the topic buttons with ButterKnife and shows the app version label. One onViewClicked
 * serves every bound button and switches on the view id. Back leaves the screen. The five topic
 * buttons pass a string resource to openTopic, which resolves it and starts ListOptionsActivity
 * with that text under the key title. The last button calls the application's shareEmail.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;

/**
 * Help topics. Each opens ListOptionsActivity with its title, which picks the topic's questions;
 * "other issue" writes to support.
 */
public class HelpActivity extends AppCompatActivity {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnPaymentSubscriptions)
    TextView btnPaymentSubscriptions;
    @BindView(R.id.btnCantConnect)
    TextView btnCantConnect;
    @BindView(R.id.btnCanAccessWebApp)
    TextView btnCanAccessWebApp;
    @BindView(R.id.btnProfileInstallation)
    TextView btnProfileInstallation;
    @BindView(R.id.btnHowItWorks)
    TextView btnHowItWorks;
    @BindView(R.id.btnOtherIssue)
    TextView btnOtherIssue;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView so the annotated views exist, and tvAppVersion can be
        // used only after it.
        ButterKnife.bind(this);
        // The label joins the app_version string, a space and the version from MyApplication. For
        // example, "Version" and "2.0" give "Version 2.0".
        tvAppVersion.setText(getString(R.string.app_version) + " " + MyApplication.getAppVersion());
    }

    @OnClick({R.id.btnBack, R.id.btnPaymentSubscriptions, R.id.btnCantConnect, R.id.btnCanAccessWebApp,
            R.id.btnProfileInstallation, R.id.btnHowItWorks, R.id.btnOtherIssue})
    public void onViewClicked(View view) {
        // Applied to every tap before the switch, the back button included.
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnPaymentSubscriptions:
                openTopic(R.string.payments_subscription);
                break;
            case R.id.btnCantConnect:
                openTopic(R.string.can_t_connect);
                break;
            case R.id.btnCanAccessWebApp:
                openTopic(R.string.can_t_access_web_app);
                break;
            case R.id.btnProfileInstallation:
                openTopic(R.string.profile_installation);
                break;
            case R.id.btnHowItWorks:
                openTopic(R.string.how_soldemex_works);
                break;
            case R.id.btnOtherIssue:
                MyApplication.getInstance().shareEmail();
                break;
        }
    }

    private void openTopic(int titleId) {
        // The extra carries the resolved text in the current locale, not the resource id, so the
        // receiver works with the displayed title.
        startActivity(new Intent(this, ListOptionsActivity.class).putExtra("title", getString(titleId)));
    }
}
