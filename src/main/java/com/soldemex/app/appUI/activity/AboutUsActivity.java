/*
 * Shows the app version from MyApplication.getAppVersion and opens PrivacyActivity from its
 * privacy button.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;

/**
 * The app's version, and its privacy page in read-only form.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tvAppVersion)).setText(getString(R.string.app_version) + " " + MyApplication.getAppVersion());
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnPrivacy).setOnClickListener(v -> {
            // Stops a double tap from opening two privacy screens.
            MyApplication.preventMultiClick(v);
            // The FROM_ABOUT extra marks this launch for PrivacyActivity.
            startActivity(new Intent(this, PrivacyActivity.class).putExtra("FROM_ABOUT", true));
        });
    }
}
