/*
 * Shows a notice after a connection. Opening it stores false under "first_connection" in Hawk, and
 * either a right swipe or the Got It button closes it.
 */
package com.soldemex.app.appUI.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.OnSwipeTouchListener;
import com.orhanobut.hawk.Hawk;

public class NewlyConnectedActivity extends AppCompatActivity{

    @BindView(R.id.btnGotIt)
    TextView btnGotIt;
    @BindView(R.id.parentLayout)
    ScrollView parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newly_connected);
        ButterKnife.bind(this);
        // A right swipe finishes directly, without going through onBackPressed.
        parentLayout.setOnTouchListener(new OnSwipeTouchListener(this){
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });
        // The flag is written on every open, so a single display is enough to mark the notice as
        // seen.
        Hawk.put("first_connection", false);
    }

    @OnClick(R.id.btnGotIt)
    public void onViewClicked() {
        onBackPressed();
    }
}
