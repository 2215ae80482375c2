/*
 * Tests the premium purchase screens, and holds the helpers the other test classes import. home()
 * brings a fresh device to an idle MainActivity, click() taps a view and returns the top activity,
 * text() reads a TextView, and unpaid() gives the error text that a refused purchase shows.
 * Purchases are expected to end on that toast with the user still free. PaidBilling replaces a
 * page's billingProcessor so that billing reports a finished purchase, leaving the refusal to the
 * later server check. Remote config values are set through RemoteConfigHandler before the screen
 * that reads them opens.
 */
package com.soldemex.app.appUI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.models.DeviceResponseBean;
import com.soldemex.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** J10: the premium pages, where they open from, and purchases that stay unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {

    /**
     * A premium-page config selecting option v1 with forcing off; once it is set, My Account's Get
     * Premium opens GoPremiumActivity.
     */
    static final String V1_PAGE = "{\"main_premium_option\":\"v1\",\"main_premium_forcemechanism\":\"off\",\"v2\":{}}";

    /** The README's start to MainActivity's idle screen, on a device whose user saw the intro. */
    static Host home() {
        Host.device();
        HawkUtils.setIntroShown(true);
        Host host = Host.launch(SplashActivity.class);
        host.await(MainActivity.class, 30_000);
        // A further 500 ms after MainActivity appears, before callers start tapping it.
        host.run(500);
        return host;
    }

    static Activity click(Host host, Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Callers rely on this 300 ms for a tap's new screen to come up.
        host.run(300);
        // Returns the same activity when the tap opens nothing, which tests check with assertSame
        // to show that a screen stayed.
        return host.top();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String unpaid() {
        // Read from the application's resources, so no activity is needed.
        return MyApplication.getInstance().getString(R.string.err_something_wrong);
    }

    /** Billing that takes the payment: only here, among the tests. */
    static class PaidBilling extends BillingProcessor {
        /**
         * The activity serves both as this billing's handler and as the receiver of the purchase
         * callback.
         */
        private final IBillingHandler handler;

        PaidBilling(BaseInAppActivity activity) {
            // Passes the activity as context and as handler, with no license key.
            super(activity, null, activity);
            handler = activity;
        }

        @Override
        public boolean subscribe(Activity activity, String productId) {
            // Reports the purchase synchronously inside subscribe. The receipt is built from the
            // product id, a fixed order id and purchase token, and an empty signature.
            handler.onProductPurchased(productId, new TransactionDetails(new PurchaseInfo("{\"productId\":\""
                    + productId + "\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"paid\",\"purchaseTime\":0}", "")));
            return true;
        }
    }

    @Test
    public void premiumPagesOpenFromLogoAndMyAccountAndPurchasesStayUnpaid() {
        Host host = home();
        MainActivity main = host.running(MainActivity.class);

        NewPremiumActivity page = (NewPremiumActivity) click(host, main, R.id.ivAppLogo);
        click(host, page, R.id.btnMonthly);
        // With the page's own billing, btnMonthly ends on the error toast and the page stays on
        // top.
        assertEquals(unpaid(), ShadowToast.getTextOfLatestToast());
        assertSame(page, host.top());

        // Paid in billing, the purchase still needs the server's validation, refused here.
        page.billingProcessor = new PaidBilling(page);
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.btnYearly).performClick();
        // No toast appears during the click itself; the refusal comes later, and the test waits up
        // to 10 s for it.
        assertEquals(toasts, ShadowToast.shownToastCount());
        host.runUntil(() -> ShadowToast.shownToastCount() > toasts, 10_000);
        assertEquals(unpaid(), ShadowToast.getTextOfLatestToast());
        // Even though billing reported the purchase as paid, the user does not become premium.
        assertFalse(MyApplication.isUserPremium());
        assertSame(page, click(host, page, R.id.btnYearly));
        assertSame(main, click(host, page, R.id.btnClose));

        // Remote config "v1": My Account's Get Premium opens the all-plans page.
        RemoteConfigHandler.setPremiumPage(V1_PAGE);
        click(host, main, R.id.btnDrawer);
        Activity account = click(host, main, R.id.btnMyAccount);
        GoPremiumActivity plans = (GoPremiumActivity) click(host, account, R.id.btnGetPremium);
        assertEquals("Go Premium", text(plans, R.id.tvHeader));
        assertEquals("$4.99 / week", text(plans, R.id.btnPlan1Week));
        int before = ShadowToast.shownToastCount();
        click(host, plans, R.id.btnPlan12Months);
        // Exactly one toast for each refused plan purchase.
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertEquals(unpaid(), ShadowToast.getTextOfLatestToast());
        // Closing the plans page returns to My Account, the screen that opened it.
        assertSame(account, click(host, plans, R.id.btnClose));
    }

    @Test
    public void theIntroSellsWithoutItsPageLeavesAForcedShowOnlyByAPurchaseAndComesBackRecreated() {
        Host.device();
        // A first launch stores the remote config, so its intro page can be read and edited below.
        Host.launch(SplashActivity.class).await(MainActivity.class, 30_000);
        String introPage = RemoteConfigHandler.getIntroPage();

        // A remote page that doesn't parse: subscribe still asks for the app data's product.
        RemoteConfigHandler.setIntroPage("");
        Host host = Host.launch(IntroActivityNew.class);
        IntroActivityNew intro = host.await(IntroActivityNew.class, 5_000);
        host.run(500);
        click(host, intro, R.id.btnSubscribe);
        // With the page that doesn't parse, btnSubscribe still reaches billing and ends unpaid.
        assertEquals(unpaid(), ShadowToast.getTextOfLatestToast());

        // Turns only the force flag on. If the stored page lacks that exact pair, replace changes
        // nothing and the forced checks below fail.
        RemoteConfigHandler.setIntroPage(introPage.replace("\"intro_page_forcemechanism\":\"off\"", "\"intro_page_forcemechanism\":\"on\""));
        host = Host.launch(IntroActivityNew.class);
        IntroActivityNew forced = host.await(IntroActivityNew.class, 5_000);
        host.run(500);
        // A forced intro hides btnClose but keeps its space in the layout.
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.btnClose).getVisibility());
        Bundle saved = new Bundle();
        // The state is saved before the screen finishes, for the re-creation below.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(forced, saved);
        forced.onBackPressed();
        // Back does not close a forced intro; only the purchase callback below does.
        assertFalse(forced.isFinishing());
        forced.OnProductPurchased(true); // as after a purchase the server validated
        assertTrue(forced.isFinishing());

        // The system re-creates the screen and its pages from their saved state, as after a rotation.
        IntroActivityNew recreated = Robolectric.buildActivity(IntroActivityNew.class).setup(saved).get();
        // The first page's title must come back filled in after re-creation from the saved state.
        TextView title = recreated.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.tvTitle);
        assertEquals(recreated.getString(R.string.soldemex_premium), title.getText().toString());
    }

    @Test
    public void freeUsersConnectPassesThePremiumPageAndTheBoostLabelOpensIt() {
        Host host = home();
        MainActivity main = host.running(MainActivity.class);
        // Turns on the premium page shown on the way to a connect.
        RemoteConfigHandler.setShowPremiumOnLaunch(true);
        ShadowVpnService.setPrepareResult(null); // VPN consent given before

        main.findViewById(R.id.animationViewIdle).performClick();
        host.run(300);
        NewPremiumActivity page = (NewPremiumActivity) host.top();
        // The page opened by connect carries FOR_CONNECT true, and the idle animation stays until
        // the page is answered.
        assertTrue(page.getIntent().getBooleanExtra("FOR_CONNECT", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.animationViewIdle).getVisibility());

        // Closing the page returns RESULT_OK, and the connect goes on.
        assertSame(main, click(host, page, R.id.btnClose));
        // After the close, the idle animation is gone because the connect has started.
        assertEquals(View.GONE, main.findViewById(R.id.animationViewIdle).getVisibility());
        // Waits for the connected screen, then finishes it to return to main.
        host.await(NewlyConnectedActivity.class, 20_000).finish();
        host.run(300);

        assertEquals(main.getString(R.string.get_more_with_premium), text(main, R.id.tvConnectionBoost));
        NewPremiumActivity fromLabel = (NewPremiumActivity) click(host, main, R.id.layoutConnectionBoost);
        // Opened from the label, the page is not part of a connect.
        assertFalse(fromLabel.getIntent().getBooleanExtra("FOR_CONNECT", false));
    }

    @Test
    public void premiumUsersConnectDirectlyAndTheBoostLabelOpensBoostSpeed() {
        Host host = home();
        MainActivity main = host.running(MainActivity.class);
        DeviceResponseBean device = HawkUtils.getDeviceData();
        // Marks the saved device as premium, so connect skips the premium page.
        device.setIs_premium(1);
        HawkUtils.setDeviceData(device);
        RemoteConfigHandler.setShowPremiumOnLaunch(true);
        ShadowVpnService.setPrepareResult(null);

        main.findViewById(R.id.animationViewIdle).performClick();
        host.await(NewlyConnectedActivity.class, 20_000).finish();
        host.run(300);
        // Of all the activities that came up, none was a premium page.
        assertFalse(host.reached.stream().anyMatch(a -> a instanceof NewPremiumActivity));

        assertEquals(main.getString(R.string.boost_speed), text(main, R.id.tvConnectionBoost));
        BoostSpeedActivity boost = (BoostSpeedActivity) click(host, main, R.id.layoutConnectionBoost);
        assertEquals("Boost your speed", text(boost, R.id.tvHeader));
        assertEquals("Boost now", text(boost, R.id.btnSubscribe));
        click(host, boost, R.id.btnSubscribe);
        // The boost purchase also ends unpaid, and the screen stays on top.
        assertEquals(unpaid(), ShadowToast.getTextOfLatestToast());
        assertSame(boost, host.top());
    }
}
