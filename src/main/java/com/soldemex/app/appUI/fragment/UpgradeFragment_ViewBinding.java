/*
 * Looks up the title text, icon and description in the fragment's inflated view and assigns them
 * to the fragment's fields. findRequiredViewAsType throws at construction if an id is absent or of
 * the wrong type. unbind nulls the same three fields and can run once only.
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
 * Binds the page's tvTitle, icon and description in the inflated fragment layout.
 */
public class UpgradeFragment_ViewBinding implements Unbinder {
  private UpgradeFragment target;

  /**
   * The root view must be the fragment's own inflated layout, which holds all three ids.
   */
  @UiThread
  public UpgradeFragment_ViewBinding(UpgradeFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeFragment target = this.target;
    // target is nulled before the fields are, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvDescription = null;
  }
}
