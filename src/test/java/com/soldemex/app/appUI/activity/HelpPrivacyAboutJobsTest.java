/*
 * Walks the help pages, the privacy consent before connecting, and the about screen through Host,
 * reusing home(), click() and text() from PremiumJobsTest and the support-mail check from
 * MenuSettingsJobsTest. The help test opens every question of each topic, checks that each loads a
 * different bundled page that exists in the assets, and then exercises one page's feedback and
 * contact buttons. The privacy tests check that cancel stops a connection, that accept records
 * consent and lets it go on, and that the about screen opens the same page in a read-only form.
 */
package com.soldemex.app.appUI.activity;

import static com.soldemex.app.appUI.activity.MenuSettingsJobsTest.assertSupportMail;
import static com.soldemex.app.appUI.activity.PremiumJobsTest.click;
import static com.soldemex.app.appUI.activity.PremiumJobsTest.home;
import static com.soldemex.app.appUI.activity.PremiumJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** J18 help and FAQ, J19 privacy consent, J20 about. */
@RunWith(RobolectricTestRunner.class)
public class HelpPrivacyAboutJobsTest {

    /**
     * The prefix WebView uses for bundled assets; removing it gives the path that getAssets().open
     * expects.
     */
    static final String ASSETS = "file:///android_asset/";
    static final String TERMS_PAGE = ASSETS + "webpages/about_us_t_and_c.html";

    static String loaded(Activity webviewActivity) {
        return shadowOf((WebView) webviewActivity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    static boolean shows(View view, int drawable) {
        // Drawables loaded from the same resource share a ConstantState, so equal states mean the
        // background came from that resource.
        return view.getBackground().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
    }

    static Activity open(Host host, RecyclerView rows, int position) {
        // Taps a row's title, then returns whatever activity is on top 300 ms later.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTextTitle).performClick();
        host.run(300);
        return host.top();
    }

    @Test
    public void helpTopicsListTheirQuestionsWhichOpenTheirBundledPages() throws Exception {
        Host host = home();
        HelpActivity help = (HelpActivity) click(host, host.running(MainActivity.class), R.id.btnInfo);
        int[][] topics = {{R.id.btnPaymentSubscriptions, R.array.payments_subscription_arr},
                {R.id.btnCantConnect, R.array.can_t_connect_arr}, {R.id.btnCanAccessWebApp, R.array.can_t_access_web_app_arr},
                {R.id.btnProfileInstallation, R.array.profile_installation_arr}, {R.id.btnHowItWorks, R.array.how_soldemex_works_arr}};
        Set<String> pages = new HashSet<>();
        int questions = 0;
        RecyclerView rows = null;
        for (int[] topic : topics) {
            // From the second topic on, the previous topic's list is closed first so Help is back
            // on top.
            if (rows != null) {
                host.top().finish();
                host.run(300);
            }
            Activity list = click(host, help, topic[0]);
            String[] titles = help.getResources().getStringArray(topic[1]);
            rows = list.findViewById(R.id.rvListOptions);
            assertEquals(titles.length, rows.getAdapter().getItemCount());
            // questions counts every question opened; comparing it with the set size below proves
            // no two questions share a page.
            for (int i = 0; i < titles.length; i++, questions++) {
                Activity page = open(host, rows, i);
                assertEquals(titles[i], text(page, R.id.tvTitle));
                String url = loaded(page);
                assertTrue(url, url.startsWith(ASSETS + "webpages/"));
                // Opening and closing the asset throws IOException if the page is not bundled.
                page.getAssets().open(url.substring(ASSETS.length())).close();
                pages.add(url);
                page.finish();
                host.run(300);
            }
        }
        assertEquals(questions, pages.size());

        // A page's feedback panel.
        Activity page = open(host, rows, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutFeedback).getVisibility());
        View like = page.findViewById(R.id.btnLike);
        View dislike = page.findViewById(R.id.btnDislike);
        click(host, page, R.id.btnLike);
        // Like and dislike exclude each other: selecting one shows the other unselected.
        assertTrue(shows(like, R.drawable.ic_like_select) && shows(dislike, R.drawable.ic_dislike_unselect));
        click(host, page, R.id.btnDislike);
        assertTrue(shows(like, R.drawable.ic_like_unselect) && shows(dislike, R.drawable.ic_dislike_select));
        Activity feedback = click(host, page, R.id.btnGiveFeedback);
        assertSame(FeedbackActivity.class, feedback.getClass());
        // Sending feedback must return to the page that opened it.
        assertSame(page, click(host, feedback, R.id.btnSend));
        // An OAuth token is stored before contacting support.
        HawkUtils.setOAuthToken("3f537278eb21e343f5f8fd22ba05ca4b");
        click(host, page, R.id.btnContactSupport);
        assertSupportMail(host.outside.get(0));

        page.finish();
        host.run(300);
        // Closes the topic list so that the Other issue button on Help can be tapped; its mail
        // becomes the second intent to leave the app.
        host.top().finish();
        host.run(300);
        click(host, help, R.id.btnOtherIssue);
        assertEquals(2, host.outside.size());
        assertSupportMail(host.outside.get(1));
    }

    @Test
    public void privacyConsentComesBeforeTheConnectAndCancelStopsIt() {
        Host host = home();
        MainActivity main = host.running(MainActivity.class);
        // Turns on the privacy popup that must appear before a connection.
        RemoteConfigHandler.setPrivacyApprovalPopup("true");
        View idle = main.findViewById(R.id.animationViewIdle);

        idle.performClick();
        host.run(300);
        // Cancel must return to the home screen without recording consent and with the connect
        // control still idle.
        assertSame(main, click(host, host.top(), R.id.btnCancel));
        assertFalse(Hawk.get("privacy_accepted", false));
        assertEquals(View.VISIBLE, idle.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tapToConnectText).getVisibility());

        idle.performClick();
        host.run(300);
        PrivacyActivity privacy = (PrivacyActivity) host.top();
        int[] links = {R.id.btnSubscriptionTerms, R.id.btnPrivacyPolicy, R.id.btnTermsOfUse};
        // The first link opens a remote subscription page; privacy policy and terms of use both
        // load the same bundled terms page.
        String[] urls = {"https://admin.provider.example/AboutSubscriptions", TERMS_PAGE, TERMS_PAGE};
        for (int i = 0; i < links.length; i++) {
            Activity page = click(host, privacy, links[i]);
            assertEquals(urls[i], loaded(page));
            page.finish();
            host.run(300);
        }
        assertSame(main, click(host, privacy, R.id.btnAccept));
        assertTrue(Hawk.get("privacy_accepted", false));
        // Accepting records consent and the connection goes ahead, so the idle animation is
        // hidden.
        assertEquals(View.GONE, idle.getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndThePrivacyPageToReadOnly() {
        Host.device();
        Host host = Host.launch(AboutUsActivity.class);
        Activity about = host.top();
        assertEquals("App version 1.0", text(about, R.id.tvAppVersion));
        Activity privacy = click(host, about, R.id.btnPrivacy);
        // Opened from About, the privacy screen labels its button OK, hides Cancel, and returns to
        // About without recording consent.
        assertEquals(about.getString(R.string.ok), text(privacy, R.id.btnAccept));
        assertEquals(View.GONE, privacy.findViewById(R.id.btnCancel).getVisibility());
        assertSame(about, click(host, privacy, R.id.btnAccept));
        assertFalse(Hawk.get("privacy_accepted", false));
    }
}
