/*
 * Connects NewsListActivity's annotated fields and its back-button handler to views in the layout.
 * The constructor looks up each view by id, casts it to the field's type and assigns it. It also
 * puts a debouncing click listener on the back button that forwards to onViewClicked. unbind
 * undoes this once, nulling the fields and removing the listener.
 */
package com.ay.ftresthome.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View view2131296546;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // With no explicit root, lookups start from the window's decor view, so this must run after
    // setContentView, as NewsListActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, naming the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
