/*
 * Connects ApplyDetailActivity's three view fields to the inflated layout and clears them again.
 * The one-argument constructor looks them up from the window's decor view. findRequiredViewAsType
 * fails when an id is missing or has the wrong type, and its error names the field. unbind nulls
 * every field, and a second call throws IllegalStateException.
 */
package com.ay.ftresthome.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  private ApplyDetailActivity target;

  @UiThread
  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target, View source) {
    this.target = target;

    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshSelectElder = Utils.findRequiredViewAsType(source, R.id.refresh_select_elder, "field 'refreshSelectElder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind stops at the null check above.
    this.target = null;

    target.tvTotalMoney = null;
    target.recyclerView = null;
    target.refreshSelectElder = null;
  }
}
