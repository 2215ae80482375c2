/*
 * Drives a fresh launch from SplashActivity until MainActivity is on top, then reads back what the
 * launch stored through HawkUtils. The first test starts signed in with a token the server never
 * issued, and expects the app and device data to be saved and the session to be cleared. The
 * second registers a real account with the AccountJobsTest helpers, and expects the session to
 * survive and the account's e-mail to be shown.
 */
package com.soldemex.app.appUI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.DeviceResponseBean;
import com.soldemex.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** J1: the launch from SplashActivity to MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchStoresAppAndDeviceDataAndSignsOutAnEndedToken() {
        Host.device();
        HawkUtils.setIsLogin(true);
        // This token was never issued, so the launch's token check must reject it, which the last
        // two asserts confirm.
        HawkUtils.setOAuthToken("token-the-server-never-gave");

        Host host = Host.launch(SplashActivity.class);
        host.await(MainActivity.class, 30_000);

        AppData appData = HawkUtils.getAppData();
        assertNotNull(appData.getInapp_data());
        assertEquals("https://api.service.example/files/client.ovpn", appData.getVpnfile());
        DeviceResponseBean device = HawkUtils.getDeviceData();
        assertEquals(MyApplication.deviceId, device.getDevice_id());
        assertEquals("FREE", device.getStatus());
        // The stored user device id must equal the _id of the device record that the launch saved.
        assertEquals(device.get_id(), HawkUtils.getUserDeviceId());
        assertFalse(HawkUtils.isUserLogin());
        assertEquals("", HawkUtils.getOAuthToken());
    }

    @Test
    public void launchKeepsALiveTokenSignedIn() throws IOException {
        String email = AccountJobsTest.newEmail();
        String token = AccountJobsTest.register(email, "right-pass");
        HawkUtils.setIsLogin(true);
        HawkUtils.setOAuthToken(token);

        // The user is still signed in only if the launch accepted the registered token.
        MainActivity main = AccountJobsTest.home().running(MainActivity.class);

        assertTrue(HawkUtils.isUserLogin());
        assertEquals(token, HawkUtils.getOAuthToken());
        // tvEmail shows the registered address, so the account was read back with this token.
        assertEquals(email, ((TextView) main.findViewById(R.id.tvEmail)).getText().toString());
    }
}
