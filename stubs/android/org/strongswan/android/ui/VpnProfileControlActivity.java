/*
 * Stand-in for the strongSwan VPN client's profile control screen: a plain stand-in holding only
 * the "VPN not supported" notice the app shows, as a plain AlertDialog.
 */
package org.strongswan.android.ui;

import android.app.Activity;
import android.app.AlertDialog;

public class VpnProfileControlActivity {

    public static class VpnNotSupportedError {

        public static void showWithMessage(Activity activity, int messageId) {
            new AlertDialog.Builder(activity)
                    .setMessage(messageId)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
