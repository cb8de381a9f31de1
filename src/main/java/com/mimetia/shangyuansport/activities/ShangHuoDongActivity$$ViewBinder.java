/*
 * Binds ShangHuoDongActivity's list: bind looks up lv_city_activit, failing with the given
 * description if the layout lacks it, and unbind clears that field.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;

public class ShangHuoDongActivity$$ViewBinder<T extends ShangHuoDongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_city_activit, "field 'lv_city_activit'");
    target.lv_city_activit = finder.castView(view, R.id.lv_city_activit, "field 'lv_city_activit'");
  }

  @Override public void unbind(T target) {
    target.lv_city_activit = null;
  }
}
