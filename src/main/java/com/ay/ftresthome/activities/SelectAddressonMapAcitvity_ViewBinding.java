/*
 * Binds the address picker's map view and address label from a view tree and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if an id is missing or has the wrong type.
 */
package com.ay.ftresthome.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;
import com.baidu.mapapi.map.MapView;

public class SelectAddressonMapAcitvity_ViewBinding implements Unbinder {
  private SelectAddressonMapAcitvity target;

  public SelectAddressonMapAcitvity_ViewBinding(SelectAddressonMapAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressonMapAcitvity_ViewBinding(SelectAddressonMapAcitvity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddressonMapAcitvity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_address = null;
  }
}
