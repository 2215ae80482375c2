package com.soldemex.app.appUI.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.appUI.activity.AboutUsActivity;
import com.soldemex.app.appUI.activity.MainActivity;
import com.soldemex.app.appUI.activity.MyAccountActivity;
import com.soldemex.app.appUI.activity.SettingsActivity;
import com.soldemex.app.appUI.activity.SignInActivity;

import java.util.Objects;

public class MenuFragment extends Fragment {

    @BindView(R.id.btnSignIn)
    public TextView btnSignIn;
    @BindView(R.id.tvUserEmail)
    TextView tvUserEmail;
    @BindView(R.id.layoutUserProfile)
    RelativeLayout layoutUserProfile;
    @BindView(R.id.labelPremium)
    public TextView labelPremium;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.layoutSignIn)
    public LinearLayout layoutSignIn;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.btnMyAccount)
    TextView btnMyAccount;
    @BindView(R.id.btnRestore)
    TextView btnRestore;
    @BindView(R.id.btnReinstall)
    TextView btnReinstall;
    @BindView(R.id.btnSettings)
    TextView btnSettings;
    @BindView(R.id.btnAbout)
    TextView btnAbout;
    @BindView(R.id.btnHelp)
    TextView btnHelp;
    @BindView(R.id.fragmentlayout)
    LinearLayout fragmentlayout;
    @BindView(R.id.btnForward)
    ImageView btnForward;
    @BindView(R.id.topLayout)
    FrameLayout topLayout;
    MainActivity activity;

    public MenuFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_sidemenu, container, false);

        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (HawkUtils.isUserLogin()) {
            btnSignIn.setVisibility(View.GONE);
            layoutSignIn.setVisibility(View.VISIBLE);

            if (HawkUtils.getUsername() != null && HawkUtils.getUsername().trim().length() > 0)
                tvEmail.setText(HawkUtils.getUsername());
            else
                tvEmail.setText("name@domain.com");

            if (HawkUtils.isPremium()) {
                labelPremium.setVisibility(View.VISIBLE);
            } else {
                labelPremium.setVisibility(View.GONE);
            }
            btnForward.setVisibility(View.VISIBLE);
        } else {

            btnSignIn.setVisibility(View.VISIBLE);
            layoutSignIn.setVisibility(View.GONE);
            btnForward.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btnMyAccount, R.id.btnRestore, R.id.btnReinstall, R.id.btnSettings, R.id.btnAbout, R.id.btnHelp, R.id.btnSignIn, R.id.topLayout})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);

        switch (view.getId()) {
            case R.id.topLayout:
            case R.id.btnMyAccount:
                Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.btnRestore:
                ((MainActivity) Objects.requireNonNull(getActivity())).restorePurchase();
                break;
            case R.id.btnReinstall:
                activity.prepareVpnService();
                break;
            case R.id.btnSettings:
                intent = new Intent(getActivity(), SettingsActivity.class);
                startActivityForResult(intent, 19623);
                break;
            case R.id.btnAbout:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.btnHelp:
                sendEmailIntent();
                break;
            case R.id.btnSignIn:

                startActivity(new Intent(getActivity(), SignInActivity.class));

                break;
        }

        Objects.requireNonNull(getActivity()).onBackPressed();

    }

    private void sendEmailIntent() {
        try {

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

            final String message = "Hello Dear SoldeMex Team,\n" +
                    "I would like to share the following feedback with you:\n\n\n" +
                    "\n\n\n\n\n\n\n\n\n\n\n\n\n\n" +
                    "Do not edit below this line:\n\n" +
                    "———————" +
                    "\n\nDevice ID:" + MyApplication.deviceId + "" +
                    "\nDevice Type: Android" +
                    "\nDevice Version: " + android.os.Build.VERSION.SDK_INT +
                    "\nApp Version: " + PackageInfoCompat.getLongVersionCode(pInfo) +
                    "\n" +
                    "———————";

            String[] emails = new String[]{"support@mail.example"};

            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help ");
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
//need this to prompts email client only
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } catch (Exception ee) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) getActivity();
    }
}
