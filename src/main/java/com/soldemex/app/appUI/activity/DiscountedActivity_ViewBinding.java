/*
 * Connects DiscountedActivity to its layout. The constructor finds each view by id under the given
 * root, stores it in the activity's matching field, and routes clicks on the cancel and
 * subscription views to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing every field and detaching both listeners, and it may run only once per binder.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class DiscountedActivity_ViewBinding implements Unbinder {
  private DiscountedActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View btnCancelView;

  private View btnSubscriptionView;

  @UiThread
  public DiscountedActivity_ViewBinding(DiscountedActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountedActivity_ViewBinding(final DiscountedActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method and appears in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before the field takes it.
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
    btnCancelView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, then
    // forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tvNewPrice, "field 'tvNewPrice'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubscription, "field 'btnSubscription' and method 'onViewClicked'");
    target.btnSubscription = Utils.castView(view, R.id.btnSubscription, "field 'btnSubscription'", RelativeLayout.class);
    btnSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tvDiscountPercent, "field 'tvDiscountPercent'", TextView.class);
    target.tvSaveAmount = Utils.findRequiredViewAsType(source, R.id.tvSaveAmount, "field 'tvSaveAmount'", TextView.class);
    target.tvDiscountHeading = Utils.findRequiredViewAsType(source, R.id.tvDiscountHeading, "field 'tvDiscountHeading'", TextView.class);
    target.btnSubscriptionText = Utils.findRequiredViewAsType(source, R.id.btnSubscriptionText, "field 'btnSubscriptionText'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.parentScrollView, "field 'parentScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountedActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.btnCancel = null;
    target.discountLayout = null;
    target.webView = null;
    target.tvOldPrice = null;
    target.tvNewPrice = null;
    target.tvTimer = null;
    target.btnSubscription = null;
    target.tvDuration = null;
    target.tvDiscountPercent = null;
    target.tvSaveAmount = null;
    target.tvDiscountHeading = null;
    target.btnSubscriptionText = null;
    target.tvSpace = null;
    target.parentScrollView = null;

    // After this, the views hold no reference to the activity through these listeners.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubscriptionView.setOnClickListener(null);
    btnSubscriptionView = null;
  }
}
