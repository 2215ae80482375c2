/*
 * Connects PrivacyActivity's annotated fields and click handlers to the views in its layout, and
 * disconnects them again. The constructor looks up each view by id and stores it in the matching
 * activity field. It routes the accept and cancel buttons to onViewClicked and the three link
 * buttons to onButtonsClicked. The clickable views are also kept here so unbind can remove their
 * listeners. unbind then clears every field and may run only once.
 */
package com.soldemex.app.appUI.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private PrivacyActivity target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View btnAcceptView;

  private View btnCancelView;

  private View btnSubscriptionTermsView;

  private View btnPrivacyPolicyView;

  private View btnTermsOfUseView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Binds against the window's decor view, so setContentView must have run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, naming
    // the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onViewClicked'");
    target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", TextView.class);
    btnAcceptView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, in addition to the activity's own
    // preventMultiClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubscriptionTerms, "field 'btnSubscriptionTerms' and method 'onButtonsClicked'");
    target.btnSubscriptionTerms = Utils.castView(view, R.id.btnSubscriptionTerms, "field 'btnSubscriptionTerms'", TextView.class);
    btnSubscriptionTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonsClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy' and method 'onButtonsClicked'");
    target.btnPrivacyPolicy = Utils.castView(view, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy'", TextView.class);
    btnPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonsClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTermsOfUse, "field 'btnTermsOfUse' and method 'onButtonsClicked'");
    target.btnTermsOfUse = Utils.castView(view, R.id.btnTermsOfUse, "field 'btnTermsOfUse'", TextView.class);
    btnTermsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonsClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);

    Context context = source.getContext();
    // The string is read from resources here, before onCreate searches the text for it.
    target.privacyPolicy = context.getResources().getString(R.string.privacy_policy);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;
    target.btnCancel = null;
    target.btnSubscriptionTerms = null;
    target.btnPrivacyPolicy = null;
    target.btnTermsOfUse = null;
    target.parentLayout = null;
    target.tvPrivacyPolicy = null;

    // Listeners are removed so the views no longer call into the old activity.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubscriptionTermsView.setOnClickListener(null);
    btnSubscriptionTermsView = null;
    btnPrivacyPolicyView.setOnClickListener(null);
    btnPrivacyPolicyView = null;
    btnTermsOfUseView.setOnClickListener(null);
    btnTermsOfUseView = null;
  }
}
