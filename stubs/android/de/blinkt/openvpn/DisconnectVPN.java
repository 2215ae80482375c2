/*
 * Stand-in for the OpenVPN client's disconnect screen: a plain stand-in that stops the stand-in
 * tunnel (VPNLaunchHelper) and finishes at once.
 */
package de.blinkt.openvpn;

import android.app.Activity;
import android.os.Bundle;

import de.blinkt.openvpn.core.VPNLaunchHelper;

public class DisconnectVPN extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VPNLaunchHelper.stopOpenVpn();
        finish();
    }
}
