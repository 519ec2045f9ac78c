/*
 * Binds the add-elder screen's views to the activity's fields and routes clicks on eight of them
 * to its onViewClicked method. The lookups run in layout order inside the constructor, and any
 * missing id or wrong view type throws there, so a layout change must be mirrored here. unbind
 * releases everything once: it nulls the activity's 24 view fields, then removes the eight
 * listeners through the views kept in this class. target being null marks the bindings as already
 * released.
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

public class AddOldManActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and treats null as already cleared.
   */
  private AddOldManActivity target;
  /**
   * These eight views carry click listeners and are kept only so that unbind can detach those
   * listeners.
   */
  private View layoutSelectHuView;
  private View ivCardFrontView;
  private View ivCardBackView;
  private View ivConfirmView;
  private View ivHuMainView;
  private View ivHuPersonView;
  private View btnBeforeView;
  private View btnNextView;

  /**
   * Searches the window's decor view, so the content view has to be set first or the required
   * lookups throw.
   */
  public AddOldManActivity_ViewBinding(AddOldManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddOldManActivity_ViewBinding(final AddOldManActivity target, View source) {
    this.target = target;

    View view;
    // The six layout containers are bound and cast only; none gets a listener, so unbind just
    // nulls their fields.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    target.layoutAddHu1 = Utils.findRequiredViewAsType(source, R.id.layout_add_hu1, "field 'layoutAddHu1'", LinearLayout.class);
    target.layoutAddHu2 = Utils.findRequiredViewAsType(source, R.id.layout_add_hu2, "field 'layoutAddHu2'", LinearLayout.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    // The description names both the field and the handler because this view fills both roles; it
    // appears only in the error message for a missing id.
    view = Utils.findRequiredView(source, R.id.layout_select_hu, "field 'layoutSelectHu' and method 'onViewClicked'");
    target.layoutSelectHu = Utils.castView(view, R.id.layout_select_hu, "field 'layoutSelectHu'", LinearLayout.class);
    layoutSelectHuView = view;
    // Each clickable view calls the same handler, which must work out which view was tapped from
    // the argument; debouncing turns quick repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain Views with no cast, since the activity only needs them as View.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    // These three images are bound for display only and get no click handling.
    target.ivXuan1 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_1, "field 'ivXuan1'", ImageView.class);
    target.ivXuan2 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_2, "field 'ivXuan2'", ImageView.class);
    target.ivXuan3 = Utils.findRequiredViewAsType(source, R.id.iv_xuan_3, "field 'ivXuan3'", ImageView.class);
    // Both card images are clickable and so are tracked for unbind, unlike the images just above.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    ivCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text inputs are bound without listeners; the activity reads their contents itself.
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.etCardAddress = Utils.findRequiredViewAsType(source, R.id.et_card_address, "field 'etCardAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hu_main, "field 'ivHuMain' and method 'onViewClicked'");
    target.ivHuMain = Utils.castView(view, R.id.iv_hu_main, "field 'ivHuMain'", ImageView.class);
    ivHuMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hu_person, "field 'ivHuPerson' and method 'onViewClicked'");
    target.ivHuPerson = Utils.castView(view, R.id.iv_hu_person, "field 'ivHuPerson'", ImageView.class);
    ivHuPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvArea is display-only and so has no tracked view.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // Both buttons go to the same handler as every other clickable view, so they are told apart
    // only by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_before, "field 'btnBefore' and method 'onViewClicked'");
    target.btnBefore = Utils.castView(view, R.id.btn_before, "field 'btnBefore'", Button.class);
    btnBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOldManActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    // The nulling follows the binding order; a field added to the constructor needs a matching
    // line here.
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layoutAddHu1 = null;
    target.layoutAddHu2 = null;
    target.layoutDetail = null;
    target.layoutSelectHu = null;
    target.view1 = null;
    target.view2 = null;
    target.ivXuan1 = null;
    target.ivXuan2 = null;
    target.ivXuan3 = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.etCardName = null;
    target.etCardNum = null;
    target.etCardAddress = null;
    target.etPhone = null;
    target.ivConfirm = null;
    target.ivHuMain = null;
    target.ivHuPerson = null;
    target.tvArea = null;
    target.btnBefore = null;
    target.btnNext = null;

    // The anonymous listeners captured the final target, so removing them stops the views from
    // holding the activity after unbind.
    layoutSelectHuView.setOnClickListener(null);
    layoutSelectHuView = null;
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ivHuMainView.setOnClickListener(null);
    ivHuMainView = null;
    ivHuPersonView.setOnClickListener(null);
    ivHuPersonView = null;
    btnBeforeView.setOnClickListener(null);
    btnBeforeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
