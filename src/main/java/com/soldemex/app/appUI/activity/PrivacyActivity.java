/*
 * Shows the privacy consent screen and records the user's choice. onCreate reads the FROM_ABOUT
 * extra to pick the buttons, turns the privacy-policy phrase inside tvPrivacyPolicy into a bold,
 * coloured link to the terms page in WebviewActivity, and lets a right swipe close the screen.
 * Accept and cancel write the "privacy_accepted" flag to Hawk and report RESULT_OK or
 * RESULT_CANCELED to the caller. Accepting from the About path only closes the screen. The
 * isFromAbout flag set in onCreate is the state that onViewClicked reads later.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.OnSwipeTouchListener;
import com.orhanobut.hawk.Hawk;

public class PrivacyActivity extends AppCompatActivity {
    @BindView(R.id.btnAccept)
    TextView btnAccept;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnSubscriptionTerms)
    TextView btnSubscriptionTerms;
    @BindView(R.id.btnPrivacyPolicy)
    TextView btnPrivacyPolicy;
    @BindView(R.id.btnTermsOfUse)
    TextView btnTermsOfUse;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    /**
     * Phrase searched for inside the explanatory text; where it is found decides which characters
     * become the link.
     */
    @BindString(R.string.privacy_policy)
    String privacyPolicy;

    /**
     * Stays false when no extras are passed, so the screen then acts as the consent step.
     */
    private Boolean isFromAbout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);

        // Without extras the buttons keep the text and visibility the layout gives them.
        if (getIntent().getExtras() != null) {
            isFromAbout = getIntent().getBooleanExtra("FROM_ABOUT", false);
            // When opened from About the screen is read-only, with a single OK button and no
            // cancel.
            if (isFromAbout) {
                btnAccept.setText(R.string.ok);
                btnCancel.setVisibility(View.GONE);
            } else {
                btnAccept.setText(R.string.accept_and_continue);
                btnCancel.setVisibility(View.VISIBLE);
            }
        }


        // Offsets are found in the text the layout put into tvPrivacyPolicy but applied to the
        // string resource built below, so both must hold privacyPolicy at the same position.
        // indexOf returns -1 when the phrase is absent. Example: the phrase found at 40 with
        // length 14 gives the range 40 to 54, end exclusive.
        int startText = tvPrivacyPolicy.getText().toString().indexOf(privacyPolicy);
        int endText = startText + privacyPolicy.length();
        // Same range as startText and endText, reused for the bold and colour spans.
        int fontStart = tvPrivacyPolicy.getText().toString().indexOf(privacyPolicy);
        int fontEnd = fontStart + privacyPolicy.length();

        // Tapping the phrase opens the same terms page as btnPrivacyPolicy.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(PrivacyActivity.this,
                        WebviewActivity.class)
                        .putExtra("title", getString(R.string.privacy_and_terms))
                        .putExtra("TITLE_COLOR", "TITLE_DARK")
                        .putExtra("url", "https://admin.provider.example/AppTermsAndConditions"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.privacy_for_more_information_please_read_our_privacy_policy));
        // With no match no span is added, and the text shows as plain copy that cannot be tapped.
        if (startText > -1) {
            //finding part of text which you want to highlight and add font and click listener
            spannableString.setSpan(clickableSpan, startText, endText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fontStart, fontEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //Set color for text
            try {
                String colorCode = "#1F98ED";
                // Color.parseColor throws IllegalArgumentException on a malformed code; the catch
                // then leaves the link bold and clickable but uncoloured.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorCode)), fontStart, fontEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvPrivacyPolicy.setText(spannableString);
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance()); // to make the span clickable

        // A right swipe anywhere on the layout closes the screen without setting a result or
        // touching the stored flag.
        parentLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });
    }

    /**
     * Left empty so the back key does nothing; the screen closes only through its buttons or a
     * right swipe.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Hawk.get("privacy_accepted", false);
    }

    @OnClick({R.id.btnAccept, R.id.btnCancel})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnAccept:
                // From About, accepting writes nothing and sets no result, so the caller gets the
                // activity's default RESULT_CANCELED.
                if (!isFromAbout) {
                    Hawk.put("privacy_accepted", true);
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.btnCancel:
                // Declining stores false explicitly, so it overwrites a previous acceptance.
                MyApplication.logFirebaseEvent("privacy_consent_failed");
                Hawk.put("privacy_accepted", false);
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Each button opens WebviewActivity with a title, a dark title style and a page address;
     * btnPrivacyPolicy and btnTermsOfUse open the same page.
     */
    @OnClick({R.id.btnSubscriptionTerms, R.id.btnPrivacyPolicy, R.id.btnTermsOfUse})
    public void onButtonsClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnSubscriptionTerms:
                startActivity(new Intent(this,
                        WebviewActivity.class)
                        .putExtra("title", getString(R.string.about_subscriptions))
                        .putExtra("TITLE_COLOR", "TITLE_DARK")
                        .putExtra("url", "https://admin.provider.example/AboutSubscriptions"));
                break;
            case R.id.btnPrivacyPolicy:
                startActivity(new Intent(this,
                        WebviewActivity.class)
                        .putExtra("title", getString(R.string.privacy_and_terms))
                        .putExtra("TITLE_COLOR", "TITLE_DARK")
                        .putExtra("url", "https://admin.provider.example/AppTermsAndConditions"));
                break;
            case R.id.btnTermsOfUse:
                startActivity(new Intent(this,
                        WebviewActivity.class)
                        .putExtra("title", getString(R.string.privacy_and_terms))
                        .putExtra("TITLE_COLOR", "TITLE_DARK")
                        .putExtra("url", "https://admin.provider.example/AppTermsAndConditions"));
                break;
        }
    }
}
