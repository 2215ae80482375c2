/*
 * Connects MenuFragment's sixteen view fields to the side-menu layout and sends clicks from eight
 * of them to the fragment's single onViewClicked, which picks the action by view id. The
 * constructor runs the lookups in field order and attaches the listeners. unbind nulls every
 * field, removes every listener it added, and runs only once. The eight display-only views, such
 * as the email label and the premium badge, are looked up and cast in one step, and no extra
 * reference to them is kept here.
 */
package com.soldemex.app.appUI.fragment;

import android.view.View;
import android.widget.FrameLayout;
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

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * Each of these eight fields holds a clickable view so that unbind can detach its listener;
   * display-only views have no such field.
   */
  private View btnSignInView;

  private View btnMyAccountView;

  private View btnRestoreView;

  private View btnReinstallView;

  private View btnSettingsView;

  private View btnAboutView;

  private View btnHelpView;

  private View topLayoutView;

  /**
   * source is the view inflated in MenuFragment.onCreateView, and every lookup searches under it.
   */
  @UiThread
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are first fetched as a plain View, then cast for the field, then given a
    // listener. If the id is absent, the lookup throws an exception whose message carries the
    // description string.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", TextView.class);
    btnSignInView = view;
    // Every listener forwards to the same onViewClicked, and the debouncing base class drops rapid
    // repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so lookup and cast happen together and no View is kept.
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tvUserEmail, "field 'tvUserEmail'", TextView.class);
    target.layoutUserProfile = Utils.findRequiredViewAsType(source, R.id.layoutUserProfile, "field 'layoutUserProfile'", RelativeLayout.class);
    target.labelPremium = Utils.findRequiredViewAsType(source, R.id.labelPremium, "field 'labelPremium'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.layoutSignIn = Utils.findRequiredViewAsType(source, R.id.layoutSignIn, "field 'layoutSignIn'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMyAccount, "field 'btnMyAccount' and method 'onViewClicked'");
    target.btnMyAccount = Utils.castView(view, R.id.btnMyAccount, "field 'btnMyAccount'", TextView.class);
    btnMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRestore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = Utils.castView(view, R.id.btnRestore, "field 'btnRestore'", TextView.class);
    btnRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReinstall, "field 'btnReinstall' and method 'onViewClicked'");
    target.btnReinstall = Utils.castView(view, R.id.btnReinstall, "field 'btnReinstall'", TextView.class);
    btnReinstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings' and method 'onViewClicked'");
    target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", TextView.class);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAbout, "field 'btnAbout' and method 'onViewClicked'");
    target.btnAbout = Utils.castView(view, R.id.btnAbout, "field 'btnAbout'", TextView.class);
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelp, "field 'btnHelp' and method 'onViewClicked'");
    target.btnHelp = Utils.castView(view, R.id.btnHelp, "field 'btnHelp'", TextView.class);
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentlayout = Utils.findRequiredViewAsType(source, R.id.fragmentlayout, "field 'fragmentlayout'", LinearLayout.class);
    target.btnForward = Utils.findRequiredViewAsType(source, R.id.btnForward, "field 'btnForward'", ImageView.class);
    // topLayout goes to the same handler as btnMyAccount, and in onViewClicked both ids share a
    // case that opens the account screen.
    view = Utils.findRequiredView(source, R.id.topLayout, "field 'topLayout' and method 'onViewClicked'");
    target.topLayout = Utils.castView(view, R.id.topLayout, "field 'topLayout'", FrameLayout.class);
    topLayoutView = view;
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
    MenuFragment target = this.target;
    // Reading target into a local and then nulling the field marks this binding as cleared, so a
    // repeated unbind stops here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled so the fragment keeps no view references once its view is
    // gone.
    target.btnSignIn = null;
    target.tvUserEmail = null;
    target.layoutUserProfile = null;
    target.labelPremium = null;
    target.tvEmail = null;
    target.layoutSignIn = null;
    target.ivArrow = null;
    target.btnMyAccount = null;
    target.btnRestore = null;
    target.btnReinstall = null;
    target.btnSettings = null;
    target.btnAbout = null;
    target.btnHelp = null;
    target.fragmentlayout = null;
    target.btnForward = null;
    target.topLayout = null;

    // The listeners hold the fragment, so each of the eight kept views has its listener removed
    // before the reference to it is dropped.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    btnMyAccountView.setOnClickListener(null);
    btnMyAccountView = null;
    btnRestoreView.setOnClickListener(null);
    btnRestoreView = null;
    btnReinstallView.setOnClickListener(null);
    btnReinstallView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    topLayoutView.setOnClickListener(null);
    topLayoutView = null;
  }
}
