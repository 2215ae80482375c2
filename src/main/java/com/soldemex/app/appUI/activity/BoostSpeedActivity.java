/*
 * Reads the boost_speed JSON from RemoteConfigHandler once in onCreate and fills the header,
 * description and button from its title, description and button_text keys. The button is tied to
 * requestPurchase with the value of the sku key. The outcome comes back through the
 * BaseInAppActivity callback OnProductPurchased: success closes the screen, and failure shows a
 * toast and leaves it open.
 */
package com.soldemex.app.appUI.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RemoteConfigHandler;

import org.json.JSONObject;

/**
 * The speed boost offer as remote config boost_speed describes it: title, description, button
 * text and the product it buys.
 */
public class BoostSpeedActivity extends BaseInAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_speed);
        findViewById(R.id.btnClose).setOnClickListener(v -> onBackPressed());
        try {
            // A malformed string or any missing key throws, which stops setup at that step. Views
            // already set keep their new text, the later ones keep the layout's text, and the
            // button gets no purchase handler if sku or anything before it is missing. The catch
            // only prints the trace.
            JSONObject boost = new JSONObject(RemoteConfigHandler.getBoostSpeed());
            ((TextView) findViewById(R.id.tvHeader)).setText(boost.getString("title"));
            ((TextView) findViewById(R.id.tvDescription)).setText(boost.getString("description"));
            TextView btnSubscribe = findViewById(R.id.btnSubscribe);
            btnSubscribe.setText(boost.getString("button_text"));
            String productId = boost.getString("sku");
            btnSubscribe.setOnClickListener(v -> {
                MyApplication.preventMultiClick(v);
                requestPurchase(productId);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when product details arrive, because the button already carries its product
     * id.
     */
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
