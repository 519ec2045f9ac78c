/*
 * Binds the views of an ApplyNewActivity to its fields from a root view, and sends clicks on seven
 * of them to the activity's single onViewClicked handler. The one-argument constructor uses the
 * window's decor view as its root, so the activity must have set its content view before binding.
 * Each clickable view is also kept in a field of this class so that unbind can detach its
 * listener. Unbind clears the fields and listeners and may run only once: a second call finds the
 * target already cleared and throws.
 */
package com.ay.ftresthome.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;

public class ApplyNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private ApplyNewActivity target;

  /**
   * These fields keep each clickable view so unbind can still reach it and remove the listener
   * after the target's own fields have been nulled.
   */
  private View view2131296349;

  private View view2131296563;

  private View view2131296537;

  private View view2131296592;

  private View view2131296544;

  private View view2131296991;

  private View view2131296984;

  public ApplyNewActivity_ViewBinding(ApplyNewActivity target) {
    // The decor view makes the lookups search the whole window hierarchy. Binding before
    // setContentView would fail the required-view checks below.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyNewActivity_ViewBinding(final ApplyNewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException, naming the field, when the id is
    // missing from source. castView also throws when the view has a different class. A layout
    // change that drops or retypes one of these views therefore fails at bind time instead of
    // surfacing later as a null field.
    target.ivXuan1 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_1, "field 'ivXuan1'", ImageView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.ivXuan2 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_2, "field 'ivXuan2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.etBankId = Utils.findRequiredViewAsType(source, R.id.et_bank_id, "field 'etBankId'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.spHelpType = Utils.findRequiredViewAsType(source, R.id.sp_help_type, "field 'spHelpType'", Spinner.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    // A clickable view is looked up once without a type, cast for the field, and saved raw. The
    // same object then receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296349 = view;
    // The debouncing listener ignores a quick repeat click. It passes the clicked view on so
    // onViewClicked can switch on its id, which lets all seven views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qian, "field 'ivQian' and method 'onViewClicked'");
    target.ivQian = Utils.castView(view, R.id.iv_qian, "field 'ivQian'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bank_phone, "field 'ivAddBankPhone' and method 'onViewClicked'");
    target.ivAddBankPhone = Utils.castView(view, R.id.iv_add_bank_phone, "field 'ivAddBankPhone'", ImageView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler get only a typed lookup. Nothing is stored for them, because
    // unbind has no listener to remove.
    target.ivSelectBankPhone = Utils.findRequiredViewAsType(source, R.id.iv_select_bank_phone, "field 'ivSelectBankPhone'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_attach, "field 'layoutAttach' and method 'onViewClicked'");
    target.layoutAttach = Utils.castView(view, R.id.layout_attach, "field 'layoutAttach'", LinearLayout.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_thing, "field 'ivAddThing' and method 'onViewClicked'");
    target.ivAddThing = Utils.castView(view, R.id.iv_add_thing, "field 'ivAddThing'", ImageView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSelectThingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_select_thing_photo, "field 'ivSelectThingPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_self, "field 'tvSelf' and method 'onViewClicked'");
    target.tvSelf = Utils.castView(view, R.id.tv_self, "field 'tvSelf'", TextView.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyNewActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on the stored views
    // after they have been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call trips the guard above.
    this.target = null;

    // Nulling each bound field stops the activity from holding its views. Code that reads these
    // fields after unbind gets null.
    target.ivXuan1 = null;
    target.view1 = null;
    target.ivXuan2 = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.layout1 = null;
    target.tvCardName = null;
    target.tvCardNum = null;
    target.etBankId = null;
    target.etName = null;
    target.etPhone = null;
    target.spHelpType = null;
    target.layout2 = null;
    target.btnNext = null;
    target.ivQian = null;
    target.ivAddBankPhone = null;
    target.ivSelectBankPhone = null;
    target.tvBankName = null;
    target.layoutAttach = null;
    target.ivAddThing = null;
    target.ivSelectThingPhoto = null;
    target.tvSelf = null;
    target.tvOther = null;

    // Removing the listener drops the anonymous class's captured reference to the target. The
    // stored view reference is dropped right after.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
  }
}
