/*
 * Builds a VpnProfile from the launching intent's extras and then takes one of two paths. It
 * either shows the system's VPN consent screen or, when no consent is needed, calls
 * onActivityResult itself with RESULT_OK, so both paths end in the same method. The profile field
 * carries the built profile across the consent round trip. onActivityResult starts the profile
 * only on an OK result for this request code, and closes the activity in every case.
 */
package com.soldemex.app.appUI.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.VPNLaunchHelper;

/**
 * Builds the OpenVPN profile from what MainActivity sends, asks for VPN consent when the system
 * wants it, starts the profile and closes.
 */
public class ConnectionActivity extends Activity {

    private static final int PREPARE_VPN_SERVICE = 70;
    private VpnProfile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        profile = new VpnProfile(intent.getStringExtra("serverName"));
        profile.setCountryCode(intent.getStringExtra("countryCode"));
        profile.setCountryId(intent.getStringExtra("id"));
        profile.setConfig(intent.getStringExtra("soldemex_user1.ovpn"));
        profile.setServer(intent.getStringExtra("SERVER_HOST"), intent.getStringExtra("SERVER_PORT"));
        profile.setCredentials(intent.getStringExtra("USERNAME"), intent.getStringExtra("PASSWORD"));

        // VpnService.prepare returns null when this app is already the prepared VPN app, and
        // otherwise returns an intent for the consent screen.
        Intent consent = VpnService.prepare(this);
        if (consent != null) {
            startActivityForResult(consent, PREPARE_VPN_SERVICE);
        } else {
            onActivityResult(PREPARE_VPN_SERVICE, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PREPARE_VPN_SERVICE && resultCode == RESULT_OK) {
            VPNLaunchHelper.startOpenVpn(profile, this);
        }
        // A refused consent or an unknown request code still closes the screen, without starting
        // the profile.
        finish();
    }
}
