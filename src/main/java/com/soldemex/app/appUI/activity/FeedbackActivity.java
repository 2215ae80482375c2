/*
 * Feedback screen with problem and email fields, where the close button, the send button and the
 * back key each just finish the activity.
 */
package com.soldemex.app.appUI.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;

public class FeedbackActivity extends AppCompatActivity{

    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.etProblem)
    EditText etProblem;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.btnSend)
    TextView btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnClose, R.id.btnSend})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnClose:
                onBackPressed();
                break;
            // Send takes the same path as close and ends in onBackPressed.
            case R.id.btnSend:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, with no transition override and no other step.
        finish();
    }
}
