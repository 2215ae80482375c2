/*
 * Shows a titled page in a WebView, chosen by intent extras, with an optional feedback panel
 * holding like, dislike, feedback and support buttons. onCreate reads the extras, lays out and
 * colours the screen, opens a dialog through MyApplication.DialogStart, then loads either a
 * bundled asset page or the given URL. myWebClient keeps link navigation inside the WebView and
 * calls MyApplication.DialogStop when a page finishes. Button taps arrive in onViewClicked, which
 * closes the screen, opens FeedbackActivity, calls the support email share, or stores a like or
 * dislike in selectedType and redraws both buttons through highlightButton.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;

public class WebviewActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.layoutFeedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.topPanel)
    RelativeLayout topPanel;
    @BindView(R.id.btnLike)
    ImageButton btnLike;
    @BindView(R.id.btnDislike)
    ImageView btnDislike;
    @BindView(R.id.btnGiveFeedback)
    TextView btnGiveFeedback;
    @BindView(R.id.btnContactSupport)
    TextView btnContactSupport;

    /**
     * Set from the showFeedback extra in onCreate, and false when the launching intent does not
     * carry that extra.
     */
    boolean showFeedbackOptions = false;
    private String heading_str = "";
    private String main_url = "";
    /**
     * Starts at NONE and is changed only by the like and dislike taps in onViewClicked.
     */
    FeedBackType selectedType=FeedBackType.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // The title extra goes to tvTitle, and the url extra decides below which page is loaded.
        heading_str = getIntent().getExtras().getString("title");
        main_url = getIntent().getExtras().getString("url");
        String titleColor = getIntent().getExtras().getString("TITLE_COLOR");
        int title_text_color = getResources().getColor(R.color.dark_blue);
        int background_color = getResources().getColor(R.color.white);
        MyApplication.DialogStart(WebviewActivity.this);

        // The hasExtra check keeps the default of false when the launcher passes no showFeedback
        // value.
        if (getIntent().hasExtra("showFeedback")) {
            showFeedbackOptions = getIntent().getExtras().getBoolean("showFeedback");

        } else {
            showFeedbackOptions = false;
        }

        // With the feedback panel, the WebView wraps its content so the panel below it stays
        // reachable. Without it, the WebView fills the parent.
        if (showFeedbackOptions) {
            layoutFeedback.setVisibility(View.VISIBLE);

            parentPanel.setBackgroundColor(getResources().getColor(R.color.white));
            tvTitle.setTextColor(getResources().getColor(R.color.Black));
            btnBack.setImageResource(R.drawable.ic_arrow_back);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            webview.setLayoutParams(layoutParams);

        } else {
            layoutFeedback.setVisibility(View.GONE);

            parentPanel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            btnBack.setImageResource(R.drawable.ic_arrow_back);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            webview.setLayoutParams(layoutParams);
        }

        tvTitle.setText(heading_str);
        webview.setWebViewClient(new myWebClient());
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Runs after the feedback branch, so the parentPanel background set there is replaced.
        // TITLE_DARK gives dark_blue to the top panel, the parent panel and the WebView, and any
        // other value gives white.
        if (titleColor.equalsIgnoreCase("TITLE_DARK")) {
            topPanel.setBackgroundResource(R.color.dark_blue);
            parentPanel.setBackgroundResource(R.color.dark_blue);
            webview.setBackgroundResource(R.color.dark_blue);
        } else {
            topPanel.setBackgroundResource(R.color.white);
            parentPanel.setBackgroundResource(R.color.white);
            webview.setBackgroundResource(R.color.white);
        }
        // Applied after the block above, so a URL containing AboutSubscriptionsNew ends with a
        // dark_blue WebView background even when the title style is light.
        if (main_url.contains("AboutSubscriptionsNew")) {
            webview.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        }
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // An empty url closes the screen through onBackPressed, which calls finish.
        if (main_url.equalsIgnoreCase("")) {
            onBackPressed();
        }
        // Known help and policy page names are matched as URL suffixes and served from bundled
        // assets instead of the network. The first matching branch wins: a url ending in
        // Cantconnecth2 loads cantconnecth2.html, and a url matching no suffix is loaded as given.
        if (main_url.endsWith("AppTermsAndConditions")) {
            webview.loadUrl("file:///android_asset/webpages/about_us_t_and_c.html");
        } else if (main_url.endsWith("privacy_policy")) {
            webview.loadUrl("file:///android_asset/webpages/privacy_policy_blue.html");
        } else if (main_url.endsWith("AboutSubscriptionsNew?custom_color=0")) {

            // This branch matches only when the url ends with this exact query string.
            // AboutSubscriptionsNew with any other custom_color value falls through to loading the
            // url itself.
            webview.loadUrl("file:///android_asset/webpages/about_us_about_subs.html");

        } else if (main_url.endsWith("PaymentSubscriptionh1")) {
            webview.loadUrl("file:///android_asset/webpages/faq_payment_h1.html");
        } else if (main_url.endsWith("PaymentSubscriptionh2")) {

            webview.loadUrl("file:///android_asset/webpages/faq_payment_h2.html");

        } else if (main_url.endsWith("Cantconnecth1")) {
            webview.loadUrl("file:///android_asset/webpages/cantconnecth1.html");
        } else if (main_url.endsWith("Cantconnecth2")) {
            webview.loadUrl("file:///android_asset/webpages/cantconnecth2.html");
        } else if (main_url.endsWith("Cantconnecth3")) {
            webview.loadUrl("file:///android_asset/webpages/cantconnecth3.html");
        } else if (main_url.endsWith("Cantaccesswebh1")) {
            webview.loadUrl("file:///android_asset/webpages/cantaccesswebh1.html");
        } else if (main_url.endsWith("Cantaccesswebh2")) {
            webview.loadUrl("file:///android_asset/webpages/cantaccesswebh2.html");
        } else if (main_url.endsWith("Cantaccesswebh3")) {
            webview.loadUrl("file:///android_asset/webpages/cantaccesswebh3.html");
        } else if (main_url.endsWith("Cantaccesswebh4")) {
            webview.loadUrl("file:///android_asset/webpages/cantaccesswebh4.html");
        } else if (main_url.endsWith("Cantaccesswebh5")) {
            webview.loadUrl("file:///android_asset/webpages/cantaccesswebh5.html");
        } else if (main_url.endsWith("Profileinstallationh1")) {
            webview.loadUrl("file:///android_asset/webpages/profileinstallationh1.html");
        } else if (main_url.endsWith("Profileinstallationh2")) {
            webview.loadUrl("file:///android_asset/webpages/profileinstallationh2.html");
        } else if (main_url.endsWith("HowSecurenetWorkh1")) {
            webview.loadUrl("file:///android_asset/webpages/howsecurenetworkh1.html");
        } else if (main_url.endsWith("HowSecurenetWorkh2")) {
            webview.loadUrl("file:///android_asset/webpages/howsecurenetworkh2.html");
        } else if (main_url.endsWith("HowSecurenetWorkh3")) {
            webview.loadUrl("file:///android_asset/webpages/howsecurenetworkh3.html");
        } else if (main_url.endsWith("HowSecurenetWorkh4")) {
            webview.loadUrl("file:///android_asset/webpages/howsecurenetworkh4.html");
        } else if (main_url.endsWith("HowSecurenetWorkh5")) {
            webview.loadUrl("file:///android_asset/webpages/howsecurenetworkh5.html");

        } else {
            webview.loadUrl(main_url);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnGiveFeedback, R.id.btnLike, R.id.btnDislike, R.id.btnContactSupport})
    public void onViewClicked(View view) {
        // MyApplication.preventMultiClick receives the tapped view before the switch dispatches on
        // its id.
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnContactSupport:
                MyApplication.getInstance().shareEmail();
                break;
            case R.id.btnDislike:
                // The choice is stored first so that highlightButton draws the new state.
                selectedType=FeedBackType.DISLIKE;
                highlightButton();
                break;
            case R.id.btnGiveFeedback:
                // Opens FeedbackActivity on top without finishing this screen, so returning from
                // it comes back here.
                startActivity(new Intent(WebviewActivity.this, FeedbackActivity.class));
                break;
            case R.id.btnLike:
                selectedType=FeedBackType.LIKE;
                highlightButton();
                break;
        }
    }

    /**
     * Resets both buttons to their unselected drawables, then marks only the one matching
     * selectedType. NONE leaves both unselected, and tapping like after dislike moves the
     * highlight instead of showing both as selected.
     */
    private void highlightButton() {
        btnLike.setBackgroundResource(R.drawable.ic_like_unselect);
        btnDislike.setBackgroundResource(R.drawable.ic_dislike_unselect);
        switch (selectedType) {
            case LIKE:
                btnLike.setBackgroundResource(R.drawable.ic_like_select);
                break;
            case DISLIKE:
                btnDislike.setBackgroundResource(R.drawable.ic_dislike_select);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Paired with the dialog that onCreate opens: the dialog stays up until onPageFinished runs.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for each finished page, including pages reached by following links, so
            // DialogStop can be called more than once per dialog.
            MyApplication.DialogStop();
            super.onPageFinished(view, url);
        }

    }


    /**
     * Thumb state held in selectedType, where NONE means no choice has been made yet.
     */
    enum FeedBackType {
        NONE(),
        LIKE(),
        DISLIKE()
    }
}
