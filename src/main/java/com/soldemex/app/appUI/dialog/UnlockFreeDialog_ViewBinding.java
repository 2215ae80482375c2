/*
 * Connects UnlockFreeDialog's two button fields to views in its window and forwards both buttons'
 * clicks to its onViewClicked through debouncing listeners. The constructor does the lookups and
 * the wiring, and unbind reverses them; each binding may be unbound once.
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

public class UnlockFreeDialog_ViewBinding implements Unbinder {
  private UnlockFreeDialog target;

  private View btnCloseView;

  private View btnWatchVideoView;

  @UiThread
  public UnlockFreeDialog_ViewBinding(UnlockFreeDialog target) {
    // A dialog's views live under its window's decor view, so the lookups start there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockFreeDialog_ViewBinding(final UnlockFreeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    // The view is kept so that unbind can remove its listener later.
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWatchVideo, "field 'btnWatchVideo' and method 'onViewClicked'");
    target.btnWatchVideo = Utils.castView(view, R.id.btnWatchVideo, "field 'btnWatchVideo'", TextView.class);
    btnWatchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockFreeDialog target = this.target;
    // Clearing target first makes a second unbind fail here, before it touches fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnWatchVideo = null;

    // The listeners capture the dialog, so removing them stops the views from keeping the dialog
    // reachable after unbinding.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnWatchVideoView.setOnClickListener(null);
    btnWatchVideoView = null;
  }
}
