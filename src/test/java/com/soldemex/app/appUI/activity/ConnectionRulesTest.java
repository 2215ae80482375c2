/*
 * Checks the rules behind the connection flows one input at a time, mostly by calling
 * MainActivity's private methods by name through call() and the static handlers directly. Tests
 * start from Host.device(), then set counts and remote-config JSON so that each assertion differs
 * from a passing case by one condition. Server choice is checked against the backend's
 * servers.json and the country coordinates in the app's asset. home() launches MainActivity for a
 * free device whose intro was shown and which has not voted, and stores the Host used to advance
 * time.
 */
package com.soldemex.app.appUI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.soldemex.app.R;
import com.soldemex.app.Utils.DiscountPageHandler;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RatePopUpHandler;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.Utils.SlowMoHandler;
import com.soldemex.app.Utils.StrongSwanUtils;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.DeviceResponseBean;
import com.soldemex.app.models.PremiumServerBean;
import com.soldemex.app.models.ServerListBean;
import com.soldemex.host.Host;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The rules the connection jobs rest on: server choice, rate popup, feedback, slow mode, discount. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionRulesTest {

    /**
     * Set only by home(); tests that build MainActivity through Robolectric directly leave it
     * unset.
     */
    private Host host;

    @Test
    public void quickConnectTakesTheNearestServerTheUserMayUse() throws Exception {
        Host.device();
        // buildActivity(...).get() gives an instance with no lifecycle run, enough to call its
        // choice methods on a server list set by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // servers.json holds a bare array, so it is wrapped as the data field to parse as a
        // ServerListBean.
        main.vpnServerList = new Gson().fromJson("{\"data\":" + new String(Files.readAllBytes(
                Paths.get("stubs/backend/servers.json")), StandardCharsets.UTF_8) + "}", ServerListBean.class).getData();
        // The asset maps country codes to objects with Latitude and Longitude, which nearest()
        // turns into a Location.
        JSONObject countries = new JSONObject(MyApplication.readJSONFromAsset(main));
        // From the Netherlands the nearest server of any kind is Netherlands, but the nearest free
        // one is Germany; from Japan likewise Japan and India.
        assertEquals("Germany", nearest(main, "getFreeServer", countries.getJSONObject("NL")));
        assertEquals("Netherlands", nearest(main, "getRandomServer", countries.getJSONObject("NL")));
        assertEquals("India", nearest(main, "getFreeServer", countries.getJSONObject("JP")));
        assertEquals("Japan", nearest(main, "getRandomServer", countries.getJSONObject("JP")));
        // With no location each of 20 calls must still return a free server, whatever server the
        // choice lands on.
        for (int i = 0; i < 20; i++) {
            assertEquals("1", ((PremiumServerBean) call(main, "getFreeServer", false, null)).getIs_free());
        }
        // No device country, so no location: still a server the user may use.
        assertEquals("1", ((PremiumServerBean) call(main, "getFreeServer", true, null)).getIs_free());
        assertNotNull(call(main, "getRandomServer", true, null));
    }

    @Test
    public void aClosedHomeScreenNoLongerHearsEitherTunnel() {
        MainActivity main = home();
        main.finish();
        host.run(300);
        assertTrue(main.isDestroyed());
        long connections = RatePopUpHandler.getConnectionCount();
        // Both tunnels report connected after the activity is destroyed; setting the VPN type to
        // Openvpn lets the OpenVPN state update reach the OpenVPN path.
        StrongSwanUtils.mService.connect(new Bundle(), true);
        HawkUtils.setVpnType("Openvpn");
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        host.run(300);
        // An unchanged connection count shows the destroyed home screen reacted to neither event.
        assertEquals(connections, RatePopUpHandler.getConnectionCount());
    }

    @Test
    public void theRatePopupNeedsItsSwitchBothThresholdsAndNoEarlierVote() throws Exception {
        MainActivity main = home();
        // Baseline: switch on, 3 sessions, 5 connections; rateAfter takes connections first, then
        // sessions.
        String rules = "{\"custom_vote_nonpremium\":\"on\",\"session_number\":\"3\",\"connection_number\":\"5\"}";
        RatePopUpHandler.setRemoteConfigData(rules);
        // With these thresholds 4 connections and 3 sessions show the popup, while 3 connections
        // or 2 sessions do not.
        assertFalse(rateAfter(main, 3, 3));
        assertFalse(rateAfter(main, 4, 2));
        RatePopUpHandler.setRemoteConfigData(rules.replace("\"on\"", "\"off\""));
        assertFalse(rateAfter(main, 4, 3));
        // A session threshold that is not a number blocks the popup even at 9 and 9.
        RatePopUpHandler.setRemoteConfigData(rules.replace("\"3\"", "\"three\""));
        assertFalse(rateAfter(main, 9, 9));
        RatePopUpHandler.setRemoteConfigData(rules);
        // A recorded YES vote blocks the popup; NO lets the other conditions decide.
        voted("YES");
        assertFalse(rateAfter(main, 4, 3));
        voted("NO");
        RatePopUpHandler.setShownForSession(true);
        assertFalse(rateAfter(main, 4, 3));
        RatePopUpHandler.setShownForSession(false);
        assertTrue(rateAfter(main, 4, 3));
        // Showing the popup resets the connection count to 0 and marks it shown for the session,
        // which itself blocks another showing.
        assertEquals(0L, RatePopUpHandler.getConnectionCount());
        assertTrue(RatePopUpHandler.isShownForSession());
    }

    @Test
    public void theFeedbackDialogFollowsItsSwitchAndAppearanceRate() throws Exception {
        MainActivity main = home();
        main.currentServerBean = new PremiumServerBean();
        main.currentServerBean.setCountry("Germany");
        // A 0% appearance rate or a switched-off status keeps the dialog from opening; 100 without
        // a percent sign, with status on, opens it.
        assertFalse(feedbackShown(main, "{\"status\":\"on\",\"appearance_percent\":\"0%\",\"native_vote_for_all\":\"on\"}"));
        assertFalse(feedbackShown(main, "{\"status\":\"off\",\"appearance_percent\":\"100%\",\"native_vote_for_all\":\"on\"}"));
        assertTrue(feedbackShown(main, "{\"status\":\"on\",\"appearance_percent\":\"100\",\"native_vote_for_all\":\"off\"}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLike).performClick();
        host.run(100);
        // A like with native_vote_for_all off leaves the rate dialog closed.
        assertFalse(main.rateUsDialog.isShowing());
    }

    @Test
    public void slowModeHoldsForAFreeUserPastTheAllowanceInsideTheWindow() {
        Host.device();
        // Allowance 3 and slow-mo time 10; a count of 4 is one past the allowance.
        SlowMoHandler.setConstAllowedCnt(3);
        SlowMoHandler.setConstSlowMoTime(10);
        SlowMoHandler.setConnectionCount(4);
        SlowMoHandler.startSlowMoTimer();
        long now = SlowMoHandler.getSlowMoStartTime();
        // now - 599 and now - 601 straddle the end of the window for a time setting of 10.
        Hawk.put(SlowMoHandler.SLOW_MO_START, now - 599);
        // Inside the window and past the allowance, slow mode still needs enableSlowMode(true).
        assertFalse(SlowMoHandler.inSlowMotionMode());
        SlowMoHandler.enableSlowMode(true);
        assertTrue(SlowMoHandler.inSlowMotionMode());
        SlowMoHandler.setConnectionCount(3);
        assertFalse(SlowMoHandler.inSlowMotionMode());
        SlowMoHandler.setConnectionCount(4);
        Hawk.put(SlowMoHandler.SLOW_MO_START, now - 601);
        assertFalse(SlowMoHandler.inSlowMotionMode());
        assertFalse(SlowMoHandler.inSlowMotionModeTime());
        Hawk.put(SlowMoHandler.SLOW_MO_START, now);
        // A device marked premium is never in slow mode, even with the start time reset to now.
        device("FREE", 1);
        assertFalse(SlowMoHandler.inSlowMotionMode());
    }

    @Test
    public void theDiscountOfferNeedsItsSwitchBothCountsAndNoPaidPremium() throws Exception {
        Host.device();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        String rules = "{\"discount_page\":\"on\",\"session_number\":2,\"connection_number\":3,"
                + "\"discount_page_inapp_type_android\":\"a\",\"discount_rate\":\"40\",\"inapp_duration\":\"1\",\"discount_page_duration\":30}";
        RemoteConfigHandler.setDiscountPage(rules);
        // setRCDiscountVariables copies the discount config into the handler, so it is run again
        // each time the config changes.
        call(main, "setRCDiscountVariables");
        assertFalse(offerAfter(2, 2));
        assertFalse(offerAfter(1, 3));
        assertTrue(offerAfter(2, 3));
        // A premium flag with TRIAL status still gets the offer; the same flag with FREE status
        // does not.
        device("TRIAL", 1);
        assertTrue(offerAfter(2, 3));
        device("FREE", 1);
        assertFalse(offerAfter(2, 3));
        device("FREE", 0);
        // Turning off the current-session flag blocks the offer even when every other condition
        // holds.
        DiscountPageHandler.setDiscountEnableForCurrentSession(false);
        assertFalse(offerAfter(2, 3));
        DiscountPageHandler.setDiscountEnableForCurrentSession(true);
        RemoteConfigHandler.setDiscountPage(rules.replace("\"on\"", "\"off\""));
        call(main, "setRCDiscountVariables");
        assertFalse(offerAfter(2, 3));
    }

    /** MainActivity launched the way Splash leaves the app, for a free device whose intro was shown. */
    private MainActivity home() {
        Host.device();
        HawkUtils.setIntroShown(true);
        voted("NO");
        host = Host.launch(MainActivity.class);
        host.run(300);
        // Returns the MainActivity that Host launched after 300 ms of settling.
        return host.running(MainActivity.class);
    }

    private static String nearest(MainActivity main, String choice, JSONObject country) throws Exception {
        // The provider name is empty; only the coordinates are read.
        Location location = new Location("");
        location.setLatitude(country.getDouble("Latitude"));
        location.setLongitude(country.getDouble("Longitude"));
        return ((PremiumServerBean) call(main, choice, true, location)).getCountry();
    }

    private static boolean rateAfter(MainActivity main, long connections, int sessions) throws Exception {
        // Sets the counts, then runs the private showRatePopUP and reports whether the rate dialog
        // ended up showing.
        RatePopUpHandler.setConnectionCount(connections);
        RatePopUpHandler.setSessionCount(sessions);
        call(main, "showRatePopUP");
        return main.rateUsDialog.isShowing();
    }

    private static boolean feedbackShown(MainActivity main, String config) throws Exception {
        RemoteConfigHandler.setCustomFeedback(config);
        // A new latest dialog means showFeedbackAlert opened one; the same instance means it did
        // not.
        Dialog before = ShadowDialog.getLatestDialog();
        call(main, "showFeedbackAlert");
        return ShadowDialog.getLatestDialog() != before;
    }

    private static boolean offerAfter(long sessions, long connections) {
        DiscountPageHandler.setSessionCount(sessions);
        DiscountPageHandler.setConnectionCount(connections);
        return DiscountPageHandler.shouldShowDiscountOffer();
    }

    private static void voted(String alreadyVoted) {
        AppData appData = new AppData();
        appData.setAlready_voted(alreadyVoted);
        HawkUtils.setAppData(appData);
    }

    private static void device(String status, int premium) {
        DeviceResponseBean device = new DeviceResponseBean();
        device.setStatus(status);
        device.setIs_premium(premium);
        // The trial expiry lies well in the future.
        device.setFree_trial_expire_date("2999-01-01 10:00:00");
        HawkUtils.setDeviceData(device);
    }

    private static Object call(MainActivity main, String name, Object... args) throws Exception {
        // Takes the first declared method with the given name, without checking parameter types;
        // args must fit that method, and an exception it throws comes back wrapped in
        // InvocationTargetException.
        for (Method method : MainActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(main, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
