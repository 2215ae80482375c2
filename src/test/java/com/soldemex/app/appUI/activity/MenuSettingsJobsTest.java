/*
 * Tests the drawer entries of MainActivity and the SettingsActivity screen, each starting from
 * PremiumJobsTest.home(). menu() opens the drawer and taps one entry, returning whatever activity
 * is then on top, and the tests call it many times on the same MainActivity. Entries that open
 * screens are finished to bring MainActivity back. Entries that hand work to other apps are
 * checked through the intents collected in host.outside. Settings changes are read back from
 * HawkUtils and from PackageManager's component states.
 */
package com.soldemex.app.appUI.activity;

import static com.soldemex.app.appUI.activity.PremiumJobsTest.click;
import static com.soldemex.app.appUI.activity.PremiumJobsTest.home;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** J16 side menu and J17 settings. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsJobsTest {

    /** Opens the drawer with btnDrawer (closed again by the last entry tapped) and taps the entry. */
    static Activity menu(Host host, MainActivity main, int entry) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        host.run(1100); // btnDrawer takes one tap a second
        // The drawer must be closed before btnDrawer is tapped, so each earlier menu() call relies
        // on its tapped entry closing it.
        assertFalse(drawer.isDrawerVisible(Gravity.START));
        click(host, main, R.id.btnDrawer);
        // Waits up to 2000 ms for the drawer to be fully open, not just visible, before the entry
        // is tapped.
        host.runUntil(() -> drawer.isDrawerOpen(Gravity.START), 2000);
        // Returns the new screen, or main itself when the entry opens none.
        return click(host, main, entry);
    }

    /** The support e-mail the app asks another app to send, for a signed-in user: it never holds the session token. */
    static void assertSupportMail(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent the chooser offers is carried inside its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String token = HawkUtils.getOAuthToken();
        // contains() would be true for an empty token, so the token must also be non-empty; the
        // assert passes only for a non-empty token that is absent from the mail body.
        assertFalse(token.isEmpty() || mail.getStringExtra(Intent.EXTRA_TEXT).contains(token));
    }

    @Test
    public void sideMenuEntriesOpenTheirScreens() {
        Host host = home();
        MainActivity main = host.running(MainActivity.class);
        // Each row pairs a drawer entry id with the activity class it must open.
        Object[][] entries = {{R.id.btnMyAccount, MyAccountActivity.class}, {R.id.btnSettings, SettingsActivity.class},
                {R.id.btnAbout, AboutUsActivity.class}, {R.id.btnSignIn, SignInActivity.class}};
        for (Object[] entry : entries) {
            Activity screen = menu(host, main, (Integer) entry[0]);
            assertSame(entry[1], screen.getClass());
            screen.finish();
            host.run(300);
            // Finishing the screen must bring back the same MainActivity, so the next menu() call
            // works on the live instance.
            assertSame(main, host.top());
        }

        menu(host, main, R.id.btnRestore);
        // btnRestore opens no screen here and ends on the generic error toast.
        assertEquals(main.getString(R.string.err_something_wrong), ShadowToast.getTextOfLatestToast());

        Intent consent = new Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");
        // With a consent intent set as VpnService's prepare result, btnReinstall must start that
        // consent screen, which is recorded in host.outside.
        ShadowVpnService.setPrepareResult(consent);
        menu(host, main, R.id.btnReinstall);
        assertTrue(host.outside.stream().anyMatch(i -> consent.getComponent().equals(i.getComponent())));

        // A non-empty token, so that assertSupportMail can check it is left out of the mail.
        HawkUtils.setOAuthToken("3f537278eb21e343f5f8fd22ba05ca4b");
        menu(host, main, R.id.btnHelp);
        assertSupportMail(host.outside.get(host.outside.size() - 1));
        // The help mail goes to another app, so MainActivity stays on top.
        assertSame(main, host.top());
    }

    @Test
    public void settingsSwitchProtocolNotificationsAndIconAndOfferPasswordChangeWhenSignedIn() {
        Host host = home();
        MainActivity main = host.running(MainActivity.class);
        SettingsActivity settings = (SettingsActivity) menu(host, main, R.id.btnSettings);
        CheckBox openVpn = settings.findViewById(R.id.cbProtocol1);
        CheckBox strongSwan = settings.findViewById(R.id.cbProtocol2);
        // StrongSwan is the protocol checked at start.
        assertTrue(strongSwan.isChecked());
        click(host, settings, R.id.cbProtocol1);
        // The two protocol boxes act as a pair: checking one unchecks the other and stores its
        // name as the VPN type.
        assertTrue(openVpn.isChecked());
        assertFalse(strongSwan.isChecked());
        assertEquals("Openvpn", HawkUtils.getVpnType());
        click(host, settings, R.id.cbProtocol2);
        assertFalse(openVpn.isChecked());
        assertEquals("Strongswan", HawkUtils.getVpnType());

        CheckBox notifications = settings.findViewById(R.id.btnChangeNotifications);
        // The starting state is read rather than assumed, so the test checks only that the tap
        // flips it.
        boolean shown = notifications.isChecked();
        click(host, settings, R.id.btnChangeNotifications);
        assertEquals(!shown, HawkUtils.getShowSecurityNotificaton());

        PackageManager pm = settings.getPackageManager();
        ComponentName dark = new ComponentName(settings, "com.soldemex.app.DARK");
        ComponentName lite = new ComponentName(settings, "com.soldemex.app.LITE");
        // Each tap on btnDarkIcon enables one launcher alias and disables the other, then shows a
        // dialog whose message mentions the icon.
        click(host, settings, R.id.btnDarkIcon);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(dark));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(lite));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(((TextView) alert.findViewById(R.id.tvMessage)).getText().toString().contains("icon"));
        alert.dismiss();
        // Runs 1100 ms after the dialog is dismissed, before the second tap switches back to LITE.
        host.run(1100);
        click(host, settings, R.id.btnDarkIcon);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(lite));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(dark));
        assertFalse(HawkUtils.isDarkIconEnabled());

        assertEquals(View.GONE, settings.findViewById(R.id.btnReset).getVisibility());
        // btnReset is hidden while signed out. Signing in is checked on a new SettingsActivity
        // opened through the menu, so this one is finished first.
        settings.finish();
        host.run(300);
        HawkUtils.setIsLogin(true);
        settings = (SettingsActivity) menu(host, main, R.id.btnSettings);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnReset).getVisibility());
        assertSame(ResetPasswordActivity.class, click(host, settings, R.id.btnReset).getClass());
    }
}
