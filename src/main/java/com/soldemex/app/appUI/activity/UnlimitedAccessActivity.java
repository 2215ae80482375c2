/*
 * Fills the header from the in-app bean's premium page header and the one button from the bean's
 * one-button popup text. That button buys the bean's one-button product. With no app data or no
 * in-app bean, the screen keeps its layout texts and the button does nothing. OnProductPurchased
 * closes the screen on success and shows a toast on failure.
 */
package com.soldemex.app.appUI.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.InappDataBean;

/**
 * The one-button offer of the app data: its button text and the product it buys.
 */
public class UnlimitedAccessActivity extends BaseInAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlimited_access);
        findViewById(R.id.btnClose).setOnClickListener(v -> onBackPressed());

        AppData appData = MyApplication.getAppData();
        InappDataBean inapp = appData == null ? null : appData.getInapp_data();
        if (inapp == null) return;
        ((TextView) findViewById(R.id.tvHeader)).setText(inapp.getPremium_page_header_text());
        TextView btnSubscribe = findViewById(R.id.btnSubscribe);
        btnSubscribe.setText(inapp.getOne_btn_popup_btn_text());
        btnSubscribe.setOnClickListener(v -> {
            MyApplication.preventMultiClick(v);
            // The product id is read from the bean at tap time, not when the screen is built.
            requestPurchase(inapp.getInapp_type_one_btn_popup());
        });
    }

    @Override
    public void OnInAppPurchaseFetched() {
    }

    @Override
    public void OnProductPurchased(boolean isPurchased) {
        if (isPurchased) {
            finish();
        } else {
            Toast.makeText(this, getString(R.string.err_something_wrong), Toast.LENGTH_LONG).show();
        }
    }
}
