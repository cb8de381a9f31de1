/*
 * Binds the activity's annotated views and click handlers. bind looks up each required view by id
 * in source, casts the two list and header views into the target's fields, and wraps the two click
 * handlers in debouncing listeners. unbind clears only the two view fields; it does not remove the
 * click listeners.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class NearbyPeoActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.NearbyPeoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent, and the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.rl_nearby_heand, "field 'rl_nearby_heand'");
    target.rl_nearby_heand = (RelativeLayout) finder.castView(view, R.id.rl_nearby_heand, "field 'rl_nearby_heand'");
    view = finder.findRequiredView(source, R.id.lv_ren, "field 'lv_listView'");
    target.lv_listView = (ListView) finder.castView(view, R.id.lv_ren, "field 'lv_listView'");
    view = finder.findRequiredView(source, R.id.iv_pop_select, "method 'iv_pop_select'");
    // The debouncing wrapper drops rapid repeated taps so the handler does not fire for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_pop_select(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; listeners set in bind stay attached to their views.
    target.rl_nearby_heand = null;
    target.lv_listView = null;
  }
}
