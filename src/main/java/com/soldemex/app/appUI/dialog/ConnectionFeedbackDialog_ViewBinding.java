/*
 * ButterKnife's view binding for ConnectionFeedbackDialog, created when the dialog calls
 * ButterKnife.bind(this). The constructor looks up every annotated view by id in the dialog's
 * window and writes it into the dialog's fields. It also wires the three buttons to the dialog's
 * single onViewClicked handler. unbind reverses this once: it nulls the fields and removes the
 * click listeners.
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

public class ConnectionFeedbackDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ConnectionFeedbackDialog target;

  /**
   * The button views are kept so unbind can detach their listeners even after the target's fields
   * are nulled.
   */
  private View btnLikeView;

  private View btnDislikeView;

  private View btnLastSessionDetailsView;

  @UiThread
  public ConnectionFeedbackDialog_ViewBinding(ConnectionFeedbackDialog target) {
    // The default source is the window's decor view, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionFeedbackDialog_ViewBinding(final ConnectionFeedbackDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text only names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onViewClicked'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageView.class);
    btnLikeView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons forward to the same method, which tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDislike, "field 'btnDislike' and method 'onViewClicked'");
    target.btnDislike = Utils.castView(view, R.id.btnDislike, "field 'btnDislike'", ImageView.class);
    btnDislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLastSessionDetails, "field 'btnLastSessionDetails' and method 'onViewClicked'");
    target.btnLastSessionDetails = Utils.castView(view, R.id.btnLastSessionDetails, "field 'btnLastSessionDetails'", TextView.class);
    btnLastSessionDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views only receive values and get no listeners.
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
    target.tvDownloadedData = Utils.findRequiredViewAsType(source, R.id.tvDownloadedData, "field 'tvDownloadedData'", TextView.class);
    target.tvUploadedData = Utils.findRequiredViewAsType(source, R.id.tvUploadedData, "field 'tvUploadedData'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layoutLastConnectionDetails = Utils.findRequiredViewAsType(source, R.id.layoutLastConnectionDetails, "field 'layoutLastConnectionDetails'", LinearLayout.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", LinearLayout.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionFeedbackDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnLike = null;
    target.btnDislike = null;
    target.btnLastSessionDetails = null;
    target.tvCountryName = null;
    target.tvDownloadedData = null;
    target.tvUploadedData = null;
    target.tvTime = null;
    target.layoutLastConnectionDetails = null;
    target.layoutData = null;
    target.parentPanel = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnDislikeView.setOnClickListener(null);
    btnDislikeView = null;
    btnLastSessionDetailsView.setOnClickListener(null);
    btnLastSessionDetailsView = null;
  }
}
