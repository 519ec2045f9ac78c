/*
 * Connects Cartoon_Activity's view fields and click handling to its layout, and later removes that
 * wiring. The constructor looks up each id under a root view and casts it into the matching
 * activity field. For clickable views it also installs a debouncing listener that passes the
 * clicked view to the activity's single onViewClicked method. Views that get a listener are also
 * kept in this object's own fields, so unbind can detach the listeners after it nulls the
 * activity's fields. Binding must happen after the layout is in place, and unbind may run only
 * once.
 */
package com.ay.ftresthome.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;

public class Cartoon_Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private Cartoon_Activity target;

  /**
   * Views that received a click listener, held only so unbind can remove the listener; the last
   * two have no matching field in the activity.
   */
  private View ivBackView;
  private View tvSelfView;
  private View tvOtherView;
  private View cartBankzhengImgView;
  private View cartBankfanImgView;
  private View ivAddThingView;
  private View cartDetermineButtonView;
  private View cartBankLinearView;
  private View cartFujianLinearView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content view must already be set or the lookups fail.
   */
  public Cartoon_Activity_ViewBinding(Cartoon_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view below source. findRequiredView throws when an id is absent, naming the
   * field or method in its message, so a layout that lacks any of these ids fails here at bind
   * time rather than later with a null field.
   */
  public Cartoon_Activity_ViewBinding(final Cartoon_Activity target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first so the same reference can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked once; p0 is the clicked view, which
    // onViewClicked must tell apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields; they get no listener and so need no entry in the
    // listener fields above.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_self, "field 'tvSelf' and method 'onViewClicked'");
    target.tvSelf = Utils.castView(view, R.id.tv_self, "field 'tvSelf'", TextView.class);
    tvSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three linear layouts and the photo image view are bound for display only; the clickable
    // bank images are wired separately below.
    target.cart_bankzheng_linear = Utils.findRequiredViewAsType(source, R.id.cart_bankzheng_linear, "field 'cart_bankzheng_linear'", LinearLayout.class);
    target.cart_bankfan_linear = Utils.findRequiredViewAsType(source, R.id.cart_bankfan_linear, "field 'cart_bankfan_linear'", LinearLayout.class);
    target.cart_cailiao_linear = Utils.findRequiredViewAsType(source, R.id.cart_cailiao_linear, "field 'cart_cailiao_linear'", LinearLayout.class);
    target.cart_name_edit = Utils.findRequiredViewAsType(source, R.id.cart_name_edit, "field 'cart_name_edit'", EditText.class);
    target.cart_kahao_edit = Utils.findRequiredViewAsType(source, R.id.cart_kahao_edit, "field 'cart_kahao_edit'", EditText.class);
    target.cart_zhaopian_img = Utils.findRequiredViewAsType(source, R.id.cart_zhaopian_img, "field 'cart_zhaopian_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cart_bankzheng_img, "field 'cart_bankzheng_img' and method 'onViewClicked'");
    target.cart_bankzheng_img = Utils.castView(view, R.id.cart_bankzheng_img, "field 'cart_bankzheng_img'", ImageView.class);
    cartBankzhengImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_bankfan_img, "field 'cart_bankfan_img' and method 'onViewClicked'");
    target.cart_bankfan_img = Utils.castView(view, R.id.cart_bankfan_img, "field 'cart_bankfan_img'", ImageView.class);
    cartBankfanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_thing, "field 'iv_add_thing' and method 'onViewClicked'");
    target.iv_add_thing = Utils.castView(view, R.id.iv_add_thing, "field 'iv_add_thing'", ImageView.class);
    ivAddThingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every click target, including this button, goes to the same onViewClicked, so a new
    // clickable view needs both a block here and handling for its id in that method.
    view = Utils.findRequiredView(source, R.id.cart_determine_button, "field 'cart_determine_button' and method 'onViewClicked'");
    target.cart_determine_button = Utils.castView(view, R.id.cart_determine_button, "field 'cart_determine_button'", Button.class);
    cartDetermineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cart_bank_text = Utils.findRequiredViewAsType(source, R.id.cart_bank_text, "field 'cart_bank_text'", TextView.class);
    target.tv_other_chikarenxingming = Utils.findRequiredViewAsType(source, R.id.tv_other_chikarenxingming, "field 'tv_other_chikarenxingming'", LinearLayout.class);
    // Bound for clicks only: the description names just the method, and no activity field receives
    // this view, so the local field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.cart_bank_linear, "method 'onViewClicked'");
    cartBankLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_fujian_linear, "method 'onViewClicked'");
    cartFujianLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a repeated call hits the null check and
    // throws instead of touching cleared views.
    Cartoon_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds references to the bound
    // views.
    target.iv_back = null;
    target.tv_name = null;
    target.tv_card = null;
    target.tv_address = null;
    target.tvSelf = null;
    target.tvOther = null;
    target.cart_bankzheng_linear = null;
    target.cart_bankfan_linear = null;
    target.cart_cailiao_linear = null;
    target.cart_name_edit = null;
    target.cart_kahao_edit = null;
    target.cart_zhaopian_img = null;
    target.cart_bankzheng_img = null;
    target.cart_bankfan_img = null;
    target.iv_add_thing = null;
    target.cart_determine_button = null;
    target.cart_bank_text = null;
    target.tv_other_chikarenxingming = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelfView.setOnClickListener(null);
    tvSelfView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    cartBankzhengImgView.setOnClickListener(null);
    cartBankzhengImgView = null;
    cartBankfanImgView.setOnClickListener(null);
    cartBankfanImgView = null;
    ivAddThingView.setOnClickListener(null);
    ivAddThingView = null;
    cartDetermineButtonView.setOnClickListener(null);
    cartDetermineButtonView = null;
    cartBankLinearView.setOnClickListener(null);
    cartBankLinearView = null;
    cartFujianLinearView.setOnClickListener(null);
    cartFujianLinearView = null;
  }
}
