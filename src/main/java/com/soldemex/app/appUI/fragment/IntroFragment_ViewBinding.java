/*
 * Looks up the header text, icon and description in the fragment's inflated view and assigns them
 * to the fragment's fields. Construction throws if any of the three ids is missing or of the wrong
 * type. unbind nulls the three fields and can run once only.
 */
package com.soldemex.app.appUI.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldemex.app.R;

/**
 * Binds the page's tvHeader, icon and description in the inflated fragment layout.
 */
public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  /**
   * There is no one-argument constructor, so the caller passes the fragment's inflated root.
   */
  @UiThread
  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivIcon = null;
    target.tvDescription = null;
  }
}
