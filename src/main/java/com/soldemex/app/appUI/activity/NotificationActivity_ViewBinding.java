/*
 * Binds NotificationActivity's back and toggle image views from its layout and sends clicks on
 * both to the single onViewClicked, which tells them apart by view id. Each clickable view is kept
 * so that unbind can remove its listener. unbind nulls the activity fields and may run only once.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is what the double-unbind check tests.
   */
  private NotificationActivity target;

  private View btnBackView;

  private View btnChangeNotificationsView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the decor view of the activity's window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Both listeners forward the clicked view itself, and the target's switch on getId picks back
    // or toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeNotifications, "field 'btnChangeNotifications' and method 'onViewClicked'");
    target.btnChangeNotifications = Utils.castView(view, R.id.btnChangeNotifications, "field 'btnChangeNotifications'", ImageView.class);
    btnChangeNotificationsView = view;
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
    NotificationActivity target = this.target;
    // A repeated unbind fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnChangeNotifications = null;

    // Listeners are removed so that the views stop referencing the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnChangeNotificationsView.setOnClickListener(null);
    btnChangeNotificationsView = null;
  }
}
