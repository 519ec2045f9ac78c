/*
 * Binds AuthDetailActivity's recyclerView, ivBack and smartRefreshLayout from a root view, and
 * forwards debounced back-icon clicks to onViewClicked. Unbind reverses this once and throws if it
 * is called again.
 */
package com.ay.ftresthome.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthDetailActivity_ViewBinding implements Unbinder {
  private AuthDetailActivity target;

  /**
   * Holds the back icon so unbind can remove the click listener attached to it.
   */
  private View view2131296546;

  public AuthDetailActivity_ViewBinding(AuthDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthDetailActivity_ViewBinding(final AuthDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Throws IllegalStateException if the back icon is missing from the layout, or, through
    // castView, if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AuthDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the captured target reference, after the activity's fields have
    // been cleared.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
