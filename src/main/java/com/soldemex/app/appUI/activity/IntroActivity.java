/*
 * Shows a three-page swipeable intro and then opens MainActivity. onCreate sets the layout, binds
 * the views and builds the pager. It also writes false under "show_intro" in Hawk as soon as the
 * screen is created, not when the user reaches the end. The action button's text doubles as state:
 * the page listener sets it to the "start" string on the last page and to "pass" elsewhere. The
 * click handler compares against that text to either advance one page or launch MainActivity and
 * finish.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.appUI.adapter.ViewPagerAdapter;
import com.soldemex.app.appUI.fragment.IntroFragment;
import com.orhanobut.hawk.Hawk;
import com.rd.PageIndicatorView;

public class IntroActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @BindView(R.id.btnAction)
    TextView btnAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Lets the layout extend under the status bar while keeping insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        setupViewPager();
        // The flag is written on every creation, so leaving with the back key before the last page
        // still counts as having seen the intro.
        Hawk.put("show_intro", false);


    }

    private void setupViewPager() {
        // The starting text matches page 0, because onPageSelected is not called for the page
        // shown when the adapter is first set.
        btnAction.setText(getString(R.string.pass));
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(IntroFragment.getInstance(getString(R.string.intro_1_heading), getString(R.string.intro_1_desc), R.mipmap.intro1), "1");
        adapter.addFragment(IntroFragment.getInstance(getString(R.string.intro_2_heading), getString(R.string.intro_2_desc), R.mipmap.intro2), "2");
        adapter.addFragment(IntroFragment.getInstance(getString(R.string.intro_3_heading), getString(R.string.intro_3_desc), R.mipmap.intro3), "3");

        viewPager.setAdapter(adapter);

        pageIndicatorView.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three fragments getCount() - 1 is 2, so only the third page switches the
                // button to the start text.
                if (position == adapter.getCount() - 1) {
                    btnAction.setText(getString(R.string.start));
                } else {
                    btnAction.setText(getString(R.string.pass));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @OnClick(R.id.btnAction)
    public void onViewClicked() {
        // The branch depends on the text that onPageSelected last set, compared case-insensitively
        // against the same localized string.
        if (btnAction.getText().toString().equalsIgnoreCase(getString(R.string.start))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // Moving one page ahead fires onPageSelected, which updates the button text for the
            // new page.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}
