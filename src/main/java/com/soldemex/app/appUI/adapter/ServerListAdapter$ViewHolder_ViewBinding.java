/*
 * Binds the six view fields of ServerListAdapter.ViewHolder to their views in an inflated
 * item_server row, and clears them on unbind. ButterKnife.bind in the holder's constructor calls
 * this constructor, and onBindViewHolder relies on every field being filled by then. Unbind runs
 * once; after it the holder's fields are null.
 */
package com.soldemex.app.appUI.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class ServerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServerListAdapter.ViewHolder target;

  @UiThread
  public ServerListAdapter$ViewHolder_ViewBinding(ServerListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is found by id under source and cast to the field's type; the string names the
    // field in the library's error if the view is missing.
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", RelativeLayout.class);
    target.tvPremium = Utils.findRequiredViewAsType(source, R.id.tvPremium, "field 'tvPremium'", TextView.class);
    target.btnBoost = Utils.findRequiredViewAsType(source, R.id.btnBoost, "field 'btnBoost'", ImageView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btnSelect, "field 'btnSelect'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerListAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryFlag = null;
    target.tvCountryName = null;
    target.layoutParent = null;
    target.tvPremium = null;
    target.btnBoost = null;
    target.btnSelect = null;
  }
}
