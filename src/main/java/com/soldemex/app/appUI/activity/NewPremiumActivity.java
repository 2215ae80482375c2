/*
 * Shows a subscription purchase screen: a bundled HTML page in a WebView plus monthly and yearly
 * buttons that start a purchase through the billing flow inherited from BaseInAppActivity.
 * onCreate binds the views, sizes a spacer, loads the page and parses the remote-config page
 * description into subsData. Once billing is ready, onBillingInitialized fills the button and
 * per-month labels from the store prices of the SKUs that description names. A click takes its SKU
 * from subsData when present, otherwise from AppData, and passes it to requestPurchase. When the
 * description's force flag is "on", the close button is hidden and back presses are ignored.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.SkuDetails;
import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.SubscriptonPageV2Model;
import com.google.gson.GsonBuilder;

import java.util.Currency;

public class NewPremiumActivity extends BaseInAppActivity {

    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnMonthly)
    TextView btnMonthly;
    @BindView(R.id.btnYearly)
    TextView btnYearly;


    @BindView(R.id.tvPerMonth)
    TextView tvPerMonth;


    @BindView(R.id.parentScrollView)
    ScrollView parentScrollView;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvSpace)
    TextView tvSpace;
    @BindView(R.id.btnSubscriptionText)
    TextView btnSubscriptionText;
    /**
     * Null when the remote description is empty; every read below checks for null before using it.
     */
    private SubscriptonPageV2Model subsData;
    /**
     * Taken from the FOR_CONNECT extra; when true, leaving by back still reports RESULT_OK to the
     * caller.
     */
    boolean forConnect = false;
    String WEB_URL = "https://admin.subscriptions.example/AboutSubscriptionsNew?custom_color=0";
    /**
     * Fallback source of SKU ids for the buttons when subsData is null; it is set at the end of
     * onCreate, before any click can arrive.
     */
    AppData appData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_premium);
        // Must run before initShowTerms and setupWebView, which both use the bound view fields.
        ButterKnife.bind(this);
        initShowTerms();
        setupWebView();
        String premiumPage = RemoteConfigHandler.getPremiumPage();
        if (getIntent().getExtras() != null) {
            // Defaults to false when extras exist but this key is absent.
            forConnect = getIntent().getBooleanExtra("FOR_CONNECT", false);
        }
        // An empty remote page parses to null: the page then sells the AppData SKUs, unforced.
        // A parsed page must hold its force flag and its v2 block.
        subsData = new GsonBuilder().create().fromJson(premiumPage, SubscriptonPageV2Model.class);
        // A forced page hides the close button, and onBackPressed refuses to leave in the same
        // case.
        if (subsData != null && subsData.getMain_premium_forcemechanism().equalsIgnoreCase("on")) {
            btnClose.setVisibility(View.GONE);
        }
        appData = MyApplication.getAppData();
    }

    /**
     * Pads tvSpace so btnSubscriptionText lands near the bottom of the visible screen, and makes
     * that button scroll the page to its end.
     */
    private void initShowTerms() {
        // Posted to the view's queue so that positions are read after the layout has placed the
        // views.
        tvSpace.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int bottomSpace = MyApplication.getNavigationBarHeight(NewPremiumActivity.this);
                // Visible height minus the navigation bar, in pixels.
                int screenHeight = displayMetrics.heightPixels - bottomSpace;
                float tvTY = tvSpace.getY();
                int[] location = new int[2];
                btnSubscriptionText.getLocationOnScreen(location);
                // Absolute on-screen y of the button's top edge, in the same pixel units as
                // screenHeight.
                float subsY = location[1];

                Log.d("MEASURE", "screen height: " + screenHeight);
                Log.d("MEASURE", "subsY: " + subsY);

                // The gap to the screen bottom, plus ceil(25dp) minus ceil(10dp). For example, at
                // density 2 with screenHeight 1800 and subsY 1500: 300 + 50 - 20 = 330 px.
                int diff = (int) (screenHeight - subsY + (int) Math.ceil(25 * getResources().getDisplayMetrics().density) - (int) Math.ceil(10 * getResources().getDisplayMetrics().density));
                // A zero or negative gap means the button is already at or past the bottom, so the
                // layout is left unchanged.
                if (diff > 0) {
                    Log.d("MEASURE", "diff: " + diff);
                    tvSpace.setHeight(diff);
                    // New WRAP_CONTENT params replace whatever params the button had from the
                    // layout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Top margin of half the navigation bar height, for example 48 px for a 96 px
                    // bar, and 0 when there is no bar.
                    params.setMargins(0, bottomSpace > 0 ? bottomSpace / 2 : 0, 0, 0);
                    btnSubscriptionText.setLayoutParams(params);
                }
            }
        });
        btnSubscriptionText.setOnClickListener(view -> {
            parentScrollView.setSmoothScrollingEnabled(true);
            parentScrollView.fullScroll(View.FOCUS_DOWN);
        });
    }

    @Override
    public void OnInAppPurchaseFetched() {
    }


    /**
     * Fills the price labels once billing is ready. It stops, leaving the layout texts unchanged,
     * when subsData is null or when getSubsInfo returns null for either SKU.
     */
    @Override
    public void onBillingInitialized() {
        super.onBillingInitialized();
        if (subsData == null) return;
        SubscriptonPageV2Model.V2Bean v2 = subsData.getV2();
        // Button 1 is the monthly product and button 2 the yearly one; onViewClicked buys these
        // same ids.
        String monthlySubsId = v2.getButton1_inapp_type_android();
        String yearlySubsId = v2.getButton2_inapp_type_android();
        SkuDetails mySub = getSubsInfo(monthlySubsId);
        SkuDetails myYearlySub = getSubsInfo(yearlySubsId);
        if (mySub == null || myYearlySub == null) return;
        String monthlyFormattedPrice = mySub.priceText;

        String yearlyFromattedPrice = myYearlySub.priceText;
        String currencyCode = myYearlySub.currency;
        // Currency.getInstance throws IllegalArgumentException if the store's code is not an ISO
        // 4217 code.
        Currency currency = Currency.getInstance(myYearlySub.currency);
        // The page texts carry "XXX" as a placeholder for the store-formatted price.
        btnMonthly.setText(v2.getButton1_inapp_price_text().replace("XXX", monthlyFormattedPrice));
        btnYearly.setText(v2.getButton2_inapp_price_text().replace("XXX", yearlyFromattedPrice));
        // Yearly price divided by its duration in months, truncated by the int cast. For example,
        // 59.99 over 12 months gives 4.99…, shown as the symbol, a space and 4.
        tvPerMonth.setText(v2.getPer_month_text().replace("XXX", currency.getSymbol() + " " + (int) (myYearlySub.priceValue / v2.getBtn_2_subs_duration_in_months())));

    }

    /**
     * Configures the WebView and loads the bundled page; every link tapped inside it is handed to
     * an outside viewer rather than loaded in place.
     */
    private void setupWebView() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override                                                                              //Handles SSL errors
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {//CANCEL LOAD AND SHOW SSL DIALOG
                // On any certificate error the load is cancelled before the dialog is shown.
                handler.cancel();
                new AlertDialog.Builder(NewPremiumActivity.this)
                        .setTitle(NewPremiumActivity.this.getResources().getString(R.string.app_name))
                        .setMessage("SSL certificate is invalid")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String newUrl = url;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    newUrl = "http://" + url;
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                startActivity(browserIntent);
                // Returning true stops the WebView from loading the URL itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl("file:///android_asset/webpages/new_premium_page.html");

    }

    /**
     * Success returns RESULT_OK to the caller and closes with the slide-down animation; failure
     * shows a toast and keeps the screen open.
     */
    @Override
    public void OnProductPurchased(boolean isSuccessful) {
        if (isSuccessful) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        } else {
            Toast.makeText(this, getString(R.string.err_something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.btnClose, R.id.btnMonthly, R.id.btnYearly})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnClose:
                onBackPressed();
                break;
            case R.id.btnMonthly:
                // The AppData SKU is the default; a parsed page description overrides it with its
                // own button-1 id.
                String monthlyInappID = appData.getInapp_data().getSku_1month();
                if (subsData != null) {
                    SubscriptonPageV2Model.V2Bean v2 = subsData.getV2();
                    monthlyInappID = v2.getButton1_inapp_type_android();
                }
                requestPurchase(monthlyInappID);
                break;
            case R.id.btnYearly:
                // Same rule for the yearly button: the AppData 12-month SKU unless the page
                // description supplies a button-2 id.
                String yearlyInappID = appData.getInapp_data().getSku_12month();
                if (subsData != null) {
                    SubscriptonPageV2Model.V2Bean v2 = subsData.getV2();
                    yearlyInappID = v2.getButton2_inapp_type_android();
                }
                requestPurchase(yearlyInappID);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On a forced page, back does nothing at all, not even the default handling.
        if (subsData != null && subsData.getMain_premium_forcemechanism().equalsIgnoreCase("on")) return;
        if (forConnect) {
            // Without this flag the result stays at the activity default, RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
}
