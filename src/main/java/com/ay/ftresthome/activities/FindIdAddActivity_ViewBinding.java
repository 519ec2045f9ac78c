/*
 * Connects the views of FindIdAddActivity's layout to that activity's fields and sends clicks on
 * seventeen of those views to the activity's single onViewClicked(View) method. The constructors
 * do every lookup and attach every listener at once, so they run only after the layout is in
 * place. The binding keeps its own reference to each clickable view. unbind() reverses the work in
 * two passes: first it nulls the activity's fields, then it detaches the listeners through those
 * saved references. unbind() may be called only once.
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

/**
 * Implements the Unbinder contract. Create one instance per inflated layout and call unbind()
 * exactly once when the views are no longer needed, since a second call throws.
 */
public class FindIdAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). It also serves as the "already unbound" marker that
   * unbind() checks.
   */
  private FindIdAddActivity target;

  /**
   * This field and the sixteen like it below hold the views that received click listeners. They
   * are kept apart from the activity's fields so unbind() can still reach every listener after
   * those fields are nulled, and also for the two views that have no activity field.
   */
  private View viewIvCardFront;

  private View viewIvCardBack;

  private View viewIvConfirm;

  private View viewIvHuMain;

  private View viewIvHuPerson;

  private View viewBtnNext;

  private View viewBtnBefore;

  private View viewLayoutSelectHu;

  private View viewTvSelf;

  private View viewTvOther;

  private View viewIvAddBankPhone;

  private View viewIvAddHuMain;

  private View viewIvAddHuSelf;

  private View viewIvAddThing;

  private View viewLayoutAttach;

  private View viewTvBeankLinear;

  private View viewYiWhereLinear;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the window is found.
   * Call it after setContentView; otherwise the required lookups find nothing and throw.
   */
  public FindIdAddActivity_ViewBinding(FindIdAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent, and castView throws
   * when the view has another type. The quoted description, such as "field 'ivCardFront' and
   * method 'onViewClicked'", names the field and method in that error message. A lookup failing
   * partway stops the constructor there.
   */
  public FindIdAddActivity_ViewBinding(final FindIdAddActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field assignment and a listener, so
    // each such view is looked up only once.
    View view;
    target.ivXuan1 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_1, "field 'ivXuan1'", ImageView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.ivXuan2 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_2, "field 'ivXuan2'", ImageView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.ivXuan3 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_3, "field 'ivXuan3'", ImageView.class);
    // A single findRequiredView call serves both the field and the listener. castView then checks
    // the type against ImageView before the field assignment, and the untyped view is kept for
    // detaching the listener later.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    viewIvCardFront = view;
    // A DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches onViewClicked only once. All seventeen listeners call the same
    // method, which must tell the source apart using v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    viewIvCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are bound but have no listener go through findRequiredViewAsType, which does the
    // lookup and the type check in a single call.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.etCardAddress = Utils.findRequiredViewAsType(source, R.id.et_card_address, "field 'etCardAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    viewIvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hu_main, "field 'ivHuMain' and method 'onViewClicked'");
    target.ivHuMain = Utils.castView(view, R.id.iv_hu_main, "field 'ivHuMain'", ImageView.class);
    viewIvHuMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAddHu1 = Utils.findRequiredViewAsType(source, R.id.layout_add_hu1, "field 'layoutAddHu1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hu_person, "field 'ivHuPerson' and method 'onViewClicked'");
    target.ivHuPerson = Utils.castView(view, R.id.iv_hu_person, "field 'ivHuPerson'", ImageView.class);
    viewIvHuPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAddHu2 = Utils.findRequiredViewAsType(source, R.id.layout_add_hu2, "field 'layoutAddHu2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_before, "field 'btnBefore' and method 'onViewClicked'");
    target.btnBefore = Utils.castView(view, R.id.btn_before, "field 'btnBefore'", Button.class);
    viewBtnBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    // The whole LinearLayout row is clickable here, not a child inside it. A click anywhere in the
    // row reaches onViewClicked with the layout as v.
    view = Utils.findRequiredView(source, R.id.layout_select_hu, "field 'layoutSelectHu' and method 'onViewClicked'");
    target.layoutSelectHu = Utils.castView(view, R.id.layout_select_hu, "field 'layoutSelectHu'", LinearLayout.class);
    viewLayoutSelectHu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.ivXuan4 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_4, "field 'ivXuan4'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    // tvSelf and tvOther are two TextViews wired to the same handler. The handler sees which of
    // the two was tapped only through v's id.
    view = Utils.findRequiredView(source, R.id.tv_self, "field 'tvSelf' and method 'onViewClicked'");
    target.tvSelf = Utils.castView(view, R.id.tv_self, "field 'tvSelf'", TextView.class);
    viewTvSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    viewTvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBankId = Utils.findRequiredViewAsType(source, R.id.et_bank_id, "field 'etBankId'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bank_phone, "field 'ivAddBankPhone' and method 'onViewClicked'");
    target.ivAddBankPhone = Utils.castView(view, R.id.iv_add_bank_phone, "field 'ivAddBankPhone'", ImageView.class);
    viewIvAddBankPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectBankPhone = Utils.findRequiredViewAsType(source, R.id.iv_select_bank_phone, "field 'ivSelectBankPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_hu_main, "field 'ivAddHuMain' and method 'onViewClicked'");
    target.ivAddHuMain = Utils.castView(view, R.id.iv_add_hu_main, "field 'ivAddHuMain'", ImageView.class);
    viewIvAddHuMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectHuMainPhoto = Utils.findRequiredViewAsType(source, R.id.iv_select_hu_main_photo, "field 'ivSelectHuMainPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_hu_self, "field 'ivAddHuSelf' and method 'onViewClicked'");
    target.ivAddHuSelf = Utils.castView(view, R.id.iv_add_hu_self, "field 'ivAddHuSelf'", ImageView.class);
    viewIvAddHuSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectHuSelfPhoto = Utils.findRequiredViewAsType(source, R.id.iv_select_hu_self_photo, "field 'ivSelectHuSelfPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_thing, "field 'ivAddThing' and method 'onViewClicked'");
    target.ivAddThing = Utils.castView(view, R.id.iv_add_thing, "field 'ivAddThing'", ImageView.class);
    viewIvAddThing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectThingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_select_thing_photo, "field 'ivSelectThingPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_attach, "field 'layoutAttach' and method 'onViewClicked'");
    target.layoutAttach = Utils.castView(view, R.id.layout_attach, "field 'layoutAttach'", LinearLayout.class);
    viewLayoutAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    // The Spinner is only looked up and cast here. No selection listener is attached by this
    // binding.
    target.spHelpType = Utils.findRequiredViewAsType(source, R.id.sp_help_type, "field 'spHelpType'", Spinner.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'layout4'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.etCarduserName = Utils.findRequiredViewAsType(source, R.id.et_carduser_name, "field 'etCarduserName'", EditText.class);
    // Fields with underscore names are bound exactly like the others. Only the field name in the
    // description string changes.
    target.yi_katong_linear = Utils.findRequiredViewAsType(source, R.id.yi_katong_linear, "field 'yi_katong_linear'", LinearLayout.class);
    target.yi_cartoon_edittext = Utils.findRequiredViewAsType(source, R.id.yi_cartoon_edittext, "field 'yi_cartoon_edittext'", EditText.class);
    target.yi_where_text = Utils.findRequiredViewAsType(source, R.id.yi_where_text, "field 'yi_where_text'", TextView.class);
    // Bound for its click only; the activity gets no field for this view. viewTvBeankLinear is
    // therefore the only reference that lets unbind() remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_beank_linear, "method 'onViewClicked'");
    viewTvBeankLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same click-only pattern as tv_beank_linear. viewYiWhereLinear is the only reference kept to
    // this view.
    view = Utils.findRequiredView(source, R.id.yi_where_linear, "method 'onViewClicked'");
    viewYiWhereLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target into a local and clears the field before doing any work. A second call therefore
   * sees null and throws "Bindings already cleared." For example, calling unbind() from onDestroy
   * and again from a later callback fails on the second call instead of touching stale views.
   */
  @Override
  public void unbind() {
    FindIdAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields removes its references to the view tree. Any code that
    // reads these fields after unbind() gets null and will throw on use.
    target.ivXuan1 = null;
    target.view1 = null;
    target.ivXuan2 = null;
    target.view2 = null;
    target.ivXuan3 = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.layout1 = null;
    target.etCardName = null;
    target.etCardNum = null;
    target.etCardAddress = null;
    target.ivConfirm = null;
    target.layout2 = null;
    target.ivHuMain = null;
    target.layoutAddHu1 = null;
    target.ivHuPerson = null;
    target.layoutAddHu2 = null;
    target.layout3 = null;
    target.btnNext = null;
    target.btnBefore = null;
    target.layoutDetail = null;
    target.layoutSelectHu = null;
    target.tvArea = null;
    target.view3 = null;
    target.ivXuan4 = null;
    target.tvCardName = null;
    target.tvCardNum = null;
    target.tvSelf = null;
    target.tvOther = null;
    target.etBankId = null;
    target.tvBankName = null;
    target.ivAddBankPhone = null;
    target.ivSelectBankPhone = null;
    target.ivAddHuMain = null;
    target.ivSelectHuMainPhoto = null;
    target.ivAddHuSelf = null;
    target.ivSelectHuSelfPhoto = null;
    target.ivAddThing = null;
    target.ivSelectThingPhoto = null;
    target.layoutAttach = null;
    target.etName = null;
    target.etPersonPhone = null;
    target.spHelpType = null;
    target.layout4 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.etCarduserName = null;
    target.yi_katong_linear = null;
    target.yi_cartoon_edittext = null;
    target.yi_where_text = null;

    // Each anonymous listener captured target, so a listener left attached would keep the activity
    // reachable from its view. Clearing the listener and then the saved reference removes both
    // links.
    viewIvCardFront.setOnClickListener(null);
    viewIvCardFront = null;
    viewIvCardBack.setOnClickListener(null);
    viewIvCardBack = null;
    viewIvConfirm.setOnClickListener(null);
    viewIvConfirm = null;
    viewIvHuMain.setOnClickListener(null);
    viewIvHuMain = null;
    viewIvHuPerson.setOnClickListener(null);
    viewIvHuPerson = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnBefore.setOnClickListener(null);
    viewBtnBefore = null;
    viewLayoutSelectHu.setOnClickListener(null);
    viewLayoutSelectHu = null;
    viewTvSelf.setOnClickListener(null);
    viewTvSelf = null;
    viewTvOther.setOnClickListener(null);
    viewTvOther = null;
    viewIvAddBankPhone.setOnClickListener(null);
    viewIvAddBankPhone = null;
    viewIvAddHuMain.setOnClickListener(null);
    viewIvAddHuMain = null;
    viewIvAddHuSelf.setOnClickListener(null);
    viewIvAddHuSelf = null;
    viewIvAddThing.setOnClickListener(null);
    viewIvAddThing = null;
    viewLayoutAttach.setOnClickListener(null);
    viewLayoutAttach = null;
    viewTvBeankLinear.setOnClickListener(null);
    viewTvBeankLinear = null;
    viewYiWhereLinear.setOnClickListener(null);
    viewYiWhereLinear = null;
  }
}
