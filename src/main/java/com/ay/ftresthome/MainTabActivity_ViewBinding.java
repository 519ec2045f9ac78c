/*
 * Binds MainTabActivity's tab host parts, its five icon and text pairs, its five bar layouts and
 * its drawer to views under a source view, failing if any required id is missing. Clicks on the
 * five layouts go through debounced listeners to target.onViewClicked, which switches tabs.
 * unbind() nulls every bound field and removes the five listeners through the view references kept
 * here. It may run only once.
 */
package com.ay.ftresthome;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  private View viewLayout0;

  private View viewLayout1;

  private View viewLayout2;

  private View viewLayout3;

  private View viewLayoutMap;

  public MainTabActivity_ViewBinding(MainTabActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
    this.target = target;

    View view;
    // tabcontent, tabs and tabhost use the platform android.R ids that TabActivity's TabHost
    // expects, while the other views use the app's own R ids.
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv0'", ImageView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", TabHost.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the raw
    // view is also needed to attach the click listener and to keep for unbind().
    view = Utils.findRequiredView(source, R.id.layout_0, "field 'layout0' and method 'onViewClicked'");
    target.layout0 = Utils.castView(view, R.id.layout_0, "field 'layout0'", LinearLayout.class);
    // Kept separately because unbind() clears target.layout0 but still needs this view to remove
    // its listener.
    viewLayout0 = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    viewLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    viewLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    viewLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_map, "field 'layoutMap' and method 'onViewClicked'");
    target.layoutMap = Utils.castView(view, R.id.layout_map, "field 'layoutMap'", LinearLayout.class);
    viewLayoutMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the drawer that MainTabActivity's receiver opens; if the layout lacks
    // R.id.drawerLayout, binding fails here.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second call throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabcontent = null;
    target.tabs = null;
    target.iv0 = null;
    target.tv0 = null;
    target.iv1 = null;
    target.tv1 = null;
    target.ivMap = null;
    target.tvMap = null;
    target.iv2 = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.tabhost = null;
    target.layout0 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layoutMap = null;
    target.drawerLayout = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // target.
    viewLayout0.setOnClickListener(null);
    viewLayout0 = null;
    viewLayout1.setOnClickListener(null);
    viewLayout1 = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;
    viewLayout3.setOnClickListener(null);
    viewLayout3 = null;
    viewLayoutMap.setOnClickListener(null);
    viewLayoutMap = null;
  }
}
