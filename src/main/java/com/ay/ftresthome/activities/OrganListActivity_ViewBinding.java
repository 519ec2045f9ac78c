/*
 * Binds OrganListActivity's recycler view, filter bar and search box from its layout. It sends
 * clicks on tv_organ_type and tv_search to the activity's onViewClicked, which tells them apart by
 * id. The single-argument constructor searches the window's decor view. unbind nulls the fields,
 * removes both listeners and throws if called a second time.
 */
package com.ay.ftresthome.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;

public class OrganListActivity_ViewBinding implements Unbinder {
  private OrganListActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View organTypeView;

  private View searchView;

  @UiThread
  public OrganListActivity_ViewBinding(OrganListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganListActivity_ViewBinding(final OrganListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", RelativeLayout.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_organ_type, "method 'onViewClicked'");
    organTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layoutFilter = null;
    target.mSearchET = null;

    organTypeView.setOnClickListener(null);
    organTypeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
