/*
 * Binds ListOptionsActivity's title, back button, list, top panel and parent layout into its
 * fields, and sends debounced back-button clicks to target.onViewClicked(). unbind() may run only
 * once: it nulls the fields, then removes the listener through the saved btnBackView.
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

public class ListOptionsActivity_ViewBinding implements Unbinder {
  private ListOptionsActivity target;

  private View btnBackView;

  @UiThread
  public ListOptionsActivity_ViewBinding(ListOptionsActivity target) {
    // The whole window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOptionsActivity_ViewBinding(final ListOptionsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The id is required, and a missing view fails with this description in the message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler ignores which view was clicked.
        target.onViewClicked();
      }
    });
    target.rvListOptions = Utils.findRequiredViewAsType(source, R.id.rvListOptions, "field 'rvListOptions'", RecyclerView.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", RelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOptionsActivity target = this.target;
    // Clearing target first makes any later unbind fail instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.rvListOptions = null;
    target.topPanel = null;
    target.parentLayout = null;

    // The listener is detached through the holder because target.btnBack is already null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
