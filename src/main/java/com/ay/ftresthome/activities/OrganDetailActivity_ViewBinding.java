/*
 * Connects OrganDetailActivity's view fields to the views in its layout and routes clicks on
 * layout_navigation to the activity's onViewClicked. ButterKnife.bind(this) in the activity
 * creates this binding with the activity's decor view. The two-argument constructor looks up each
 * id and assigns the matching field. unbind clears those fields and the click listener again, so
 * the activity may use its fields only between binding and unbinding.
 */
package com.ay.ftresthome.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.ftresthome.R;
import com.baidu.mapapi.map.MapView;

public class OrganDetailActivity_ViewBinding implements Unbinder {
  private OrganDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View layoutNavigationView;

  @UiThread
  public OrganDetailActivity_ViewBinding(OrganDetailActivity target) {
    // Searches the whole window from the decor view, so setContentView must already have run or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganDetailActivity_ViewBinding(final OrganDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type. The quoted string names the field in that error.
    target.logoUrl = Utils.findRequiredViewAsType(source, R.id.logoUrl, "field 'logoUrl'", ImageView.class);
    target.tv_organ_name = Utils.findRequiredViewAsType(source, R.id.tv_organ_name, "field 'tv_organ_name'", TextView.class);
    target.tv_bed_total_count = Utils.findRequiredViewAsType(source, R.id.tv_bed_total_count, "field 'tv_bed_total_count'", TextView.class);
    target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
    target.tv_contacts_phone = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone, "field 'tv_contacts_phone'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.tv_built_up_area = Utils.findRequiredViewAsType(source, R.id.tv_built_up_area, "field 'tv_built_up_area'", TextView.class);
    target.legalRepresentatives = Utils.findRequiredViewAsType(source, R.id.legalRepresentatives, "field 'legalRepresentatives'", TextView.class);
    target.socialCreditCode = Utils.findRequiredViewAsType(source, R.id.socialCreditCode, "field 'socialCreditCode'", TextView.class);
    target.serviceAddress = Utils.findRequiredViewAsType(source, R.id.serviceAddress, "field 'serviceAddress'", TextView.class);
    target.numberOfNursingWorkers = Utils.findRequiredViewAsType(source, R.id.numberOfNursingWorkers, "field 'numberOfNursingWorkers'", TextView.class);
    target.totalNumberAgencyStaff = Utils.findRequiredViewAsType(source, R.id.totalNumberAgencyStaff, "field 'totalNumberAgencyStaff'", TextView.class);
    target.averageAge = Utils.findRequiredViewAsType(source, R.id.averageAge, "field 'averageAge'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.servingTheElderlyOne = Utils.findRequiredViewAsType(source, R.id.servingTheElderlyOne, "field 'servingTheElderlyOne'", TextView.class);
    target.servingTheElderlyTwo = Utils.findRequiredViewAsType(source, R.id.servingTheElderlyTwo, "field 'servingTheElderlyTwo'", TextView.class);
    target.servingTheElderlyThree = Utils.findRequiredViewAsType(source, R.id.servingTheElderlyThree, "field 'servingTheElderlyThree'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // The field is called mapView, but its layout id is map_view.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.layout_navigation, "method 'onViewClicked'");
    layoutNavigationView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // previous one. This keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any repeated call.
    this.target = null;

    target.logoUrl = null;
    target.tv_organ_name = null;
    target.tv_bed_total_count = null;
    target.tv_contacts = null;
    target.tv_contacts_phone = null;
    target.mobile = null;
    target.tv_built_up_area = null;
    target.legalRepresentatives = null;
    target.socialCreditCode = null;
    target.serviceAddress = null;
    target.numberOfNursingWorkers = null;
    target.totalNumberAgencyStaff = null;
    target.averageAge = null;
    target.total = null;
    target.servingTheElderlyOne = null;
    target.servingTheElderlyTwo = null;
    target.servingTheElderlyThree = null;
    target.phone = null;
    target.mapView = null;

    // Removing the listener stops the view from holding the anonymous class, which refers to the
    // activity.
    layoutNavigationView.setOnClickListener(null);
    layoutNavigationView = null;
  }
}
