/*
 * Finds the activity's views by id, stores them in its fields, and wires six of them to one shared
 * onViewClicked method. Fields are usable only after the constructor returns. unbind clears the
 * activity's fields first and then strips the listeners from the views kept for that purpose.
 * Because target is nulled on the first unbind, the bindings can be released exactly once.
 */
package com.ay.ftresthome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allure.lbanners.LMBanners;

public class NewMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that null as its already-cleared check.
   */
  private NewMainActivity target;

  /**
   * Views that received a click listener, kept solely so that unbind can detach it later.
   */
  private View viewLayoutItem1;

  private View viewLayoutItem2;

  private View viewLayoutItem3;

  private View viewLayoutItem4;

  private View viewNewmainText;

  private View viewTvMore;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, or
   * every required lookup throws.
   */
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception raised when the id is missing, naming
    // both the field and the handler.
    view = Utils.findRequiredView(source, R.id.layout_item_1, "field 'layoutItem1' and method 'onViewClicked'");
    target.layoutItem1 = Utils.castView(view, R.id.layout_item_1, "field 'layoutItem1'", LinearLayout.class);
    viewLayoutItem1 = view;
    // Every listener calls the same handler, which has to branch on the view it receives;
    // debouncing collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_2, "field 'layoutItem2' and method 'onViewClicked'");
    target.layoutItem2 = Utils.castView(view, R.id.layout_item_2, "field 'layoutItem2'", LinearLayout.class);
    viewLayoutItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_3, "field 'layoutItem3' and method 'onViewClicked'");
    target.layoutItem3 = Utils.castView(view, R.id.layout_item_3, "field 'layoutItem3'", LinearLayout.class);
    viewLayoutItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_4, "field 'layoutItem4' and method 'onViewClicked'");
    target.layoutItem4 = Utils.castView(view, R.id.layout_item_4, "field 'layoutItem4'", LinearLayout.class);
    viewLayoutItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newmain_text, "field 'newmain_text' and method 'onViewClicked'");
    target.newmain_text = Utils.castView(view, R.id.newmain_text, "field 'newmain_text'", TextView.class);
    viewNewmainText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View with no cast and no listener, so unbind only needs to null the field.
    target.viewSplite = Utils.findRequiredView(source, R.id.view_splite, "field 'viewSplite'");
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast, throwing if the view under that id is of
    // another class.
    target.recycleNew = Utils.findRequiredViewAsType(source, R.id.recycler_new, "field 'recycleNew'", RecyclerView.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.layoutHelp = Utils.findRequiredViewAsType(source, R.id.layout_help, "field 'layoutHelp'", LinearLayout.class);
    target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layoutGuide'", LinearLayout.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.mLBanners = Utils.findRequiredViewAsType(source, R.id.lbanner, "field 'mLBanners'", LMBanners.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    // Calling unbind twice throws here rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that any later call hits the check above.
    this.target = null;

    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.layoutItem4 = null;
    target.newmain_text = null;
    target.viewSplite = null;
    target.tvMore = null;
    target.recycleNew = null;
    target.layoutPhone = null;
    target.layoutHelp = null;
    target.layoutGuide = null;
    target.layoutItem = null;
    target.mLBanners = null;

    // Each removed listener captured the final target, so detaching them leaves the views with no
    // path back to the activity.
    viewLayoutItem1.setOnClickListener(null);
    viewLayoutItem1 = null;
    viewLayoutItem2.setOnClickListener(null);
    viewLayoutItem2 = null;
    viewLayoutItem3.setOnClickListener(null);
    viewLayoutItem3 = null;
    viewLayoutItem4.setOnClickListener(null);
    viewLayoutItem4 = null;
    viewNewmainText.setOnClickListener(null);
    viewNewmainText = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
