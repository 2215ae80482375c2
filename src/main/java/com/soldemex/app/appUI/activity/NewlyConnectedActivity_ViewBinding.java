/*
 * Binds NewlyConnectedActivity's button and scroll view from its layout and sends Got It clicks to
 * onViewClicked. The clickable view is kept so that unbind can remove its listener after clearing
 * both fields.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class NewlyConnectedActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private NewlyConnectedActivity target;

  private View btnGotItView;

  @UiThread
  public NewlyConnectedActivity_ViewBinding(NewlyConnectedActivity target) {
    // Looks views up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewlyConnectedActivity_ViewBinding(final NewlyConnectedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnGotIt, "field 'btnGotIt' and method 'onViewClicked'");
    target.btnGotIt = Utils.castView(view, R.id.btnGotIt, "field 'btnGotIt'", TextView.class);
    btnGotItView = view;
    // The click is forwarded without the view, because the target method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewlyConnectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGotIt = null;
    target.parentLayout = null;

    // Removing the listener drops the view's reference to the activity.
    btnGotItView.setOnClickListener(null);
    btnGotItView = null;
  }
}
