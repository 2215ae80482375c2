/*
 * Shows a list of help topics and opens the help page for the tapped topic. The displayed title,
 * taken from the "title" extra, picks which string array fills the list. A tap maps the item text
 * to a help URL and opens WebviewActivity with it, or starts an email share for the "other issue"
 * entry. The title has to be on screen before the list is built, because getListItems reads it
 * back from the view.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.OnSwipeTouchListener;
import com.soldemex.app.appUI.adapter.ListClickListener;
import com.soldemex.app.appUI.adapter.ListOptionsAdapter;

public class ListOptionsActivity extends AppCompatActivity {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rvListOptions)
    RecyclerView rvListOptions;
    ListOptionsAdapter listOptionsAdapter;

    @BindView(R.id.topPanel)
    RelativeLayout topPanel;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    /**
     * This field is shared by the adapter and the click callback, so adapter positions index
     * directly into it.
     */
    String[] listTitles = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_options);
        ButterKnife.bind(this);

        // A right swipe anywhere on the parent layout acts like the back button.
        parentLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                ListOptionsActivity.this.onBackPressed();
            }
        });

        // Without the extra, the title stays at the layout's text and usually matches no array,
        // which leaves the list empty.
        if (getIntent().hasExtra("title"))
            tvTitle.setText(getIntent().getStringExtra("title"));

        getListDataFromIdentifier();
    }

    void getListDataFromIdentifier() {
        // This reads tvTitle, so it depends on the title having been set in onCreate first.
        listTitles = getListItems();
        listOptionsAdapter = new ListOptionsAdapter(this, listTitles, new ListClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position refers to the same array the adapter was built from, so it maps
                // back to the item text.
                handleListClick(listTitles[position]);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvListOptions.setLayoutManager(linearLayoutManager);
        rvListOptions.setAdapter(listOptionsAdapter);
        rvListOptions.setVisibility(View.VISIBLE);
    }

    /**
     * The displayed title is compared case-insensitively with localized string resources; for
     * example, a title equal to the payments_subscription string loads payments_subscription_arr.
     * When nothing matches, an empty array is returned and the list has no rows.
     */
    private String[] getListItems() {
        String title = tvTitle.getText().toString();
        String[] titleArr = new String[0];

        if (title.equalsIgnoreCase(getString(R.string.payments_subscription))) {
            titleArr = getResources().getStringArray(R.array.payments_subscription_arr);
        } else if (title.equalsIgnoreCase(getString(R.string.can_t_connect))) {
            titleArr = getResources().getStringArray(R.array.can_t_connect_arr);
        } else if (title.equalsIgnoreCase(getString(R.string.can_t_access_web_app))) {
            titleArr = getResources().getStringArray(R.array.can_t_access_web_app_arr);
        } else if (title.equalsIgnoreCase(getString(R.string.profile_installation))) {
            titleArr = getResources().getStringArray(R.array.profile_installation_arr);
        } else if (title.equalsIgnoreCase(getString(R.string.how_soldemex_works))) {
            titleArr = getResources().getStringArray(R.array.how_soldemex_works_arr);
        }
        return titleArr;
    }

    /**
     * Branches are checked in order and the first match wins, so item texts must equal the
     * localized strings; the "other issue" branch shares by email and leaves the URL empty.
     */
    void handleListClick(String text) {
        String url = "";
        if (text.equalsIgnoreCase(getString(R.string.other_issue))) {
            MyApplication.getInstance().shareEmail();

        } else if (text.equalsIgnoreCase(getString(R.string.restore_activate_account))) {
            url = "https://help.example/PaymentSubscriptionh1";

        } else if (text.equalsIgnoreCase(getString(R.string.turn_off_auto_renewal))) {
            url = "https://help.example/PaymentSubscriptionh2";

        } else if (text.equalsIgnoreCase(getString(R.string.i_cant_connect))) {
            url = "https://help.example/Cantconnecth1";

        } else if (text.equalsIgnoreCase(getString(R.string.i_cant_connect_to_internet))) {
            url = "https://help.example/Cantconnecth2";

        } else if (text.equalsIgnoreCase(getString(R.string.i_cant_connect_from_country))) {
            url = "https://help.example/Cantconnecth3";

        } else if (text.equalsIgnoreCase(getString(R.string.cant_access_netflix))) {
            url = "https://help.example/Cantaccesswebh1";

        } else if (text.equalsIgnoreCase(getString(R.string.cant_access_news))) {
            url = "https://help.example/Cantaccesswebh2";

        } else if (text.equalsIgnoreCase(getString(R.string.cant_access_itv))) {
            url = "https://help.example/Cantaccesswebh3";

        } else if (text.equalsIgnoreCase(getString(R.string.cant_access_other))) {
            url = "https://help.example/Cantaccesswebh4";

        } else if (text.equalsIgnoreCase(getString(R.string.cant_access_browser))) {
            url = "https://help.example/Cantaccesswebh5";

        } else if (text.equalsIgnoreCase(getString(R.string.reinstall_profile))) {
            url = "https://help.example/Profileinstallationh1";

        } else if (text.equalsIgnoreCase(getString(R.string.uninstall_soldemex))) {
            url = "https://help.example/Profileinstallationh2";

        } else if (text.equalsIgnoreCase(getString(R.string.what_is_vpn))) {
            url = "https://help.example/HowSecurenetWorkh1";

        } else if (text.equalsIgnoreCase(getString(R.string.what_can_i_do_with_vpn))) {
            url = "https://help.example/HowSecurenetWorkh2";

        } else if (text.equalsIgnoreCase(getString(R.string.what_services_vpn))) {
            url = "https://help.example/HowSecurenetWorkh3";

        } else if (text.equalsIgnoreCase(getString(R.string.why_need_vpn))) {
            url = "https://help.example/HowSecurenetWorkh4";

        } else if (text.equalsIgnoreCase(getString(R.string.is_it_free))) {
            url = "https://help.example/HowSecurenetWorkh5";
        }

        // An empty URL means either no topic matched or the email branch ran, so no page opens;
        // otherwise the item text becomes the page title and feedback is enabled.
        if (!url.equalsIgnoreCase(""))
            startActivity(new Intent(this, WebviewActivity.class)
                    .putExtra("TITLE_COLOR", "TITLE_LITE")
                    .putExtra("title", text)
                    .putExtra("url", url)
                    .putExtra("showFeedback", true)
            );
    }


    /**
     * The back button goes through onBackPressed, which only finishes the activity.
     */
    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
