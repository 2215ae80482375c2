/*
 * Connects NewPremiumActivity's annotated fields to views in its layout and sends clicks on the
 * close, monthly and yearly buttons to onViewClicked. The constructor looks up each view by id,
 * failing if one is missing or of the wrong type, and keeps the three clickable views so that
 * unbind can detach their listeners. unbind clears every bound field on the activity and may run
 * only once.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class NewPremiumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private NewPremiumActivity target;

  private View btnCloseView;

  private View btnMonthlyView;

  private View btnYearlyView;

  @UiThread
  public NewPremiumActivity_ViewBinding(NewPremiumActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPremiumActivity_ViewBinding(final NewPremiumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // then forwards the view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonthly, "field 'btnMonthly' and method 'onViewClicked'");
    target.btnMonthly = Utils.castView(view, R.id.btnMonthly, "field 'btnMonthly'", TextView.class);
    btnMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYearly, "field 'btnYearly' and method 'onViewClicked'");
    target.btnYearly = Utils.castView(view, R.id.btnYearly, "field 'btnYearly'", TextView.class);
    btnYearlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are only looked up and cast, with no listener attached.
    target.tvPerMonth = Utils.findRequiredViewAsType(source, R.id.tvPerMonth, "field 'tvPerMonth'", TextView.class);
    target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.parentScrollView, "field 'parentScrollView'", ScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.btnSubscriptionText = Utils.findRequiredViewAsType(source, R.id.btnSubscriptionText, "field 'btnSubscriptionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPremiumActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnMonthly = null;
    target.btnYearly = null;
    target.tvPerMonth = null;
    target.parentScrollView = null;
    target.webView = null;
    target.tvSpace = null;
    target.btnSubscriptionText = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnMonthlyView.setOnClickListener(null);
    btnMonthlyView = null;
    btnYearlyView.setOnClickListener(null);
    btnYearlyView = null;
  }
}
