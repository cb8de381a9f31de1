/*
 * Connects HuoDongCentreActivity's view fields and click methods to the views found in a layout.
 * bind looks up each required id in source through the Finder, casts the view to the field's type
 * where one is needed, and stores it on the target. Three views also get a debouncing click
 * listener that forwards to the target method of the same name. unbind clears the same eight
 * fields but leaves those listeners attached to the views.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class HuoDongCentreActivity$$ViewBinder<T extends HuoDongCentreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only describes the binding, and findRequiredView puts it in the error it
    // raises when the id is absent from source.
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'llPointGroup'");
    target.llPointGroup = finder.castView(view, R.id.ll_point_group, "field 'llPointGroup'");
    view = finder.findRequiredView(source, R.id.view_red_point, "field 'viewRedPoint'");
    // viewRedPoint is declared as a plain View, so it is stored without a cast.
    target.viewRedPoint = view;
    view = finder.findRequiredView(source, R.id.lv_city_activit, "field 'lv_city_activit'");
    target.lv_city_activit = finder.castView(view, R.id.lv_city_activit, "field 'lv_city_activit'");
    view = finder.findRequiredView(source, R.id.tv_create_huodong, "field 'tv_create_huodong' and method 'tv_create_huodong'");
    target.tv_create_huodong = finder.castView(view, R.id.tv_create_huodong, "field 'tv_create_huodong'");
    // The debouncing listener merges rapid repeat clicks, so the target handler runs once per
    // burst rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_create_huodong(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_shang_activit, "field 'lv_shang_activit'");
    target.lv_shang_activit = finder.castView(view, R.id.lv_shang_activit, "field 'lv_shang_activit'");
    view = finder.findRequiredView(source, R.id.tv_shanghuodong_more, "field 'tv_shanghuodong_more' and method 'tv_shanghuodong_more'");
    target.tv_shanghuodong_more = finder.castView(view, R.id.tv_shanghuodong_more, "field 'tv_shanghuodong_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_shanghuodong_more(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cityName, "field 'tv_cityName'");
    target.tv_cityName = finder.castView(view, R.id.tv_cityName, "field 'tv_cityName'");
    // title_iv_right has a click method but no field, so it is looked up only to attach the
    // listener, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'title_iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.title_iv_right(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.llPointGroup = null;
    target.viewRedPoint = null;
    target.lv_city_activit = null;
    target.tv_create_huodong = null;
    target.lv_shang_activit = null;
    target.tv_shanghuodong_more = null;
    target.tv_cityName = null;
  }
}
