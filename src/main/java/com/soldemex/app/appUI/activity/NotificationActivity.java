/*
 * Toggles a notification preference stored in Hawk under "notification_settings", which defaults
 * to true. The toggle button's image reflects the current value, and every tap flips the value,
 * saves it and redraws the image.
 */
package com.soldemex.app.appUI.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.orhanobut.hawk.Hawk;

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnChangeNotifications)
    ImageView btnChangeNotifications;

    /**
     * The initial value is replaced in onCreate by the stored preference.
     */
    boolean notificationCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        // Seeding true on first run keeps the next line from unboxing a null into the primitive
        // boolean.
        if (Hawk.get("notification_settings") == null) {
            Hawk.put("notification_settings", true);
        }

        notificationCheck = Hawk.get("notification_settings");
        setBtnChangeNotifications();

    }

    private void setBtnChangeNotifications() {
        if (notificationCheck) {
            btnChangeNotifications.setImageResource(R.mipmap.btn_notification_on);
        } else {
            btnChangeNotifications.setImageResource(R.mipmap.btn_notification_off);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnChangeNotifications})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnChangeNotifications:
                // The new value is saved at once, so it holds even if the screen is closed right
                // after the tap.
                notificationCheck = !notificationCheck;
                Hawk.put("notification_settings", notificationCheck);
                setBtnChangeNotifications();
                break;
        }
    }
}
