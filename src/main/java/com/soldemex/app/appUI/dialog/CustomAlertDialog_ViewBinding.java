/*
 * ButterKnife's view binding for CustomAlertDialog. The constructor finds every annotated view by
 * id in the dialog's window and stores it in the dialog's fields. Confirm and cancel are routed
 * through debouncing listeners to the dialog's onViewClicked. unbind can run once; it clears the
 * fields and detaches both listeners.
 */
package com.soldemex.app.appUI.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class CustomAlertDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CustomAlertDialog target;

  private View btnConfirmView;

  private View btnCancelView;

  @UiThread
  public CustomAlertDialog_ViewBinding(CustomAlertDialog target) {
    // Uses the window's decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomAlertDialog_ViewBinding(final CustomAlertDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    // Repeat clicks arriving before the listener re-enables itself are dropped. Both buttons reach
    // the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are only assigned.
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", LinearLayout.class);
    target.ivDialogLogo = Utils.findRequiredViewAsType(source, R.id.ivDialogLogo, "field 'ivDialogLogo'", ImageView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", RelativeLayout.class);
    target.tvMessageDetailed = Utils.findRequiredViewAsType(source, R.id.tvMessageDetailed, "field 'tvMessageDetailed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.layoutData = null;
    target.ivDialogLogo = null;
    target.parentPanel = null;
    target.tvMessageDetailed = null;

    // Listeners are removed from the stored views because the dialog's button fields were nulled
    // just above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
