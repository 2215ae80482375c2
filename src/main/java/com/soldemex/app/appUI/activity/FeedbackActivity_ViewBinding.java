/*
 * Binds FeedbackActivity's four fields to views found by id under a root view, and sends clicks on
 * the close and send views to onViewClicked through debouncing listeners. unbind clears the fields
 * and removes both listeners, and it throws if called a second time.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Held so that unbind can detach the listener it set.
   */
  private View btnCloseView;

  private View btnSendView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if btnClose is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields have no click handling, so each is found and cast in one call.
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.etProblem, "field 'etProblem'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    btnSendView = view;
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
    FeedbackActivity target = this.target;
    // target is nulled just below, so this guard turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etProblem = null;
    target.etEmail = null;
    target.btnSend = null;

    // Listeners are detached so the views stop referring to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
