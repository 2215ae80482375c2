/*
 * Connects the views of activity_my_account to MyAccountActivity's fields and click handlers, as
 * ButterKnife.bind(this) in onCreate expects. The constructor looks up each view by id under the
 * source view and casts it to its field's type. It also gives three views debouncing click
 * listeners that call back into the activity. unbind reverses this once: it clears the fields and
 * removes the three listeners, and a second call throws.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there is what makes a repeated unbind fail.
   */
  private MyAccountActivity target;

  /**
   * Views with listeners are kept apart from the activity fields, because unbind clears those
   * fields before it removes the listeners.
   */
  private View btnBackView;

  private View btnGetPremiumView;

  private View btnLogoutView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // The single-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing or the view has the
    // wrong type. A layout change that drops or retypes a view therefore fails here during
    // onCreate rather than later.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Back and upgrade both dispatch to onViewClicked(View), which tells them apart by id. The
    // debouncing base class ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetPremium, "field 'btnGetPremium' and method 'onViewClicked'");
    target.btnGetPremium = Utils.castView(view, R.id.btnGetPremium, "field 'btnGetPremium'", TextView.class);
    btnGetPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDaysLeft = Utils.findRequiredViewAsType(source, R.id.tvDaysLeft, "field 'tvDaysLeft'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.tvUserDevices = Utils.findRequiredViewAsType(source, R.id.tvUserDevices, "field 'tvUserDevices'", TextView.class);
    target.tvLogoutLoginText = Utils.findRequiredViewAsType(source, R.id.tvLogoutLoginText, "field 'tvLogoutLoginText'", TextView.class);
    target.layoutUserEmail = Utils.findRequiredViewAsType(source, R.id.layoutUserEmail, "field 'layoutUserEmail'", RelativeLayout.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", LinearLayout.class);
    // The separator views are bound as plain View, so no cast is needed.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.layoutUserIcon = Utils.findRequiredViewAsType(source, R.id.layoutUserIcon, "field 'layoutUserIcon'", RelativeLayout.class);
    target.accountTypeLayout = Utils.findRequiredViewAsType(source, R.id.accountTypeLayout, "field 'accountTypeLayout'", LinearLayout.class);
    target.layoutEmailIcon = Utils.findRequiredViewAsType(source, R.id.layoutEmailIcon, "field 'layoutEmailIcon'", RelativeLayout.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tvUserEmail, "field 'tvUserEmail'", TextView.class);
    target.layoutDevicesIcon = Utils.findRequiredViewAsType(source, R.id.layoutDevicesIcon, "field 'layoutDevicesIcon'", RelativeLayout.class);
    target.layoutDaysIcon = Utils.findRequiredViewAsType(source, R.id.layoutDaysIcon, "field 'layoutDaysIcon'", RelativeLayout.class);
    target.layoutDevicesEmail = Utils.findRequiredViewAsType(source, R.id.layoutDevicesEmail, "field 'layoutDevicesEmail'", RelativeLayout.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", LinearLayout.class);
    btnLogoutView = view;
    // The logout row calls the no-argument onViewClicked overload, so the activity's view-id
    // switch never sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.separatorTop = Utils.findRequiredView(source, R.id.separator_top, "field 'separatorTop'");
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Guards against a double unbind; the target reference is cleared before the fields, so the
    // check fails on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnGetPremium = null;
    target.tvDaysLeft = null;
    target.tvAccountType = null;
    target.tvUserDevices = null;
    target.tvLogoutLoginText = null;
    target.layoutUserEmail = null;
    target.topPanel = null;
    target.separator = null;
    target.layoutUserIcon = null;
    target.accountTypeLayout = null;
    target.layoutEmailIcon = null;
    target.tvUserEmail = null;
    target.layoutDevicesIcon = null;
    target.layoutDaysIcon = null;
    target.layoutDevicesEmail = null;
    target.dataLayout = null;
    target.btnLogout = null;
    target.buttonLayout = null;
    target.topLayout = null;
    target.separatorTop = null;
    target.parentLayout = null;

    // Listeners are removed through the saved views, so the views no longer hold click callbacks
    // that point back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnGetPremiumView.setOnClickListener(null);
    btnGetPremiumView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
