/*
 * Binds ApplyListActivity's six view fields and sends taps on iv_back and tvName to onViewClicked,
 * then undoes all of this in unbind. The two clickable views are found with findRequiredView, kept
 * in ivBackView and tvNameView, and then cast to their field types. Keeping them lets unbind
 * detach their listeners after the activity's fields have been nulled. DebouncingOnClickListener
 * drops rapid repeat taps before it calls doClick.
 */
package com.ay.ftresthome.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyListActivity_ViewBinding implements Unbinder {
  private ApplyListActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity's ivBack field has been
   * set to null.
   */
  private View ivBackView;

  private View tvNameView;

  @UiThread
  public ApplyListActivity_ViewBinding(ApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyListActivity_ViewBinding(final ApplyListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The error text names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws at the check above before it reaches the views that
    // are already nulled.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvMoney = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity that they
    // captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
