/*
 * Connects WebviewActivity's annotated fields to the views in its layout and routes taps on the
 * five buttons to onViewClicked. The constructor looks up each view by id under the source view,
 * which is the window's decor view by default. It throws an exception naming the field when a
 * required view is missing or has the wrong type. Clickable views are also kept in this object's
 * own fields, so that unbind can detach their listeners and clear every reference, after which the
 * binding refuses a second unbind.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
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

public class WebviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  private WebviewActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove the listener set on it.
   */
  private View btnBackView;
  private View btnLikeView;
  private View btnDislikeView;
  private View btnGiveFeedbackView;
  private View btnContactSupportView;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // Searches from the activity's decor view, so the layout must already be set, as onCreate does
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layoutFeedback, "field 'layoutFeedback'", LinearLayout.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    // findRequiredView and castView are used here in place of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener debounces repeated taps and passes each click through doClick to
    // the activity's single handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onViewClicked'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDislike, "field 'btnDislike' and method 'onViewClicked'");
    target.btnDislike = Utils.castView(view, R.id.btnDislike, "field 'btnDislike'", ImageView.class);
    btnDislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGiveFeedback, "field 'btnGiveFeedback' and method 'onViewClicked'");
    target.btnGiveFeedback = Utils.castView(view, R.id.btnGiveFeedback, "field 'btnGiveFeedback'", TextView.class);
    btnGiveFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContactSupport, "field 'btnContactSupport' and method 'onViewClicked'");
    target.btnContactSupport = Utils.castView(view, R.id.btnContactSupport, "field 'btnContactSupport'", TextView.class);
    btnContactSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    // The field is read into a local and then nulled, so a second unbind call fails this check and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;
    target.layoutFeedback = null;
    target.parentPanel = null;
    target.btnBack = null;
    target.topPanel = null;
    target.btnLike = null;
    target.btnDislike = null;
    target.btnGiveFeedback = null;
    target.btnContactSupport = null;

    // Listeners are removed as well as references cleared, so the views no longer hold the
    // anonymous listeners that point back at the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnDislikeView.setOnClickListener(null);
    btnDislikeView = null;
    btnGiveFeedbackView.setOnClickListener(null);
    btnGiveFeedbackView = null;
    btnContactSupportView.setOnClickListener(null);
    btnContactSupportView = null;
  }
}
