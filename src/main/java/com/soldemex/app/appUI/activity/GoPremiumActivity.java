/*
 * Shows the premium page from the app data's in-app bean: a header, three selling points and four
 * plan buttons. setPlan sets each button's price text and the product it buys. When the app data
 * or its in-app bean is absent, the texts stay as the layout has them and no plan button gets a
 * listener. The forConnect flag, read from the intent, decides whether leaving by back or by the
 * close button reports RESULT_OK. A successful purchase reports RESULT_OK whatever the flag.
 */
package com.soldemex.app.appUI.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.InappDataBean;

/**
 * The "v1" premium page: every plan of the app data's in-app offer, one button each. Opened with
 * FOR_CONNECT, closing it returns RESULT_OK so the connect goes on, as NewPremiumActivity does.
 */
public class GoPremiumActivity extends BaseInAppActivity {

    private boolean forConnect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_premium);
        // Defaults to false, so a caller that sends no FOR_CONNECT extra gets the default canceled
        // result when the user backs out.
        forConnect = getIntent().getBooleanExtra("FOR_CONNECT", false);
        findViewById(R.id.btnClose).setOnClickListener(v -> onBackPressed());

        AppData appData = MyApplication.getAppData();
        InappDataBean inapp = appData == null ? null : appData.getInapp_data();
        // Returning here leaves every plan button without a listener, so no purchase can start
        // from this screen.
        if (inapp == null) return;
        ((TextView) findViewById(R.id.tvHeader)).setText(inapp.getPremium_page_header_text());
        ((TextView) findViewById(R.id.tvPoint1)).setText(inapp.getPremium_page_point1_text());
        ((TextView) findViewById(R.id.tvPoint2)).setText(inapp.getPremium_page_point2_text());
        ((TextView) findViewById(R.id.tvPoint3)).setText(inapp.getPremium_page_point3_text());
        setPlan(R.id.btnPlan1Week, inapp.getBtn_price_1week(), inapp.getSku_1week());
        setPlan(R.id.btnPlan3Months, inapp.getBtn_price_3month(), inapp.getSku_3month());
        setPlan(R.id.btnPlan6Months, inapp.getBtn_price_6month(), inapp.getSku_6month());
        setPlan(R.id.btnPlan12Months, inapp.getBtn_price_12month(), inapp.getSku_12month());
    }

    /**
     * Each listener captures its own productId, so a tap on one button always requests that
     * button's product.
     */
    private void setPlan(int buttonId, String priceText, String productId) {
        TextView button = findViewById(buttonId);
        button.setText(priceText);
        button.setOnClickListener(v -> {
            MyApplication.preventMultiClick(v);
            requestPurchase(productId);
        });
    }

    @Override
    public void OnInAppPurchaseFetched() {
    }

    @Override
    public void OnProductPurchased(boolean isPurchased) {
        if (isPurchased) {
            // RESULT_OK is set before finish so the caller receives it with the closing.
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.err_something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (forConnect) {
            setResult(RESULT_OK);
        }
        finish();
        // This is called right after finish, so the slide-to-bottom animation applies to this
        // closing.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
}
