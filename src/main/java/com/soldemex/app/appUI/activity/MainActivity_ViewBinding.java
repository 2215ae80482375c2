/*
 * Finds the views of a MainActivity's layout by resource id, stores each in a field of that
 * activity, and sends clicks on eight of them to its single onViewClicked method. The bound views
 * include drawer and toolbar controls, Lottie animation views, a chronometer, speed text views and
 * country flag and name views, and only the eight click views get listeners. The constructor fills
 * the fields and wires the listeners in one pass. unbind, which may run only once, nulls every
 * field and removes each listener so the views no longer reference the activity.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.soldemex.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind nulls it, and a null here makes any later unbind throw.
     */
    private MainActivity target;

    /**
     * One field per clickable view, eight in all, kept so unbind can detach the listeners after
     * the activity's own fields are already null. The other bound views need no such copy because
     * nothing is attached to them.
     */
    private View layoutManualConnectView;
    private View btnDrawerView;
    private View btnInfoView;
    private View layoutConnectionBoostView;
    private View connectedProfileLayoutView;
    private View btnGlobeView;
    private View tvGoPremiumView;
    private View btnStopView;

    /**
     * Searches from the decor view, so ids anywhere in the window resolve. It must run after the
     * content view is set, or the first required lookup throws.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws if the id is missing from the layout or the view is not of
        // the stated class. The quoted text identifies the field in that message.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.ivAppLogo, "field 'ivAppLogo'", ImageView.class);
        // Click views are fetched as plain views first, so the same instance can be cast into the
        // typed field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.layoutManualConnect, "field 'layoutManualConnect' and method 'onViewClicked'");
        // Bound as a TextView, so castView fails if the layout declares this id with a class that
        // is not a TextView.
        target.layoutManualConnect = Utils.castView(view, R.id.layoutManualConnect, "field 'layoutManualConnect'", TextView.class);
        layoutManualConnectView = view;
        // The listener captures target, tying the view to the activity until unbind removes it.
        // The debouncing base class discards a click arriving while a previous one is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the eight click views calls this same method with the view that was
                // tapped, so onViewClicked must branch on the view itself.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDrawer, "field 'btnDrawer' and method 'onViewClicked'");
        target.btnDrawer = Utils.castView(view, R.id.btnDrawer, "field 'btnDrawer'", ImageButton.class);
        btnDrawerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnInfo, "field 'btnInfo' and method 'onViewClicked'");
        target.btnInfo = Utils.castView(view, R.id.btnInfo, "field 'btnInfo'", ImageButton.class);
        btnInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
        // Five animation views are bound with no listener. Starting, stopping or swapping them is
        // left to the activity.
        target.animationViewIdle = Utils.findRequiredViewAsType(source, R.id.animationViewIdle, "field 'animationViewIdle'", LottieAnimationView.class);
        target.animationViewConnecting1 = Utils.findRequiredViewAsType(source, R.id.animationViewConnecting1, "field 'animationViewConnecting1'", LottieAnimationView.class);
        target.animationViewConnecting2 = Utils.findRequiredViewAsType(source, R.id.animationViewConnecting2, "field 'animationViewConnecting2'", LottieAnimationView.class);
        target.animationViewConnectingCircle1 = Utils.findRequiredViewAsType(source, R.id.animationViewConnectingCircle1, "field 'animationViewConnectingCircle1'", LottieAnimationView.class);
        target.animationViewConnectedRipple = Utils.findRequiredViewAsType(source, R.id.animationViewConnectedRipple, "field 'animationViewConnectedRipple'", LottieAnimationView.class);
        target.layoutConnected = Utils.findRequiredViewAsType(source, R.id.layoutConnected, "field 'layoutConnected'", LinearLayout.class);
        target.layoutConnectionData = Utils.findRequiredViewAsType(source, R.id.layoutConnectionData, "field 'layoutConnectionData'", RelativeLayout.class);
        // The chronometer and the four speed text views are display-only here, and nothing in this
        // binder updates them.
        target.timeChronometer = Utils.findRequiredViewAsType(source, R.id.timeChronometer, "field 'timeChronometer'", Chronometer.class);
        target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tvDownloadSpeed, "field 'tvDownloadSpeed'", TextView.class);
        target.tvDownloadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tvDownloadSpeedUnit, "field 'tvDownloadSpeedUnit'", TextView.class);
        target.tvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.tvUploadSpeed, "field 'tvUploadSpeed'", TextView.class);
        target.tvUploadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tvUploadSpeedUnit, "field 'tvUploadSpeedUnit'", TextView.class);
        target.tvConnectionBoost = Utils.findRequiredViewAsType(source, R.id.tvConnectionBoost, "field 'tvConnectionBoost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutConnectionBoost, "field 'layoutConnectionBoost' and method 'onViewClicked'");
        target.layoutConnectionBoost = Utils.castView(view, R.id.layoutConnectionBoost, "field 'layoutConnectionBoost'", LinearLayout.class);
        layoutConnectionBoostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The flag is typed as RoundedImageView, so the layout must declare that class for the
        // typed lookup to succeed.
        target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", RoundedImageView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
        target.tapToConnectText = Utils.findRequiredViewAsType(source, R.id.tapToConnectText, "field 'tapToConnectText'", TextView.class);
        // Bound without a listener of its own. Only connectedProfileLayout, bound next, gets one.
        target.btnNextConnectedProfile = Utils.findRequiredViewAsType(source, R.id.btnNextConnectedProfile, "field 'btnNextConnectedProfile'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.connectedProfileLayout, "field 'connectedProfileLayout' and method 'onViewClicked'");
        target.connectedProfileLayout = Utils.castView(view, R.id.connectedProfileLayout, "field 'connectedProfileLayout'", RelativeLayout.class);
        connectedProfileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutConnectAnimations = Utils.findRequiredViewAsType(source, R.id.layoutConnectAnimations, "field 'layoutConnectAnimations'", LinearLayout.class);
        target.layoutConnectData = Utils.findRequiredViewAsType(source, R.id.layoutConnectData, "field 'layoutConnectData'", LinearLayout.class);
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", FrameLayout.class);
        target.flLocation = Utils.findRequiredViewAsType(source, R.id.flLocation, "field 'flLocation'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnGlobe, "field 'btnGlobe' and method 'onViewClicked'");
        target.btnGlobe = Utils.castView(view, R.id.btnGlobe, "field 'btnGlobe'", ImageButton.class);
        btnGlobeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up with no type check, so any view class satisfies this field.
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
        target.ivBoosted = Utils.findRequiredViewAsType(source, R.id.ivBoosted, "field 'ivBoosted'", ImageView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
        target.ivLocationOuter = Utils.findRequiredViewAsType(source, R.id.ivLocationOuter, "field 'ivLocationOuter'", ImageView.class);
        target.ivLocationInner = Utils.findRequiredViewAsType(source, R.id.ivLocationInner, "field 'ivLocationInner'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvGoPremium, "field 'tvGoPremium' and method 'onViewClicked'");
        target.tvGoPremium = Utils.castView(view, R.id.tvGoPremium, "field 'tvGoPremium'", TextView.class);
        tvGoPremiumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainRL = Utils.findRequiredViewAsType(source, R.id.mainRL, "field 'mainRL'", RelativeLayout.class);
        // As with the other click views, it is stored in btnStopView before the listener is set,
        // so unbind can find it again.
        view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onViewClicked'");
        target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", ImageView.class);
        btnStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the activity's fields first and then detaches listeners through the binder's own
     * copies. Those copies stay valid because they are separate from the fields just cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Reading target into a local and nulling the field before the teardown makes a second
        // unbind throw here instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any use of the activity's view fields gives a
        // NullPointerException, so code running after unbind must not touch them.
        target.drawerLayout = null;
        target.mainLayout = null;
        target.ivAppLogo = null;
        target.layoutManualConnect = null;
        target.btnDrawer = null;
        target.btnInfo = null;
        target.layoutToolbar = null;
        target.animationViewIdle = null;
        target.animationViewConnecting1 = null;
        target.animationViewConnecting2 = null;
        target.animationViewConnectingCircle1 = null;
        target.animationViewConnectedRipple = null;
        target.layoutConnected = null;
        target.layoutConnectionData = null;
        target.timeChronometer = null;
        target.tvDownloadSpeed = null;
        target.tvDownloadSpeedUnit = null;
        target.tvUploadSpeed = null;
        target.tvUploadSpeedUnit = null;
        target.tvConnectionBoost = null;
        target.layoutConnectionBoost = null;
        target.ivCountryFlag = null;
        target.tvCountryName = null;
        target.tapToConnectText = null;
        target.btnNextConnectedProfile = null;
        target.connectedProfileLayout = null;
        target.layoutConnectAnimations = null;
        target.layoutConnectData = null;
        target.layoutMap = null;
        target.flLocation = null;
        target.btnGlobe = null;
        target.separator = null;
        target.ivBoosted = null;
        target.rightLayout = null;
        target.ivLocationOuter = null;
        target.ivLocationInner = null;
        target.tvGoPremium = null;
        target.mainRL = null;
        target.btnStop = null;

        // Setting each listener to null removes the captured reference to the activity from the
        // view. The binder's field is then nulled too, so the binder holds no views.
        layoutManualConnectView.setOnClickListener(null);
        layoutManualConnectView = null;
        btnDrawerView.setOnClickListener(null);
        btnDrawerView = null;
        btnInfoView.setOnClickListener(null);
        btnInfoView = null;
        layoutConnectionBoostView.setOnClickListener(null);
        layoutConnectionBoostView = null;
        connectedProfileLayoutView.setOnClickListener(null);
        connectedProfileLayoutView = null;
        btnGlobeView.setOnClickListener(null);
        btnGlobeView = null;
        tvGoPremiumView.setOnClickListener(null);
        tvGoPremiumView = null;
        btnStopView.setOnClickListener(null);
        btnStopView = null;
    }
}
