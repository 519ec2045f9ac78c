/*
 * Looks up the five views of one organisation row by id and stores them in the row holder's
 * fields, then clears those fields again on unbind. The constructor fills every field at once, so
 * the holder is usable as soon as it returns; unbind is then allowed exactly once.
 */
package com.ay.ftresthome.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;

public class OrganListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which also marks the bindings as
   * cleared.
   */
  private OrganListAdapter.ViewHolder target;

  public OrganListAdapter$ViewHolder_ViewBinding(OrganListAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the row layout or has another view type, the lookup fails with an
    // error that names the field given in the description string.
    target.tvOranName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvOranName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPersonLiable = Utils.findRequiredViewAsType(source, R.id.tv_person_liable, "field 'tvPersonLiable'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrganListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOranName = null;
    target.tvAddress = null;
    target.tvPersonLiable = null;
    target.tvCallPhone = null;
    target.layoutRoot = null;
  }
}
