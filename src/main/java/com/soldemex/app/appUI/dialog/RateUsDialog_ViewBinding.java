/*
 * ButterKnife's view binding for RateUsDialog. It finds all four annotated views in the dialog's
 * window and stores them in the dialog's fields. Only "review now" and "no thanks" get click
 * handling, routed through debouncing listeners to onViewClickedNew. The cancel and rate-us views
 * are only assigned. unbind can run once; it clears all four fields and detaches both listeners.
 */
package com.soldemex.app.appUI.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class RateUsDialog_ViewBinding implements Unbinder {
  private RateUsDialog target;

  private View btnReviewNowView;

  private View btnNoThanksView;

  @UiThread
  public RateUsDialog_ViewBinding(RateUsDialog target) {
    // Uses the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateUsDialog_ViewBinding(final RateUsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btnReviewNow, "field 'btnReviewNow' and method 'onViewClickedNew'");
    target.btnReviewNow = Utils.castView(view, R.id.btnReviewNow, "field 'btnReviewNow'", TextView.class);
    btnReviewNowView = view;
    // Extra taps arriving before the listener re-enables itself are dropped. Both buttons reach
    // onViewClickedNew, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClickedNew(clickedView);
      }
    });
    // These two views are required in the layout even though nothing reacts to their clicks.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnRateUs = Utils.findRequiredViewAsType(source, R.id.btnRateUs, "field 'btnRateUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNoThanks, "field 'btnNoThanks' and method 'onViewClickedNew'");
    target.btnNoThanks = Utils.castView(view, R.id.btnNoThanks, "field 'btnNoThanks'", TextView.class);
    btnNoThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClickedNew(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateUsDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReviewNow = null;
    target.btnCancel = null;
    target.btnRateUs = null;
    target.btnNoThanks = null;

    // Listeners are detached through the saved views because the target's fields were nulled
    // above.
    btnReviewNowView.setOnClickListener(null);
    btnReviewNowView = null;
    btnNoThanksView.setOnClickListener(null);
    btnNoThanksView = null;
  }
}
