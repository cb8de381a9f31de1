/*
 * Copies the city row container and the region grid found by id in the source into the activity's
 * two fields, and nulls both on unbind; a missing id makes bind fail.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;

public class RegionSelectActivity$$ViewBinder<T extends RegionSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.region_select_rl, "field 'region_select_rl'");
    target.region_select_rl = (LinearLayout) finder.castView(view, R.id.region_select_rl, "field 'region_select_rl'");
    // The id region_select_gv fills the field gv_region.
    view = finder.findRequiredView(source, R.id.region_select_gv, "field 'gv_region'");
    target.gv_region = (GridView) finder.castView(view, R.id.region_select_gv, "field 'gv_region'");
  }

  @Override
  public void unbind(T target) {
    target.region_select_rl = null;
    target.gv_region = null;
  }
}
