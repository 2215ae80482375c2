/*
 * Wires HelpActivity's layout into its fields and sends clicks on seven of those views to the
 * activity's single onViewClicked(View) handler. The constructor looks up each required view by id
 * and casts it into the matching activity field. It also keeps the raw view in a private field and
 * attaches a debouncing click listener. tvAppVersion is bound as a field only and gets no
 * listener. unbind() reverses all of this: it nulls the activity fields, detaches every listener
 * and drops the stored views, and it can succeed only once per binding.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Raw views are kept here only so that unbind() can detach their click listeners; the activity
   * fields hold the same objects under their cast types.
   */
  private View btnBackView;

  private View btnPaymentSubscriptionsView;

  private View btnCantConnectView;

  private View btnCanAccessWebAppView;

  private View btnProfileInstallationView;

  private View btnHowItWorksView;

  private View btnOtherIssueView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // The whole window decor view is searched, so setContentView must already have run, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in the
    // message, so a layout lacking any of these ids breaks construction of the binding.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a click that follows too closely on one still being handled,
    // so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler, which has to tell the buttons apart by the id
        // of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPaymentSubscriptions, "field 'btnPaymentSubscriptions' and method 'onViewClicked'");
    target.btnPaymentSubscriptions = Utils.castView(view, R.id.btnPaymentSubscriptions, "field 'btnPaymentSubscriptions'", TextView.class);
    btnPaymentSubscriptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCantConnect, "field 'btnCantConnect' and method 'onViewClicked'");
    target.btnCantConnect = Utils.castView(view, R.id.btnCantConnect, "field 'btnCantConnect'", TextView.class);
    btnCantConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCanAccessWebApp, "field 'btnCanAccessWebApp' and method 'onViewClicked'");
    target.btnCanAccessWebApp = Utils.castView(view, R.id.btnCanAccessWebApp, "field 'btnCanAccessWebApp'", TextView.class);
    btnCanAccessWebAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProfileInstallation, "field 'btnProfileInstallation' and method 'onViewClicked'");
    target.btnProfileInstallation = Utils.castView(view, R.id.btnProfileInstallation, "field 'btnProfileInstallation'", TextView.class);
    btnProfileInstallationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowItWorks, "field 'btnHowItWorks' and method 'onViewClicked'");
    target.btnHowItWorks = Utils.castView(view, R.id.btnHowItWorks, "field 'btnHowItWorks'", TextView.class);
    btnHowItWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOtherIssue, "field 'btnOtherIssue' and method 'onViewClicked'");
    target.btnOtherIssue = Utils.castView(view, R.id.btnOtherIssue, "field 'btnOtherIssue'", TextView.class);
    btnOtherIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only read into a field and has no listener, so unbind() nulls the field and has
    // nothing to detach.
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // target is nulled below, so a second call to unbind() throws here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no references to its views once the binding
    // is released.
    target.btnBack = null;
    target.btnPaymentSubscriptions = null;
    target.btnCantConnect = null;
    target.btnCanAccessWebApp = null;
    target.btnProfileInstallation = null;
    target.btnHowItWorks = null;
    target.btnOtherIssue = null;
    target.tvAppVersion = null;

    // Each listener is detached before its view is dropped, because the anonymous listeners
    // capture the activity and would otherwise keep it reachable from the view tree.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPaymentSubscriptionsView.setOnClickListener(null);
    btnPaymentSubscriptionsView = null;
    btnCantConnectView.setOnClickListener(null);
    btnCantConnectView = null;
    btnCanAccessWebAppView.setOnClickListener(null);
    btnCanAccessWebAppView = null;
    btnProfileInstallationView.setOnClickListener(null);
    btnProfileInstallationView = null;
    btnHowItWorksView.setOnClickListener(null);
    btnHowItWorksView = null;
    btnOtherIssueView.setOnClickListener(null);
    btnOtherIssueView = null;
  }
}
