/*
 * ButterKnife's view binding for RatePromptDialog. It finds the close and rate-us views in the
 * dialog's window and stores them in its fields. Both are routed through debouncing listeners to
 * the dialog's onViewClicked. unbind can run once; it nulls those fields and detaches the
 * listeners.
 */
package com.soldemex.app.appUI.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class RatePromptDialog_ViewBinding implements Unbinder {
  private RatePromptDialog target;

  private View btnCloseView;

  private View btnRateUsView;

  @UiThread
  public RatePromptDialog_ViewBinding(RatePromptDialog target) {
    // The source is the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatePromptDialog_ViewBinding(final RatePromptDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the requested type.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // A second tap arriving before the listener re-enables itself is dropped. Both buttons reach
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateUs, "field 'btnRateUs' and method 'onViewClicked'");
    target.btnRateUs = Utils.castView(view, R.id.btnRateUs, "field 'btnRateUs'", TextView.class);
    btnRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatePromptDialog target = this.target;
    // Repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnRateUs = null;

    // The views kept in the fields are used here because the target's fields were already cleared.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRateUsView.setOnClickListener(null);
    btnRateUsView = null;
  }
}
