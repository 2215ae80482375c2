/*
 * Covers the OpenVPN file written at launch, and screens the host starts directly rather than
 * through app navigation: the intro pager, the notification toggle, the location list, the video
 * ad screen and two dialogs. Most checks read values that the screens store under Hawk keys or
 * show in their views. Taps go through PremiumJobsTest.click, which waits 300 ms and returns the
 * top activity.
 */
package com.soldemex.app.appUI.activity;

import static com.soldemex.app.appUI.activity.PremiumJobsTest.click;
import static com.soldemex.app.appUI.activity.PremiumJobsTest.text;
import static com.soldemex.app.appUI.activity.PremiumJobsTest.unpaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.appUI.dialog.RatePromptDialog;
import com.soldemex.app.appUI.dialog.UnlockFreeDialog;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.ServerListBean;
import com.soldemex.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J22, the OpenVPN file saved at launch, and J23, the screens nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneScreensTest {

    @Test
    public void launchSavesTheOpenVpnFileTheAppDataNames() throws Exception {
        // The file is expected in the files directory of the context that Host.device() returns.
        File file = new File(Host.device().getFilesDir(), "client.ovpn");
        Host host = Host.launch(SplashActivity.class);
        host.await(MainActivity.class, 30_000);
        // The file may still be empty when MainActivity appears, so the test waits up to 5 s for
        // content.
        host.runUntil(() -> file.length() > 0, 5000);
        String config = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The content must begin with a client line and contain a remote line; on failure the
        // message shows the content.
        assertTrue(config, config.startsWith("client\n") && config.contains("\nremote "));
    }

    @Test
    public void introPagesOnAndItsLastPageOpensHome() {
        Host.device();
        Host host = Host.launch(IntroActivity.class);
        Activity intro = host.top();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Opening the intro already stores show_intro as false; left unset, the default of true
        // would fail this assert.
        assertFalse(Hawk.get("show_intro", true));
        String skip = intro.getString(R.string.pass);
        // Each of the first two pages shows the skip label, and each tap moves one page on, from 0
        // to 2.
        for (int page = 0; page < 2; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(skip, text(intro, R.id.btnAction));
            click(host, intro, R.id.btnAction);
        }
        assertEquals(2, pager.getCurrentItem());
        // The last page's button reads start, opens MainActivity and destroys the intro.
        assertEquals(intro.getString(R.string.start), text(intro, R.id.btnAction));
        intro.findViewById(R.id.btnAction).performClick();
        assertSame(host.await(MainActivity.class, 5000), host.top());
        assertTrue(intro.isDestroyed());
    }

    @Test
    public void notificationToggleIsStored() {
        Host.device();
        Host host = Host.launch(NotificationActivity.class);
        // The stored setting is true once the screen has opened.
        assertTrue(Hawk.get("notification_settings"));
        click(host, host.top(), R.id.btnChangeNotifications);
        assertFalse(Hawk.get("notification_settings"));
        // Waits 1100 ms before the same button is tapped again.
        host.run(1100);
        click(host, host.top(), R.id.btnChangeNotifications);
        assertTrue(Hawk.get("notification_settings"));
    }

    @Test
    public void locationListComesFromTheStandInAndItsRowsOfferUnlimitedAccess() {
        Host.device();
        // App data with the server popup set to ONE, plus that popup's button text and product,
        // which the premium row's offer reads.
        HawkUtils.setAppData(new Gson().fromJson("{\"inapp_data\":{\"server_click_popup\":\"ONE\","
                + "\"one_btn_popup_btn_text\":\"Start free trial\",\"inapp_type_one_btn_popup\":\"fastvpnskutwelvemonth\"}}", AppData.class));
        Host host = Host.launch(LocationActivity.class);
        Activity location = host.top();
        RecyclerView rows = location.findViewById(R.id.rv_ServerList);
        // With no cached servers, the screen shows the refresh layout and hides the list and
        // btnGoPremium.
        assertEquals(View.VISIBLE, location.findViewById(R.id.layoutRefresh).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(View.GONE, location.findViewById(R.id.btnGoPremium).getVisibility());

        click(host, location, R.id.btnRefreshList);
        host.runUntil(() -> rows.getVisibility() == View.VISIBLE, 10_000);
        ServerListBean cached = Hawk.get("server_data");
        // The refresh caches all eight servers under server_data, and the adapter shows the same
        // eight.
        assertEquals(8, cached.getData().size());
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, location.findViewById(R.id.layoutRefresh).getVisibility());

        // The premium row: a free user gets the one-button offer, which stays unpaid here.
        host.run(500);
        // Row 0 is a premium row, so a free user's tap opens UnlimitedAccessActivity with the
        // one-button text from the app data.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutParent).performClick();
        host.run(300);
        Activity offer = host.top();
        assertSame(UnlimitedAccessActivity.class, offer.getClass());
        assertEquals("Start free trial", text(offer, R.id.btnSubscribe));
        click(host, offer, R.id.btnSubscribe);
        assertEquals(unpaid(), ShadowToast.getTextOfLatestToast());
        assertSame(location, click(host, offer, R.id.btnClose));

        // Opened again, the cached list shows at once.
        location.finish();
        host.run(300);
        // A new LocationActivity shows the cached list at once, with no refresh layout.
        Activity again = Host.launch(LocationActivity.class).top();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rv_ServerList).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.layoutRefresh).getVisibility());
    }

    @Test
    public void videoAdScreenStaysWhenTheAdStandInHasNoAd() {
        Host.device();
        Host host = Host.launch(VideoAdActivity.class);
        Activity video = host.top();
        // After 1000 ms with no ad, the screen has neither finished nor been replaced.
        host.run(1000);
        assertSame(video, host.top());
        assertFalse(video.isFinishing());
    }

    @Test
    public void unlockAndRateDialogsCloseByTheirButtons() {
        Host.device();
        Host host = Host.launch(NotificationActivity.class);
        UnlockFreeDialog unlock = new UnlockFreeDialog(host.top());
        // Each pass shows the dialog anew, and checks that back leaves it open while the given
        // button closes it.
        for (int button : new int[]{R.id.btnClose, R.id.btnWatchVideo}) {
            unlock.show();
            unlock.onBackPressed();
            assertTrue(unlock.isShowing());
            unlock.findViewById(button).performClick();
            host.run(1100);
            assertFalse(unlock.isShowing());
        }

        // A one-element array, so the lambda can count calls to the rating callback.
        int[] rated = {0};
        RatePromptDialog rate = new RatePromptDialog(host.top(), () -> rated[0]++);
        rate.show();
        rate.findViewById(R.id.btnClose).performClick();
        host.run(300);
        assertFalse(rate.isShowing());
        // btnClose closes the dialog without calling the callback; btnRateUs closes it and calls
        // the callback once.
        assertEquals(0, rated[0]);
        rate.show();
        rate.findViewById(R.id.btnRateUs).performClick();
        host.run(300);
        assertFalse(rate.isShowing());
        assertEquals(1, rated[0]);
    }
}
