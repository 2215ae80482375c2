/*
 * Connects SettingsActivity's annotated fields to the views in its layout and routes clicks to its
 * handlers. The constructor looks up each view by id, fails if a required one is absent, and casts
 * it to the field's type. For clickable views it also keeps a reference and attaches a debouncing
 * listener. The back arrow calls the no-argument onViewClicked, and the five other clickable views
 * call onViewClicked(View). unbind undoes all of this once; a second call throws.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private SettingsActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners attached to them.
     */
    private View btnBackView;
    private View btnResetView;
    private View btnChangeNotificationsView;
    private View cbProtocol1View;
    private View cbProtocol2View;
    private View btnDarkIconView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and it appears in the
        // exception thrown when R.id.btnBack is not in the layout.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick is reached, so
        // a quick double tap triggers the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Views with no click handler are only looked up and cast; no reference is kept for them.
        target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", RelativeLayout.class);
        target.btnProtocolUnused = Utils.findRequiredViewAsType(source, R.id.btnProtocolUnused, "field 'btnProtocolUnused'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", RelativeLayout.class);
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChangeNotifications, "field 'btnChangeNotifications' and method 'onViewClicked'");
        target.btnChangeNotifications = Utils.castView(view, R.id.btnChangeNotifications, "field 'btnChangeNotifications'", CheckBox.class);
        btnChangeNotificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbProtocol1, "field 'cbProtocol1' and method 'onViewClicked'");
        target.cbProtocol1 = Utils.castView(view, R.id.cbProtocol1, "field 'cbProtocol1'", CheckBox.class);
        cbProtocol1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbProtocol2, "field 'cbProtocol2' and method 'onViewClicked'");
        target.cbProtocol2 = Utils.castView(view, R.id.cbProtocol2, "field 'cbProtocol2'", CheckBox.class);
        cbProtocol2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDarkIcon, "field 'btnDarkIcon' and method 'onViewClicked'");
        target.btnDarkIcon = Utils.castView(view, R.id.btnDarkIcon, "field 'btnDarkIcon'", CheckBox.class);
        btnDarkIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding copies target to a local first, so it can null this.target and still clear
        // the activity's fields through the local.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.topPanel = null;
        target.btnProtocolUnused = null;
        target.btnReset = null;
        target.btnChangeNotifications = null;
        target.cbProtocol1 = null;
        target.cbProtocol2 = null;
        target.btnDarkIcon = null;
        target.parentLayout = null;
        target.scrollView = null;
        target.contentLayout = null;

        // Removing each listener breaks the link from the view to its anonymous class, which holds
        // target, so the views no longer keep the activity reachable.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnChangeNotificationsView.setOnClickListener(null);
        btnChangeNotificationsView = null;
        cbProtocol1View.setOnClickListener(null);
        cbProtocol1View = null;
        cbProtocol2View.setOnClickListener(null);
        cbProtocol2View = null;
        btnDarkIconView.setOnClickListener(null);
        btnDarkIconView = null;
    }
}
