/*
 * Binds IntroActivity's pager, page indicator and action view into the activity's fields, and
 * sends debounced clicks on the action view to a no-argument target.onViewClicked(). unbind() runs
 * once: it clears the target and its fields, then detaches the listener through the saved
 * btnActionView.
 */
package com.soldemex.app.appUI.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldemex.app.R;
import com.rd.PageIndicatorView;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View btnActionView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // The decor view is the search root, so this constructor needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is discarded.
        target.onViewClicked();
      }
    });
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnAction = null;
    target.pageIndicatorView = null;

    // The saved holder is used since target.btnAction was just set to null.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
