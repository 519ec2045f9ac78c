/*
 * Connects OrganMapActivity to its layout. The constructor looks up three views by id and stores
 * them in the activity's fields, then attaches click listeners to four more views, each forwarding
 * to onViewClicked. The view2131296981-style fields keep those clickable views so that unbind can
 * detach their listeners.
 */
package com.ay.ftresthome.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;
import com.baidu.mapapi.map.MapView;

public class OrganMapActivity_ViewBinding implements Unbinder {
  private OrganMapActivity target;

  private View view2131296981;

  private View view2131296997;

  private View view2131296983;

  private View view2131296989;

  public OrganMapActivity_ViewBinding(OrganMapActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public OrganMapActivity_ViewBinding(final OrganMapActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.layoutSearchType = Utils.findRequiredViewAsType(source, R.id.layout_search_type, "field 'layoutSearchType'", RelativeLayout.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_organ_list, "method 'onViewClicked'");
    view2131296981 = view;
    // DebouncingOnClickListener drops clicks that repeat within a short window, so rapid taps do
    // not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuli, "method 'onViewClicked'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_organ_type, "method 'onViewClicked'");
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrganMapActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.layoutSearchType = null;
    target.mSearchET = null;

    // Removing the listeners drops their references to the activity.
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
  }
}
