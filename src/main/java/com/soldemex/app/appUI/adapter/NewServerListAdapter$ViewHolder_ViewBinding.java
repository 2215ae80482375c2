/*
 * Binds the seven view fields of NewServerListAdapter.ViewHolder to their views inside an inflated
 * item_server_list_new row, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor reaches this constructor. The holder then attaches its checkbox and boost listeners,
 * so every field must be filled before that constructor continues. After unbind, any later bind of
 * the adapter would meet null fields, so unbind belongs at the end of the holder's life.
 */
package com.soldemex.app.appUI.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class NewServerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewServerListAdapter.ViewHolder target;

  @UiThread
  public NewServerListAdapter$ViewHolder_ViewBinding(NewServerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the field's declared type; the quoted string
    // names the field in the library's error when a view is missing from the layout.
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tvFree, "field 'tvFree'", TextView.class);
    target.btnBoost = Utils.findRequiredViewAsType(source, R.id.btnBoost, "field 'btnBoost'", ImageView.class);
    target.connectionLayout = Utils.findRequiredViewAsType(source, R.id.connectionLayout, "field 'connectionLayout'", LinearLayout.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", RelativeLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewServerListAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields makes unbind callable only once; the second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set back to null so the holder stops referencing the row's views.
    target.ivCountryFlag = null;
    target.tvCountryName = null;
    target.tvFree = null;
    target.btnBoost = null;
    target.connectionLayout = null;
    target.layoutParent = null;
    target.cbSelect = null;
  }
}
