/*
 * Shows a premium-upgrade intro: a five-page pager of feature slides, subscribe, sign-in and close
 * buttons, and a bundled HTML page in a WebView. onCreate sets up the layout, the pager and its
 * listeners. When billing is ready, onBillingInitialized reads a remote config JSON that decides
 * whether the intro is forced (close hidden, back ignored), which subscription product to offer
 * and which text variants to show. setUIData then fills the trial and price lines from the store's
 * SkuDetails. Subscribing calls requestPurchase, and a successful OnProductPurchased leaves with
 * RESULT_OK. Every exit passes through goToNext, which marks the intro as shown and finishes.
 */
package com.soldemex.app.appUI.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.SkuDetails;
import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.appUI.adapter.ViewPagerAdapter;
import com.soldemex.app.appUI.fragment.UpgradeFragment;
import com.soldemex.app.models.AppData;
import com.rd.PageIndicatorView;

import org.json.JSONObject;

public class IntroActivityNew extends BaseInAppActivity {

    @BindView(R.id.btnBasic)
    TextView btnBasic;
    @BindView(R.id.viewPagerUpgrade)
    ViewPager viewPagerUpgrade;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.btnSignIn)
    TextView btnSignIn;
    @BindView(R.id.btnSubscribe)
    TextView btnSubscribe;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.tvLine1)
    TextView tvLine1;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvSpace)
    TextView tvSpace;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btnRestore)
    TextView btnRestore;
    @BindView(R.id.btnSubscriptionText)
    TextView btnSubscriptionText;
    String WEB_URL = "https://admin.service.example/AboutSubscriptionsNew?custom_color=1";
    @BindView(R.id.parentScrollView)
    ScrollView parentScrollView;

    /**
     * Stays false until remote config has been read, so before billing is initialized the back key
     * leaves the screen.
     */
    private boolean isForced;
    /**
     * This is the product id from remote config; when it is null or blank, subscribing falls back
     * to the six-month product from app data.
     */
    private String inappType;
    private SkuDetails subsInfo;
    private String trialPrice;
    /**
     * Replaced from remote config; any value other than V2 to V6, this default included, ends in
     * the plain subscribe text.
     */
    String btnType = "v1";

    AppData appData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_new);
        ButterKnife.bind(this);
        // The measurement inside is posted, so it runs only after this layout pass has placed the
        // views.
        initShowTerms();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(UpgradeFragment.getInstance(this, R.string.soldemex_premium, R.string.best_rated_vpn_msg, R.drawable.ic_img_premium_f1), "1");
        adapter.addFragment(UpgradeFragment.getInstance(this, R.string.fastest_vpn, R.string.fastest_vpn_msg, R.drawable.ic_img_premium_f2), "2");
        adapter.addFragment(UpgradeFragment.getInstance(this, R.string.access_premium_servers, R.string.connect_tp_2500, R.drawable.ic_img_premium_f3), "3");
        adapter.addFragment(UpgradeFragment.getInstance(this, R.string.reclaim_privacy, R.string.secure_conection_hackers, R.drawable.ic_img_premium_f4), "4");
        // There are five pages, so index 4 is the last one, which onPageSelected tests for.
        adapter.addFragment(UpgradeFragment.getInstance(this, R.string.link_5_devices, R.string.link_devices_msg, R.drawable.ic_link_upto_5_devices), "5");

        viewPagerUpgrade.setAdapter(adapter);
        pageIndicatorView.setViewPager(viewPagerUpgrade);

        viewPagerUpgrade.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected does not fire for the page shown at setup, so this event is
                // logged only when the user swipes back to the first page.
                if (position == 0) {
                    MyApplication.logFirebaseEvent("intro_popup_first_screen");
                }
                // The hard-coded 4 ties the continue button to the five fragments added above;
                // changing the page count requires changing this index.
                if (position == 4) {
                    MyApplication.logFirebaseEvent("intro_popup_last_screen");
                    btnBasic.setVisibility(View.VISIBLE);
                } else {
                    btnBasic.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btnBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.logFirebaseEvent("intro_popup_last_screen_continue_pressed");
                // goToNext also logs its own exit event, so a continue press records both events.
                goToNext();
            }
        });

        setupWebView();
        appData = MyApplication.getAppData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so that returning from SignInActivity after logging in hides the
        // sign-in button.
        if (HawkUtils.isUserLogin()) {
            btnSignIn.setVisibility(View.GONE);
        } else {
            btnSignIn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBillingInitialized() {
        super.onBillingInitialized();
        try {
            String introPage = RemoteConfigHandler.getIntroPage();
            // getString throws on any missing key, and the catch below then skips every later
            // step. For example, if "intro_page_button_text_V" is absent, isForced, inappType and
            // trialPrice are already set, but btnType stays "v1", the close button's visibility is
            // never updated and no UI text is filled.
            JSONObject object = new JSONObject(introPage);
            // Only the value "on", in any letter case, forces the intro; anything else leaves it
            // dismissable.
            isForced = object.getString("intro_page_forcemechanism").equalsIgnoreCase("on");
            inappType = object.getString("intro_page_subscription_type_android");
            trialPrice = object.getString("intro_page_trial_price");
            btnType = object.getString("intro_page_button_text_V");
            Log.d("TRAILP", "inappType: " + inappType);
            if (isForced) {
                // INVISIBLE rather than GONE keeps the button's space, so the header layout does
                // not shift in forced mode.
                btnClose.setVisibility(View.INVISIBLE);
            } else {
                btnClose.setVisibility(View.VISIBLE);
            }
            if (inappType != null) {
                // setUIData handles a null subsInfo by skipping all the store-based text.
                subsInfo = getSubsInfo(inappType);
                setUIData(object, subsInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUIData(JSONObject object, SkuDetails subsInfo) {
        try {
            appData = MyApplication.getAppData();
            String trailText = object.getString("intro_page_trail_text");
            // This value is replaced on the next line, but the key must still exist, since a
            // missing key throws before the variant is read.
            String trailTextV = object.getString("intro_page_button_text");
            trailTextV = object.getString("intro_page_trail_text_V");
            String trialPriceV = object.getString("intro_page_trial_price_V");
            int noOfDays = 0;
            // Without store details there is no trial period to read.
            if (subsInfo != null) {
                Log.d("TRAILP", "subscriptionFreeTrialPeriod: " + subsInfo.subscriptionFreeTrialPeriod);
                Log.d("TRAILP", "haveTrialPeriod: " + subsInfo.haveTrialPeriod);
                // The store period is ISO 8601 style and is converted to days by stripping the
                // letters. "P7D" becomes "7" and 7 days, "P1W" gives 1 × 7 = 7, "P1M" gives 30 and
                // "P1Y" gives 365. D is tested first, so a mixed period such as "P1W3D" leaves
                // "1W3", parseInt throws, and the catch skips all text setting. An empty period
                // matches no branch and leaves 0.
                if (subsInfo.subscriptionFreeTrialPeriod.trim().toUpperCase().contains("D")) {
                    String daysString = subsInfo.subscriptionFreeTrialPeriod.toUpperCase().replace("D", "").replace("P", "").trim();
                    noOfDays = Integer.parseInt(daysString);
                } else if (subsInfo.subscriptionFreeTrialPeriod.trim().toUpperCase().contains("W")) {
                    String daysString = subsInfo.subscriptionFreeTrialPeriod.toUpperCase().replace("W", "").replace("P", "").trim();
                    noOfDays = ((Integer.parseInt(daysString)) * 7);
                } else if (subsInfo.subscriptionFreeTrialPeriod.trim().toUpperCase().contains("M")) {
                    String daysString = subsInfo.subscriptionFreeTrialPeriod.toUpperCase().replace("M", "").replace("P", "").trim();
                    noOfDays = ((Integer.parseInt(daysString)) * 30);
                } else if (subsInfo.subscriptionFreeTrialPeriod.trim().toUpperCase().contains("Y")) {
                    String daysString = subsInfo.subscriptionFreeTrialPeriod.toUpperCase().replace("Y", "").replace("P", "").trim();

                    noOfDays = ((Integer.parseInt(daysString)) * 365);
                }
            }


            // The day count is shown only under line variant V1; for example, "P7D" puts "7" in
            // place of "x" in the free-trial string.
            if (subsInfo != null && subsInfo.haveTrialPeriod) {
                String daysString = String.valueOf(noOfDays);
                Log.d("TRAILP", "setUIData: " + daysString);
                // A variant other than V1 to V3 leaves the first line with its layout text.
                switch (trailTextV.trim().toUpperCase()) {
                    case "V1":
                        tvLine1.setText(getResources().getString(R.string.days_free_trial)
                            .replace("x", daysString));
                        break;
                    case "V2":
                        tvLine1.setText(getResources().getString(R.string.try_for_free_2));
                        break;
                    case "V3":
                        tvLine1.setVisibility(View.GONE);
                        break;
                }
                switch (trialPriceV.trim().toUpperCase()) {
                    case "V1":
                        // The store's formatted price replaces the "XXX" placeholder in the
                        // localized per-month string.
                        tvDescription.setText(getResources().getString(R.string.x_per_month)
                            .replace("XXX", subsInfo.priceText));
                        break;
                    case "V2":
                        tvDescription.setText(getResources().getString(R.string.then_x_per_month)
                            .replace("XXX", subsInfo.priceText));
                        break;
                    case "V3":
                        tvDescription.setVisibility(View.GONE);
                        break;
                }

            } else {
                // Without a trial, the first line uses the config text, and the description uses
                // the config price template with "XXX" replaced by the store price. If store
                // details are missing, the description keeps its layout text.
                tvLine1.setText(trailText);
                if (subsInfo != null)
                    tvDescription.setText(trialPrice.replace("XXX", subsInfo.priceText));
            }

            // btnType comes from onBillingInitialized and is uppercased here, so "v4" selects the
            // free-trial label.
            switch (btnType.toUpperCase()) {
                case "V2":
                    btnSubscribe.setText(getResources().getString(R.string.start_with_7_day_free_trial));
                    break;
                case "V3":
                    btnSubscribe.setText(getResources().getString(R.string.start_now));
                    break;
                case "V4":
                    btnSubscribe.setText(getResources().getString(R.string.start_free_trial));
                    break;
                case "V5":
                    btnSubscribe.setText(getResources().getString(R.string.str_continue));
                    break;
                case "V6":
                    btnSubscribe.setText(getResources().getString(R.string.try_for_free));
                    break;
                default:
                    btnSubscribe.setText(getResources().getString(R.string.subscribe_now));
                    break;
            }

          
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnInAppPurchaseFetched() {
    }

    @OnClick({R.id.btnClose, R.id.btnSubscribe, R.id.btnSignIn})
    public void onViewClicked(View view) {
        // Called before dispatch so a quick second tap cannot start a second sign-in screen or
        // purchase flow.
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnClose:
                // Routing close through onBackPressed applies the same forced-mode check, although
                // the button is hidden in that mode.
                onBackPressed();
                break;
            case R.id.btnSignIn:
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtra("FROM_INTRO", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
                break;
            case R.id.btnSubscribe:
                MyApplication.logFirebaseEvent("intro_popup_start_trial_pressed");
                // A null or whitespace-only product type falls back to the six-month product from
                // app data; for example, " " trims to "" and takes the fallback.
                requestPurchase((inappType == null || inappType.trim().equalsIgnoreCase("") ? appData.getInapp_data().getBtn_price_6month() : inappType));
                break;
        }
    }

    private void initShowTerms() {
        // Posting to tvSpace defers the measurement until the view has been laid out, so getY and
        // getLocationOnScreen return real positions.
        tvSpace.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int navigationBarHeight = MyApplication.getNavigationBarHeight(IntroActivityNew.this);
                int height = displayMetrics.heightPixels - navigationBarHeight;

                float y = tvSpace.getY();


                int[] location = new int[2];
                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.
                btnSubscriptionText.getLocationOnScreen(location);

                float subsY = location[1];
                Log.d("MEASURE", "screen height: " + height);
                Log.d("MEASURE", "subsY: " + subsY);
                int padding = ((int) Math.ceil(25 * getResources().getDisplayMetrics().density));
                int subsPadding = ((int) Math.ceil(10 * getResources().getDisplayMetrics().density));

                // Example with density 2 and a 2000 px screen with a 100 px navigation bar: height
                // is 1900, padding is 50 and subsPadding is 20. With subsY at 1500, diff is 1900 −
                // 1500 + 50 − 20 = 430, so the spacer grows by 430 px and the subscription text
                // moves to the bottom of the visible area.
                int diff = (int) (height - subsY + padding - subsPadding);
                // If the text already sits at or below the visible bottom, nothing is resized.
                if (diff > 0) {
                    Log.d("MEASURE", "diff: " + diff);
                    tvSpace.setHeight(diff);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The text is pushed down by half the navigation bar height, or not at all
                    // when there is no navigation bar.
                    layoutParams.setMargins(0, navigationBarHeight > 0 ? navigationBarHeight / 2 : 0, 0, 0);
                    btnSubscriptionText.setLayoutParams(layoutParams);
                }

            }
        });

        btnSubscriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text scrolls the whole page to its end, below the visible area.
                parentScrollView.setSmoothScrollingEnabled(true);
                parentScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void OnProductPurchased(boolean success) {
        if (success) {
            // RESULT_OK is set before leaving. A purchase leaves even in forced mode, where the
            // back key does nothing.
            setResult(RESULT_OK);
            goToNext();
        } else {
            // On failure the screen stays open so the user can retry or close it.
            Toast.makeText(this, getString(R.string.err_something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    private void setupWebView() {
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                // Returning true stops the WebView from loading the link itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };


        webView.getSettings().setJavaScriptEnabled(true); // enable javascript

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(webViewClient);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        // The page is loaded from the app's bundled assets, not from the network.
        webView.loadUrl("file:///android_asset/webpages/intro_page_new.html");

    }

    @Override
    public void onBackPressed() {
        // In forced mode the back key is ignored; only a successful purchase leaves the screen.
        if (isForced)
            return;
        else
            goToNext();
    }

    private void goToNext() {
        // Every exit path logs this same event, including a purchase and the continue button.
        HawkUtils.setIntroShown(true);
        MyApplication.logFirebaseEvent("intro_popup_x_button_pressed");
        finish();
        // Applied right after finish(), so it sets the closing animation of this screen.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
}
