/*
 * Drives the app end to end under Robolectric. Each test starts from the splash screen through
 * Host, waits for activities, taps views and advances time until a condition holds. Every test
 * calls home() first, which stores the Host and MainActivity in fields that connect(), pick(),
 * shows() and settle() then use, so none of those may run before it. Outcomes are checked in three
 * places: state kept in Hawk and the strongSwan or OpenVPN services, the visible views, and the
 * connection reports that reports() reads by reflection from the backend class and count()
 * tallies. Tests write remote-config JSON directly to force the rate popup, slow mode and discount
 * paths.
 */
package com.soldemex.app.appUI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.soldemex.app.R;
import com.soldemex.app.Utils.DiscountPageHandler;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RatePopUpHandler;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.Utils.StrongSwanUtils;
import com.soldemex.app.models.ServerListBean;
import com.soldemex.host.Host;

import de.blinkt.openvpn.DisconnectVPN;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.strongswan.android.logic.VpnStateService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** J2-J9 and J21: the connection jobs from the home screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionJobsTest {

    /**
     * Set by home() in each test; JUnit makes a new instance of the class for every test method,
     * so nothing carries over through this field.
     */
    private Host host;
    /**
     * The home screen that home() waited for; connect(), shows() and most assertions read its
     * views directly.
     */
    private MainActivity main;

    @Test
    public void homeOffersTheIntroOnceAndTheLogoOpensThePremiumPage() {
        home();
        assertTrue(HawkUtils.getIntroShown());
        // The app logo is expected to lead to the premium page rather than to any connection step.
        main.ivAppLogo.performClick();
        host.await(NewPremiumActivity.class, 5_000);

        // This second launch keeps the Hawk storage from the first, so the intro flag set above
        // must keep IntroActivityNew from coming up, and the idle animation must be stopped three
        // seconds in.
        Host again = Host.launch(SplashActivity.class);
        MainActivity next = again.await(MainActivity.class, 30_000);
        again.run(3_000);
        assertFalse(next.animationViewIdle.isAnimating());
        assertNull(again.running(IntroActivityNew.class));
    }

    @Test
    public void quickConnectTakesTheNearestFreeServerAndShowsTheConnectedScreen() {
        home();
        connect();
        // host.outside holds intents that left the app; the first one must be the system VPN
        // consent request.
        assertEquals(Host.VPN_CONSENT, host.outside.get(0).getComponent());
        // Connecting writes the CA certificate into the app's files directory before the
        // strongSwan profile is used.
        assertTrue(new File(main.getFilesDir(), "certificates/ca.pem").exists());
        Bundle profile = StrongSwanUtils.mService.getProfileInfo();
        assertEquals("us1.vpn.service.example", profile.getString(StrongSwanUtils.PROFILE_NAME));
        assertEquals("guest", profile.getString("username"));
        assertEquals("United States", main.tvCountryName.getText().toString());
        assertNotNull(main.ivCountryFlag.getDrawable());
        assertEquals(main.getString(R.string.get_more_with_premium), main.tvConnectionBoost.getText().toString());
        assertFalse(Hawk.get("first_connection", true));
        String time = main.timeChronometer.getText().toString();
        String downloaded = main.tvDownloadSpeed.getText().toString();
        // count() finds this fragment in the concatenated reports of this device only; waiting for
        // two matching reports lets the connection be reported twice before timings are read.
        host.runUntil(() -> count(reports(), "\"vpn_id\":\"101\",\"country_id\":\"1\",\"status\":\"1\"") == 2, 20_000);
        host.run(2_000);
        // Under a minute has passed since connecting, so the chronometer must still read 00:00
        // followed by two seconds digits, and both it and the download figure must have changed
        // since they were sampled.
        assertTrue(main.timeChronometer.getText().toString().matches("00:00:\\d\\d"));
        assertNotEquals(time, main.timeChronometer.getText().toString());
        assertNotEquals(downloaded, main.tvDownloadSpeed.getText().toString());
    }

    @Test
    public void stopReturnsToIdleAndALikeInTheFeedbackOpensTheRateDialog() {
        home();
        connect();
        host.run(2_000);
        String time = main.timeChronometer.getText().toString();
        // Rebuilds the downloaded amount the way the feedback dialog shows it: the speed text, a
        // space, then the second space-separated word of the unit label; a unit label with fewer
        // than two words would throw here.
        String downloaded = main.tvDownloadSpeed.getText() + " " + main.tvDownloadSpeedUnit.getText().toString().split(" ")[1];
        main.btnStop.performClick();
        host.run(500);
        assertEquals(VpnStateService.State.DISABLED, StrongSwanUtils.mService.getState());
        assertTrue(main.tapToConnectText.isShown());
        assertFalse(main.layoutConnected.isShown());
        // A disconnect is reported with status 0; exactly one such report must arrive before the
        // feedback dialog is read.
        host.runUntil(() -> count(reports(), "\"status\":\"0\"") == 1, 20_000);
        // The feedback dialog is the newest dialog, and its country, data and time must match what
        // the home screen showed just before stopping.
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertEquals("United States", text(feedback, R.id.tvCountryName));
        assertEquals(downloaded, text(feedback, R.id.tvDownloadedData));
        assertEquals(time, text(feedback, R.id.tvTime));
        // A like in the feedback dialog is expected to chain straight into the rate dialog.
        feedback.findViewById(R.id.btnLike).performClick();
        host.run(300);
        assertTrue(main.rateUsDialog.isShowing());
    }

    @Test
    public void aPickedLocationComesBackAndTheTunnelMovesThere() {
        home();
        connect();
        // With the cached server list deleted, the location screen has nothing to show until its
        // refresh button reloads the list.
        Hawk.delete("server_data");
        main.connectedProfileLayout.performClick();
        VirtualLocationActivity locations = host.await(VirtualLocationActivity.class, 5_000);
        host.run(300);
        locations.btnRefresh.performClick();
        host.runUntil(() -> locations.rvServerList.getChildCount() > 0, 5_000);
        pick(locations, 3); // Netherlands: premium only
        // Backing out of the premium page must return to the location list without any
        // reconnection.
        host.await(NewPremiumActivity.class, 5_000).onBackPressed();
        host.runUntil(() -> host.top() == locations, 5_000);
        pick(locations, 1); // Germany: free
        // A free pick closes the location list, and the home screen must then show Germany while
        // the tunnel moves to the Germany profile.
        host.runUntil(() -> host.top() == main && shows("Germany"), 15_000);
        assertEquals("de1.vpn.service.example", StrongSwanUtils.mService.getProfileInfo().getString(StrongSwanUtils.PROFILE_NAME));
        assertEquals(VpnStateService.State.CONNECTED, StrongSwanUtils.mService.getState());
        // After switching servers exactly one receiver for traffic_action may remain; a
        // reconnection that registered again would make this two.
        assertEquals(1, shadowOf(main.getApplication()).getReceiversForIntent(new Intent("traffic_action")).size());
    }

    @Test
    public void theLocationListReloadsAnEmptyCacheAndTakesATapBeforeItsRedraw() {
        home();
        // An empty list in the cache is treated like no cache: the refresh button must be visible.
        Hawk.put("server_data", new Gson().fromJson("{\"data\":[]}", ServerListBean.class));
        RemoteConfigHandler.setPremiumPage(""); // a premium page that doesn't parse
        main.btnGlobe.performClick();
        VirtualLocationActivity locations = host.await(VirtualLocationActivity.class, 5_000);
        host.run(300);
        assertEquals(View.VISIBLE, locations.btnRefresh.getVisibility());
        locations.btnRefresh.performClick();
        // More than three rows are needed because position 3 is read below.
        host.runUntil(() -> locations.rvServerList.getChildCount() > 3, 5_000);
        host.run(1_100);
        View unitedStates = box(locations, 0);
        View netherlands = box(locations, 3);
        unitedStates.performClick();
        netherlands.performClick(); // before the list is laid out again
        // The connect button names the country of the last ticked box, here Netherlands, even
        // though the United States box was ticked just before.
        assertEquals(main.getString(R.string.connect_to) + " Netherlands", locations.btnConnect.getText().toString());
        locations.btnConnect.performClick();
        // Closing the premium page must return to the location list.
        host.await(NewPremiumActivity.class, 5_000).findViewById(R.id.btnClose).performClick();
        host.runUntil(() -> host.top() == locations, 5_000);
    }

    @Test
    public void openVpnConnectsThroughConnectionActivityAndSwitchesOnceTheOldTunnelIsDown() {
        home();
        // The drawer is opened and given a second to settle before the settings entry is tapped.
        main.btnDrawer.performClick();
        host.run(1_000);
        main.findViewById(R.id.btnSettings).performClick();
        // Ticking the cbProtocol1 option switches the connection path; with the strongSwan entries
        // emptied below, connect() has to go through ConnectionActivity.
        host.await(SettingsActivity.class, 5_000).findViewById(R.id.cbProtocol1).performClick();
        host.run(300);
        host.top().onBackPressed();
        host.runUntil(() -> host.top() == main, 5_000);
        main.vpnServerList.forEach(server -> server.getVpn_data().getStrongswan().clear()); // OpenVPN-only servers
        connect();
        // host.reached records each activity the app reached, in order.
        assertTrue(host.reached.stream().anyMatch(a -> a instanceof ConnectionActivity));
        assertTrue(VpnStatus.isVPNActive());
        assertTrue(shows("United States"));

        main.connectedProfileLayout.performClick();
        pick(host.await(VirtualLocationActivity.class, 5_000), 1);
        host.runUntil(() -> host.top() == main && shows("Germany"), 15_000);
        // The last OpenVPN profile connected must be named after the newly picked country, and the
        // tunnel must still be up.
        assertEquals("Germany", ProfileManager.get(main, VpnStatus.getLastConnectedVPNProfile()).getName());
        assertTrue(VpnStatus.isVPNActive());

        host.run(1_100);
        main.btnStop.performClick();
        host.run(500);
        assertFalse(VpnStatus.isVPNActive());
        // Stopping an OpenVPN tunnel goes through DisconnectVPN, which must be the last activity
        // reached.
        assertTrue(host.reached.get(host.reached.size() - 1) instanceof DisconnectVPN);
        assertTrue(main.tapToConnectText.isShown());
    }

    @Test
    public void reviewNowFromTheRatePopupGetsTheDeviceItsFreeTrial() {
        home();
        // With both thresholds at 1, the first connection and stop of the session is already
        // enough for the rate popup.
        RatePopUpHandler.setRemoteConfigData("{\"custom_vote_nonpremium\":\"on\",\"session_number\":\"1\",\"connection_number\":\"1\"}");
        connect();
        main.btnStop.performClick();
        host.run(500);
        assertTrue(main.rateUsDialog.isShowing());
        main.rateUsDialog.findViewById(R.id.btnReviewNow).performClick();
        host.run(300);
        // Review now must send the user to the app's store page, the last intent that left the
        // app.
        assertEquals("https://play.google.com/store/apps/details?id=com.soldemex.app",
                String.valueOf(host.outside.get(host.outside.size() - 1).getData()));
        // The trial request stays pending while the user is away; leaving and returning triggers
        // it, and the wait ends once the flag clears and the device status reads TRIAL.
        assertTrue(HawkUtils.isTrailApiPending());
        host.leaveAndReturn();
        host.runUntil(() -> !HawkUtils.isTrailApiPending() && "TRIAL".equals(HawkUtils.getDeviceData().getStatus()), 20_000);

        // A fresh launch must read the trial and the YES vote back from storage, and the account
        // screen must label the account as trial.
        Host again = Host.launch(SplashActivity.class);
        MainActivity next = again.await(MainActivity.class, 30_000);
        assertTrue(MyApplication.isUserInTrial());
        assertEquals("YES", HawkUtils.getAppData().getAlready_voted());
        next.btnDrawer.performClick();
        again.run(1_000);
        next.findViewById(R.id.btnMyAccount).performClick();
        assertEquals(next.getString(R.string.trial), again.await(MyAccountActivity.class, 5_000).tvAccountType.getText().toString());
    }

    @Test
    public void aFreeUserPastTheAllowedConnectionsGetsTheBusyServersScriptAndNoTunnel() {
        home();
        // Slow mode allows one connection, so the second tap below runs the busy-servers script
        // instead of connecting.
        RemoteConfigHandler.setSlowMode("{\"slow_mode\":\"on\",\"connection_number\":1,\"duration_slow_mode\":10}");
        connect();
        main.btnStop.performClick();
        host.run(1_100);
        main.animationViewIdle.performClick();
        // Each message must appear on the tap-to-connect text in this order; up to 400 seconds of
        // simulated time are allowed for each, and the go-premium link must be shown while the
        // servers-busy message is up.
        for (int text : new int[]{R.string.text_connecting, R.string.trying_to_find_available_server,
                R.string.free_servers_are_busy_now, R.string.only_premium_servers_are_available}) {
            host.runUntil(() -> main.getString(text).contentEquals(main.tapToConnectText.getText()), 400_000);
            if (text == R.string.free_servers_are_busy_now) assertTrue(main.tvGoPremium.isShown());
        }
        assertEquals(VpnStateService.State.DISABLED, StrongSwanUtils.mService.getState());
        // Two status 1 reports is what a single tunnel produced in the quick-connect test, so the
        // refused attempt added none.
        assertEquals(2, count(reports(), "\"status\":\"1\""));
    }

    @Test
    public void enoughSessionsAndConnectionsBringTheDiscountOfferUntilItsCountdownEnds() {
        home();
        // Session and connection thresholds of 1 make the first stop eligible for the discount
        // offer, and discount_page_duration 1 sets the countdown the timer assertion below relies
        // on.
        RemoteConfigHandler.setDiscountPage("{\"discount_page\":\"on\",\"session_number\":1,\"connection_number\":1,"
                + "\"discount_page_inapp_type_android\":\"fastvpnskutwelvemonthdiscount\",\"discount_page_base_inapp_type_android\":"
                + "\"fastvpnskutwelvemonth\",\"discount_rate\":\"40\",\"inapp_duration\":\"12 months\",\"discount_page_duration\":1,"
                + "\"discount_price_text\":\"XXX for the first year\"}");
        connect();
        main.btnStop.performClick();
        // The offer appears only after the app's serial AsyncTasks report back, so settle() drains
        // them first.
        settle();
        DiscountedActivity offer = host.await(DiscountedActivity.class, 5_000);
        host.run(2_000);
        // Two seconds after the offer opens its timer must read 00:00:5 followed by one digit.
        assertTrue(offer.tvTimer.getText().toString().matches("00:00:5\\d"));
        offer.btnSubscription.performClick();
        host.run(500);
        // Tapping subscribe leaves the offer open and the user not premium.
        assertFalse(offer.isFinishing());
        assertFalse(MyApplication.isUserPremium());
        // The offer is given up to 70 seconds to close itself when its countdown ends; afterwards
        // the discount is off for the rest of the session.
        host.runUntil(offer::isDestroyed, 70_000);
        assertFalse(DiscountPageHandler.isDiscountEnableForCurrentSession());
    }

    @Test
    public void comingBackToTheForegroundFetchesRemoteConfigAgain() {
        home();
        // Slow mode is cleared and the vote switch turned on so that only a new fetch of remote
        // config can produce the off values asserted below.
        RemoteConfigHandler.setSlowMode("");
        RatePopUpHandler.setRemoteConfigData("{\"custom_vote_nonpremium\":\"on\"}");
        host.leaveAndReturn();
        host.run(500);
        assertTrue(RemoteConfigHandler.getSlowMode().contains("\"slow_mode\":\"off\""));
        assertEquals("off", RatePopUpHandler.getRemoteConfigData().getCustom_vote_nonpremium());
    }

    /** The README's start, up to the home screen; the intro a free user gets is closed. */
    private void home() {
        // Starts from the splash screen and allows up to 30 seconds for it to hand over to
        // MainActivity.
        host = Host.launch(SplashActivity.class);
        main = host.await(MainActivity.class, 30_000);
        // The intro comes up over the home screen; closing it must leave MainActivity on top
        // before any test step runs.
        host.await(IntroActivityNew.class, 10_000).findViewById(R.id.btnClose).performClick();
        host.runUntil(() -> host.top() == main, 5_000);
    }

    /** Taps the idle animation and closes the first-connection notice. */
    private void connect() {
        main.animationViewIdle.performClick();
        // The first-connection notice comes up over the home screen; a connection counts as done
        // only once it is dismissed and the connected layout shows on top.
        host.await(NewlyConnectedActivity.class, 20_000).findViewById(R.id.btnGotIt).performClick();
        host.runUntil(() -> host.top() == main && main.layoutConnected.isShown(), 10_000);
    }

    /** Lets the app's serial AsyncTasks (the 5 s connection checker among them) finish and report back. */
    private void settle() {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one after another, so this flag is set only after every task
        // queued before it has finished; 200 seconds of simulated time are allowed.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        host.runUntil(done::get, 200_000);
        // A further 100 ms lets results posted back to the main thread be handled.
        host.run(100);
    }

    private void pick(VirtualLocationActivity locations, int position) {
        // Advances time before the tap; findViewHolderForAdapterPosition returns null for a row
        // not yet laid out, which would throw here.
        host.run(1_100);
        locations.rvServerList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutParent).performClick();
        locations.btnConnect.performClick();
        host.run(300);
    }

    private static View box(VirtualLocationActivity locations, int position) {
        // Returns the selection checkbox of a row; like pick(), it needs the row to be laid out.
        return locations.rvServerList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cbSelect);
    }

    private boolean shows(String country) {
        // True only while the connected layout is visible and names the given country.
        return main.layoutConnected.isShown() && country.contentEquals(main.tvCountryName.getText());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int count(String text, String part) {
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one is the
        // number of occurrences: splitting "aXbX" on X gives ["a", "b", ""], so 2. Pattern.quote
        // makes quotes and other regex characters match literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** The connection reports the backend stand-in got from this device; it runs outside Robolectric's class loader. */
    private static String reports() {
        try {
            // The class is looked up in the system class loader without initialising it, so its
            // static list is the one the running backend fills, not a separate copy loaded by
            // Robolectric's class loader.
            Class<?> backend = Class.forName("com.soldemex.backend.BackendServer", false, ClassLoader.getSystemClassLoader());
            Field field = backend.getDeclaredField("reports");
            field.setAccessible(true);
            List<?> all;
            // The list is copied while holding the class's monitor, and the loop below reads only
            // the copy.
            synchronized (backend) {
                all = new ArrayList<>((List<?>) field.get(null));
            }
            StringBuilder mine = new StringBuilder();
            for (Object report : all) {
                // Only reports mentioning this device's id are kept, concatenated with no
                // separator, so count() sees just this device's traffic.
                if (report.toString().contains(MyApplication.deviceId)) mine.append(report);
            }
            return mine.toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
