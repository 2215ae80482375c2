/*
 * Looks up the views of a LocationActivity by resource id, stores each in a field of that
 * activity, and sends clicks on btnRefreshList, btnGoPremium and btnBack to its one onViewClicked
 * method. The constructor does all lookups and listener wiring in one pass. unbind reverses it by
 * nulling the activity's view fields and removing the three listeners, and it may run only once.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class LocationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private LocationActivity target;

    /**
     * The three clickable views are kept here as well as in the activity's fields. This lets
     * unbind still reach them to remove their listeners after it has nulled those fields.
     */
    private View btnRefreshListView;
    private View btnGoPremiumView;
    private View btnBackView;

    /**
     * Uses the window's decor view as the search root, so ids resolve anywhere in the window. It
     * must run after the content view is set, or the first required lookup throws.
     */
    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error. A layout change that drops or retypes a view
        // therefore fails here instead of leaving a null field.
        target.rvServerList = Utils.findRequiredViewAsType(source, R.id.rv_ServerList, "field 'rvServerList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnRefreshList, "field 'btnRefreshList' and method 'onViewClicked'");
        target.btnRefreshList = Utils.castView(view, R.id.btnRefreshList, "field 'btnRefreshList'", ImageView.class);
        btnRefreshListView = view;
        // The anonymous listener captures target, so the view holds a reference to the activity
        // until unbind clears it. The debouncing base class drops a click that arrives while an
        // earlier one is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnGoPremium, "field 'btnGoPremium' and method 'onViewClicked'");
        target.btnGoPremium = Utils.castView(view, R.id.btnGoPremium, "field 'btnGoPremium'", LinearLayout.class);
        btnGoPremiumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivConnectedServerFlag = Utils.findRequiredViewAsType(source, R.id.ivConnectedServerFlag, "field 'ivConnectedServerFlag'", ImageView.class);
        target.tvConnectedServerName = Utils.findRequiredViewAsType(source, R.id.tvConnectedServerName, "field 'tvConnectedServerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", RelativeLayout.class);
        target.connectionLayout = Utils.findRequiredViewAsType(source, R.id.connectionLayout, "field 'connectionLayout'", LinearLayout.class);
        target.layoutConnectedServer = Utils.findRequiredViewAsType(source, R.id.layoutConnectedServer, "field 'layoutConnectedServer'", RelativeLayout.class);
        target.layoutServerList = Utils.findRequiredViewAsType(source, R.id.layoutServerList, "field 'layoutServerList'", LinearLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvServerList = null;
        target.btnRefreshList = null;
        target.layoutRefresh = null;
        target.btnGoPremium = null;
        target.ivConnectedServerFlag = null;
        target.tvConnectedServerName = null;
        target.btnBack = null;
        target.topPanel = null;
        target.connectionLayout = null;
        target.layoutConnectedServer = null;
        target.layoutServerList = null;
        target.parentLayout = null;

        // Removing each listener breaks the view-to-activity link held by the captured target. The
        // binder's copy is then nulled as well.
        btnRefreshListView.setOnClickListener(null);
        btnRefreshListView = null;
        btnGoPremiumView.setOnClickListener(null);
        btnGoPremiumView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
