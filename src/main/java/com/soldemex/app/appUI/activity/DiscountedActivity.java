/*
 * Shows a time-limited discount offer for an in-app subscription, with a countdown, an embedded
 * local HTML page, and prices filled in once billing is ready. onCreate resumes or starts the
 * offer session in DiscountPageHandler and runs a CountDownTimer that closes the screen when time
 * runs out. onBillingInitialized looks up the discounted and base products named in
 * DiscountPageHandler's FCM data, then derives the percentage and saving shown. The subscribe
 * button requests a purchase only after that step has set rcInappType, and a successful purchase
 * finishes the activity.
 */
package com.soldemex.app.appUI.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.SkuDetails;
import com.soldemex.app.R;
import com.soldemex.app.Utils.DiscountPageHandler;
import com.soldemex.app.Utils.MyApplication;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.concurrent.TimeUnit;

public class DiscountedActivity extends BaseInAppActivity {

    private static final String TAG = "DiscountedActivity";
    /**
     * Hours, minutes and seconds, each zero-padded to two digits, used for the countdown text.
     */
    private static final String FORMAT = "%02d:%02d:%02d";

    String WEB_URL = "https://admin.appservice.example/AboutSubscriptionsNew?white=1";
    /**
     * Seconds left on the offer when this screen opens; the countdown timer is built from it.
     */
    long timeInSec;
    /**
     * Set from the FROM_NOTIFICATION extra; when true, leaving this screen opens MainActivity
     * first.
     */
    boolean fromNotificationClick = false;
    /**
     * Product ids read from the FCM data in onBillingInitialized; rcInappType stays null until
     * then, which keeps the subscribe button inactive.
     */
    private String rcInappType, baseInAppType;

    @BindView(R.id.btnCancel)
    ImageView btnCancel;
    @BindView(R.id.discountLayout)
    LinearLayout discountLayout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvNewPrice)
    TextView tvNewPrice;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.btnSubscription)
    RelativeLayout btnSubscription;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvDiscountPercent)
    TextView tvDiscountPercent;
    @BindView(R.id.tvSaveAmount)
    TextView tvSaveAmount;
    @BindView(R.id.tvDiscountHeading)
    TextView tvDiscountHeading;
    @BindView(R.id.btnSubscriptionText)
    TextView btnSubscriptionText;
    @BindView(R.id.tvSpace)
    TextView tvSpace;
    @BindView(R.id.parentScrollView)
    ScrollView parentScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounted);
        ButterKnife.bind(this);
        // Only schedules the layout measurement; the measurement itself runs after the first
        // layout pass.
        initShowTerms();
        if (getIntent().getExtras() != null) {
            fromNotificationClick = getIntent().getBooleanExtra("FROM_NOTIFICATION", false);
        }

        // Whole seconds since the epoch, the same unit as the timestamp stored in
        // DiscountPageHandler.
        long timeStampInSec = System.currentTimeMillis() / 1000;

        // A session that has already started keeps its original start time, so reopening the
        // screen resumes the countdown instead of restarting it.
        if (DiscountPageHandler.isCurrentSessionStarted()) {
            long savedTime = DiscountPageHandler.getCurrentTimerTimestamp();
            timeInSec = timeStampInSec - savedTime;
            // While elapsed time is below the total, the remainder is shown: with a 30-minute
            // count (1800 s) and 600 s elapsed, timeInSec becomes 1200.
            if (timeInSec < (DiscountPageHandler.getRcTimerCount() * 60L)) {
                timeInSec = (DiscountPageHandler.getRcTimerCount() * 60L) - timeInSec;
            }
        } else {
            // On the first opening the full count is used, and the start time is saved so later
            // openings measure elapsed time from it.
            timeInSec = DiscountPageHandler.getRcTimerCount() * 60L;
            DiscountPageHandler.setCurrentTimerTimestamp(timeStampInSec);
            DiscountPageHandler.setIsCurrentSessionStarted(true);
        }
        DiscountPageHandler.getRcInappType();
        // Strikes through the base price so it reads as the old price.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        setupWebView();
        // Ticks every 1000 ms; the total is timeInSec converted to milliseconds.
        new CountDownTimer(timeInSec * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Each field subtracts the larger units already shown: 3,725,000 ms gives 1 hour,
                // 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, displayed as 01:02:05.
                tvTimer.setText("" + String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                tvTimer.setText("-");
                // Expiry turns the discount off for the whole session, not just this screen,
                // before closing with the slide-down animation.
                DiscountPageHandler.setDiscountEnableForCurrentSession(false);
                finish();
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            }
        }.start();


    }

    /**
     * Pads the bottom of the scrolling content so the subscription text sits near the bottom edge
     * of the visible screen, and makes tapping that text scroll to the end.
     */
    private void initShowTerms() {

        // Posted so it runs after layout, when getY and getLocationOnScreen return measured
        // positions rather than zero.
        tvSpace.post(new Runnable() {
            @Override
            public void run() {


                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                int screenHeight = dm.heightPixels;
                int navBarHeight = MyApplication.getNavigationBarHeight(DiscountedActivity.this);
                // The height available above the navigation bar.
                screenHeight = screenHeight - navBarHeight;
                float textViewTerms = tvSpace.getY();
                int[] subsYLocation = new int[2];
                btnSubscriptionText.getLocationOnScreen(subsYLocation);
                float subsY = subsYLocation[1];

                Log.d("MEASURE", "screen height: " + screenHeight);
                Log.d("MEASURE", "subsY: " + subsY);

                // Distance from the top of the text to that limit, plus 25 dp minus 10 dp in
                // pixels; for example, height 1800, text at 1500 and density 2 give 300 + 50 − 20
                // = 330 px.
                int diff = (int) (screenHeight - subsY) + (int) Math.ceil(25 * getResources().getDisplayMetrics().density) -
                        (int) Math.ceil(10 * getResources().getDisplayMetrics().density);
                // A zero or negative gap means the text already reaches the bottom, so nothing is
                // resized.
                if (diff > 0) {
                    Log.d("MEASURE", "diff: " + diff);
                    tvSpace.setHeight(diff);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Shifts the text down by half the navigation bar height, or not at all when
                    // there is no bar.
                    int topMargin = navBarHeight > 0 ? navBarHeight / 2 : 0;
                    layoutParams.setMargins(0, topMargin, 0, 0);
                    btnSubscriptionText.setLayoutParams(layoutParams);

                }


            }
        });
        btnSubscriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentScrollView.setSmoothScrollingEnabled(true);
                // Jumps to the bottom of the scroll view, past the added padding.
                parentScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void OnInAppPurchaseFetched() {

    }

    @Override
    public void onBillingInitialized() {
        super.onBillingInitialized();
        // Both product ids come from the FCM data held by DiscountPageHandler, so the products
        // compared follow that data.
        DiscountPageHandler.DiscountFCM fcmData = DiscountPageHandler.getFcmData();
        rcInappType = fcmData.getDiscount_page_inapp_type_android();
        baseInAppType = fcmData.getDiscount_page_base_inapp_type_android();
        SkuDetails skuDetails = getSubsInfo(rcInappType);
        SkuDetails baseSkuDetails = getSubsInfo(baseInAppType);

        // If either product's details are unavailable, every price view keeps its layout text and
        // no discount is computed.
        if (skuDetails != null && baseSkuDetails != null) {
            tvDuration.setText(fcmData.getInapp_duration());
            // Replaces the XXX placeholder in the FCM price text with the discounted product's
            // formatted price.
            tvNewPrice.setText(fcmData.getDiscount_price_text().replace("XXX", skuDetails.priceText));

            Double newPrice = skuDetails.priceValue;
            Double previousPrice = baseSkuDetails.priceValue;


            Currency currency = Currency.getInstance(skuDetails.currency);

            double differencePrice = previousPrice - newPrice;
            // The saving as a share of the base price: base 10.00 and new 6.00 give 4.0 / 10.00 ×
            // 100 = 40.0, which df prints with one decimal.
            double percentage = (differencePrice /baseSkuDetails.priceValue) * 100;

            DecimalFormat df = new DecimalFormat("0.0");


            String discountText = getResources().getString(R.string.get_premium_on_n40_discount);
            // The string resource holds a literal 40%, which is swapped for the computed value, so
            // a 25% saving reads 25.0% in the heading.
            discountText = discountText.replace("40%", df.format(percentage) + "%");
            tvDiscountHeading.setText(discountText);

            tvDiscountPercent.setText(df.format(percentage) + "% off");
            tvOldPrice.setText(baseSkuDetails.priceText);
            // The currency symbol comes from the discounted product's currency code and is
            // followed by the plain double, so a saving of 4.0 shows as the symbol then 4.0.
            tvSaveAmount.setText(currency.getSymbol() + String.valueOf(differencePrice));
        }
    }


    @Override
    public void OnProductPurchased(boolean isSuccessfull) {
        // Only a successful purchase closes the offer; otherwise the screen stays open.
        if (isSuccessfull) {
            finish();
        }
    }

    /**
     * Configures the WebView and loads the bundled discount page from app assets; links inside it
     * open outside the app.
     */
    private void setupWebView() {
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                // The load is cancelled before the dialog appears, so a page whose certificate
                // fails is not displayed.
                sslErrorHandler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(DiscountedActivity.this);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage("SSL certificate is invalid");
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                String finalURl = url;

                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    finalURl = "http://" + url;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalURl));
                startActivity(intent);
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
        // Enable Javascript and DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        // Set Background color to opaque
        webView.setBackgroundColor(Color.BLUE);

        // Enable plugins
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl("file:///android_asset/webpages/discount_page.html");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to the screen counts again.
        MyApplication.logFirebaseEvent("discount_popup_shown");
    }

    @OnClick({R.id.btnCancel, R.id.btnSubscription})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnCancel:
                onBackPressed();
                break;
            case R.id.btnSubscription:
                // A tap before billing has set rcInappType does nothing.
                if (rcInappType == null) {
                    return;
                }
                requestPurchase(rcInappType);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, MainActivity is started before this
        // screen closes, so the user lands on the home screen.
        if (fromNotificationClick) {
            Intent intentHome = new Intent(DiscountedActivity.this, MainActivity.class);
            startActivity(intentHome);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }


}
