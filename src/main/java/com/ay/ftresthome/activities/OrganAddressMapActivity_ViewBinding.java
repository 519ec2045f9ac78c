/*
 * Binds views from a layout root onto OrganAddressMapActivity's fields and sends clicks on the
 * navigation view to onViewClicked; unbind reverses both. The one-argument constructor searches
 * the window's decor view, while the two-argument one searches the root it is given. Bindings can
 * be cleared only once.
 */
package com.ay.ftresthome.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;
import com.baidu.mapapi.map.MapView;

public class OrganAddressMapActivity_ViewBinding implements Unbinder {
  private OrganAddressMapActivity target;

  /**
   * Holds the navigation view so that unbind can remove the click listener set on it.
   */
  private View view2131296980;

  @UiThread
  public OrganAddressMapActivity_ViewBinding(OrganAddressMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganAddressMapActivity_ViewBinding(final OrganAddressMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and type, and the quoted field name appears in the
    // error if it is missing.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
    view2131296980 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrganAddressMapActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.mapView = null;

    view2131296980.setOnClickListener(null);
    view2131296980 = null;
  }
}
