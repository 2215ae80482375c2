/*
 * Settings screen that shows and edits stored preferences: the dark launcher icon, security
 * notifications and a choice between two VPN protocol checkboxes. onCreate binds the views, copies
 * each stored value from HawkUtils into its control, and shows the reset-password row only when a
 * user is logged in. Clicks then go to onViewClicked, which writes the control's new state back
 * through HawkUtils. A protocol change also keeps the two protocol boxes mutually exclusive and
 * sends a local VPN_CHANGE_BROADCAST. Swiping right on the content closes the screen.
 */
package com.soldemex.app.appUI.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.OnSwipeTouchListener;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.topPanel)
    RelativeLayout topPanel;
    @BindView(R.id.btnProtocolUnused)
    CheckBox btnProtocolUnused;
    @BindView(R.id.btnReset)
    RelativeLayout btnReset;
    @BindView(R.id.btnChangeNotifications)
    CheckBox btnChangeNotifications;
    @BindView(R.id.cbProtocol1)
    CheckBox cbProtocol1;
    @BindView(R.id.cbProtocol2)
    CheckBox cbProtocol2;
    @BindView(R.id.btnDarkIcon)
    CheckBox btnDarkIcon;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    enum ICON_COLOUR {
        DARK, LITE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
            // Binding must follow setContentView because it looks up the annotated fields in the
            // inflated layout; until it runs, every @BindView field is null.
            ButterKnife.bind(this);

        btnDarkIcon.setChecked(HawkUtils.isDarkIconEnabled());

        // The listener sits on contentLayout, so a right swipe over the content finishes the
        // activity the same way a back gesture would.
        contentLayout.setOnTouchListener(new OnSwipeTouchListener(SettingsActivity.this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });
        if (HawkUtils.isUserLogin()) {
            btnReset.setVisibility(View.VISIBLE);
        } else {
            btnReset.setVisibility(View.GONE);
        }
        // Only a case-insensitive match on the literal below selects cbProtocol2; any other stored
        // string, including an unexpected one, selects cbProtocol1.
        String vpnType = HawkUtils.getVpnType();
        if (!vpnType.equalsIgnoreCase("Strongswan")) {
            cbProtocol1.setChecked(true);
            cbProtocol2.setChecked(false);
        } else {
            cbProtocol1.setChecked(false);
            cbProtocol2.setChecked(true);
        }

        btnChangeNotifications.setChecked(HawkUtils.getShowSecurityNotificaton());
    }

    /**
     * The back arrow is bound to this no-argument overload, which hands off to the normal back
     * handling instead of calling finish itself.
     */
    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Shared handler for the checkable controls and the reset row. A CheckBox toggles its own
     * checked state before its click listener runs, so isChecked here already reads the new value.
     */
    @OnClick({R.id.btnChangeNotifications, R.id.btnReset, R.id.cbProtocol1, R.id.cbProtocol2, R.id.btnDarkIcon})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnReset:

                startActivity(new Intent(SettingsActivity.this, ResetPasswordActivity.class));
                break;
            case R.id.btnChangeNotifications:
                HawkUtils.setShowSecurityNotificaton(btnChangeNotifications.isChecked());
                break;
            case R.id.cbProtocol1:
                // This forces the other box to the opposite state, so exactly one protocol stays
                // checked even when the user unticks cbProtocol1. For example, unticking
                // cbProtocol1 checks cbProtocol2, makes vpnType the cbProtocol2 string and stores
                // it.
                cbProtocol2.setChecked(!cbProtocol1.isChecked());
                String vpnType = !cbProtocol1.isChecked() ? "Strongswan" : "Openvpn";
                HawkUtils.setVpnType(vpnType);
                if (cbProtocol2.isChecked()) {
                    MyApplication.logFirebaseEvent("vpn_protocol2_selected");
                }

                // The local broadcast carries no extras, so the newly chosen type exists only in
                // what HawkUtils stored just above.
                Intent messageIntent = new Intent("VPN_CHANGE_BROADCAST");
                LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
                break;
            case R.id.cbProtocol2:
                // This mirrors the cbProtocol1 case. cbProtocol1 is set first, so the type below
                // is derived from its new value: ticking cbProtocol2 unchecks cbProtocol1 and
                // stores the cbProtocol2 type.
                cbProtocol1.setChecked(!cbProtocol2.isChecked());
                String vpnType1 = !cbProtocol1.isChecked() ? "Strongswan" : "Openvpn";
                HawkUtils.setVpnType(vpnType1);


                // From either box, the event is logged whenever cbProtocol2 ends up checked.
                if (cbProtocol2.isChecked())
                    MyApplication.logFirebaseEvent("vpn_protocol2_selected");

                Intent messageIntent1 = new Intent("VPN_CHANGE_BROADCAST");
                LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent1);
                break;

            case R.id.btnDarkIcon:
                // The preference is saved before the aliases change, so the checkbox state read in
                // onCreate matches the alias that ends up enabled.
                HawkUtils.setDarkIconEnabled(btnDarkIcon.isChecked());
                // Switch the launcher alias so the chosen icon is shown
                if(btnDarkIcon.isChecked()){
                    // The chosen alias is enabled before the other is disabled, so one launcher
                    // entry stays enabled at every step. DONT_KILL_APP keeps this process running
                    // while the component state changes.
                    getPackageManager().setComponentEnabledSetting(new ComponentName("com.soldemex.app",
                                    "com.soldemex.app.DARK"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    getPackageManager().setComponentEnabledSetting(new ComponentName("com.soldemex.app",
                                    "com.soldemex.app.LITE"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);

                }else{

                    getPackageManager().setComponentEnabledSetting(new ComponentName("com.soldemex.app",
                                    "com.soldemex.app.LITE"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    getPackageManager().setComponentEnabledSetting(new ComponentName("com.soldemex.app",
                                    "com.soldemex.app.DARK"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }
                showSuccessAlert(getString(R.string.app_name), "You have changed the icon for \"SoldeMex\".");
                break;
        }
    }
}
