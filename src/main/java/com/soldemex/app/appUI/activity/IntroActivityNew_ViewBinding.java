/*
 * Binds the views of IntroActivityNew's layout into the activity's fields and routes clicks on the
 * close, sign-in and subscribe views to one target.onViewClicked(View) method. The constructor
 * resolves each required id in the source view and assigns the matching field. The three clickable
 * views get a debounced listener and are also kept in private holders. unbind() nulls every target
 * field, then detaches those listeners through the holders. The object supports one bind and one
 * unbind; a second unbind throws.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;
import com.rd.PageIndicatorView;

/**
 * The target reference doubles as the bound/unbound flag, because unbind() clears it before
 * anything else.
 */
public class IntroActivityNew_ViewBinding implements Unbinder {
  private IntroActivityNew target;

  /**
   * The clickable views are held here as well as in the target, because unbind() nulls the target
   * fields before it detaches the listeners.
   */
  private View btnCloseView;

  private View btnSubscribeView;

  private View btnSignInView;

  @UiThread
  public IntroActivityNew_ViewBinding(IntroActivityNew target) {
    // Using the window's decor view as the root means ids are searched across the whole activity
    // window, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivityNew_ViewBinding(final IntroActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // The debounced listener drops rapid repeat clicks, and passing the clicked view lets
    // onViewClicked tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", TextView.class);
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, so no holder field is needed
    // for them.
    target.viewPagerUpgrade = Utils.findRequiredViewAsType(source, R.id.viewPagerUpgrade, "field 'viewPagerUpgrade'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubscribe, "field 'btnSubscribe' and method 'onViewClicked'");
    target.btnSubscribe = Utils.castView(view, R.id.btnSubscribe, "field 'btnSubscribe'", TextView.class);
    btnSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.btnBasic = Utils.findRequiredViewAsType(source, R.id.btnBasic, "field 'btnBasic'", TextView.class);
    target.btnRestore = Utils.findRequiredViewAsType(source, R.id.btnRestore, "field 'btnRestore'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.btnSubscriptionText = Utils.findRequiredViewAsType(source, R.id.btnSubscriptionText, "field 'btnSubscriptionText'", TextView.class);
    target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.parentScrollView, "field 'parentScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivityNew target = this.target;
    // Calling unbind twice fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.btnClose = null;
    target.btnSignIn = null;
    target.viewPagerUpgrade = null;
    target.pageIndicatorView = null;
    target.tvDescription = null;
    target.btnSubscribe = null;
    target.webView = null;
    target.btnBasic = null;
    target.btnRestore = null;
    target.tvLine1 = null;
    target.tvSpace = null;
    target.btnSubscriptionText = null;
    target.parentScrollView = null;

    // Listeners are removed through the saved holders because target.btnClose and the other fields
    // are already null at this point.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    btnSubscribeView.setOnClickListener(null);
    btnSubscribeView = null;
  }
}
