/*
 * Binds ApplyActivity's view fields to the views in its layout, and routes clicks on the four
 * add-photo images, the submit button and the area text to onViewClicked. The constructor fills
 * each field through a required lookup, and also stores each clickable view here so that unbind
 * can remove its listener later. unbind clears the target's fields and those listeners, and throws
 * if it is called a second time.
 */
package com.ay.ftresthome.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;

/**
 * Holds the bound activity and the clickable views until unbind releases them.
 */
public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  /**
   * Each of these view fields keeps one clickable view whose listener unbind must remove.
   */
  private View view2131296538;

  private View view2131296540;

  private View view2131296537;

  private View view2131296327;

  private View view2131296950;

  private View view2131296543;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // With no root given, lookups start from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail right away if an id is missing from the layout or the view has a
    // different type, instead of leaving a null field.
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.tvHu = Utils.findRequiredViewAsType(source, R.id.tv_hu, "field 'tvHu'", TextView.class);
    target.ivSelectCardPhone = Utils.findRequiredViewAsType(source, R.id.iv_select_card_phone, "field 'ivSelectCardPhone'", ImageView.class);
    // Clickable views are first looked up as plain View so the same object can be cast into the
    // field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_add_card_phone, "field 'ivAddCardPhone' and method 'onViewClicked'");
    target.ivAddCardPhone = Utils.castView(view, R.id.iv_add_card_phone, "field 'ivAddCardPhone'", ImageView.class);
    view2131296538 = view;
    // DebouncingOnClickListener passes the click to the activity and drops quick repeated clicks,
    // which keeps a double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectHuPhone = Utils.findRequiredViewAsType(source, R.id.iv_select_hu_phone, "field 'ivSelectHuPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_hu_phone, "field 'ivAddHuPhone' and method 'onViewClicked'");
    target.ivAddHuPhone = Utils.castView(view, R.id.iv_add_hu_phone, "field 'ivAddHuPhone'", ImageView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectBankPhone = Utils.findRequiredViewAsType(source, R.id.iv_select_bank_phone, "field 'ivSelectBankPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bank_phone, "field 'ivAddBankPhone' and method 'onViewClicked'");
    target.ivAddBankPhone = Utils.castView(view, R.id.iv_add_bank_phone, "field 'ivAddBankPhone'", ImageView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHelpName = Utils.findRequiredViewAsType(source, R.id.et_help_name, "field 'etHelpName'", EditText.class);
    target.etHelpPhone = Utils.findRequiredViewAsType(source, R.id.et_help_phone, "field 'etHelpPhone'", EditText.class);
    // The submit button feeds the same onViewClicked, which tells it apart from the other views by
    // id.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSexy = Utils.findRequiredViewAsType(source, R.id.tv_sexy, "field 'tvSexy'", TextView.class);
    // The area text is both bound to a field and clickable; a click opens the area chooser.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.spBankName = Utils.findRequiredViewAsType(source, R.id.sp_bank_name, "field 'spBankName'", Spinner.class);
    target.spHelpType = Utils.findRequiredViewAsType(source, R.id.sp_help_type, "field 'spHelpType'", Spinner.class);
    target.ivSelectSelfPhone = Utils.findRequiredViewAsType(source, R.id.iv_select_self_phone, "field 'ivSelectSelfPhone'", ImageView.class);
    // The last clickable view gets the same wiring as the three other add-photo images.
    view = Utils.findRequiredView(source, R.id.iv_add_self_phone, "field 'ivAddSelfPhone' and method 'onViewClicked'");
    target.ivAddSelfPhone = Utils.castView(view, R.id.iv_add_self_phone, "field 'ivAddSelfPhone'", ImageView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyActivity target = this.target;
    // target becomes null after the first unbind, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from reaching views that are no longer bound.
    target.etBankCard = null;
    target.tvHu = null;
    target.ivSelectCardPhone = null;
    target.ivAddCardPhone = null;
    target.ivSelectHuPhone = null;
    target.ivAddHuPhone = null;
    target.ivSelectBankPhone = null;
    target.ivAddBankPhone = null;
    target.etHelpName = null;
    target.etHelpPhone = null;
    target.btnApply = null;
    target.tvSexy = null;
    target.tvArea = null;
    target.tvIdcard = null;
    target.tvBirth = null;
    target.spBankName = null;
    target.spHelpType = null;
    target.ivSelectSelfPhone = null;
    target.ivAddSelfPhone = null;
    target.tvName = null;
    target.tvAddress = null;

    // The stored views lose their click listeners, so the activity's handler is no longer
    // reachable from these views.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
