/*
 * Links the location screen's view fields to views in its layout by id and routes four views'
 * clicks to the activity's handlers. unbind undoes the links. The one-argument constructor uses
 * the window's decor view as the search root, so it must run after setContentView. Each clickable
 * view is kept in its own field so unbind can detach its listener. Clicks go through debouncing
 * listeners, which drop rapid repeat clicks before reaching the activity.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class VirtualLocationActivity_ViewBinding implements Unbinder {
  private VirtualLocationActivity target;

  private View btnBackClick;

  private View btnConnectClick;

  private View btnInfoClick;

  private View btnRefreshClick;

  @UiThread
  public VirtualLocationActivity_ViewBinding(VirtualLocationActivity target) {
    // Searching from the decor view finds ids anywhere in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualLocationActivity_ViewBinding(final VirtualLocationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has a different type, so a
    // layout mismatch fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back, connect and refresh buttons all call the overload that takes the view. That
        // overload switches on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", RelativeLayout.class);
    target.rvServerList = Utils.findRequiredViewAsType(source, R.id.rv_ServerList, "field 'rvServerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'onViewClicked'");
    target.btnConnect = Utils.castView(view, R.id.btnConnect, "field 'btnConnect'", TextView.class);
    btnConnectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInfo, "field 'btnInfo' and method 'onViewClicked'");
    target.btnInfo = Utils.castView(view, R.id.btnInfo, "field 'btnInfo'", ImageView.class);
    btnInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Info calls the no-argument overload, which shows the explanatory dialog instead of going
        // through the id switch.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", ImageView.class);
    btnRefreshClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualLocationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnBack = null;
    target.topPanel = null;
    target.rvServerList = null;
    target.btnConnect = null;
    target.btnInfo = null;
    target.btnRefresh = null;
    target.parentLayout = null;

    // The listeners are removed as well as the fields cleared, because each anonymous listener
    // holds a reference to the activity.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnConnectClick.setOnClickListener(null);
    btnConnectClick = null;
    btnInfoClick.setOnClickListener(null);
    btnInfoClick = null;
    btnRefreshClick.setOnClickListener(null);
    btnRefreshClick = null;
  }
}
