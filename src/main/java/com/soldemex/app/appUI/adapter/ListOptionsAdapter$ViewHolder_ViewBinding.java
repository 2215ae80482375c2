/*
 * Binds the tvTextTitle field of ListOptionsAdapter.ViewHolder to the matching view inside an
 * inflated row, and clears it again on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's class name plus "_ViewBinding" and calls the constructor below.
 */
package com.soldemex.app.appUI.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldemex.app.R;

public class ListOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListOptionsAdapter.ViewHolder target;

  @UiThread
  public ListOptionsAdapter$ViewHolder_ViewBinding(ListOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Looks the view up by id under source and casts it to TextView; the quoted string names the
    // field in the library's error if the lookup fails.
    target.tvTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTextTitle, "field 'tvTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOptionsAdapter.ViewHolder target = this.target;
    // The target is dropped before the field is cleared, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextTitle = null;
  }
}
