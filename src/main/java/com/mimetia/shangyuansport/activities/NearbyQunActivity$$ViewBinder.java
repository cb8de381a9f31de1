/*
 * Wires the nearby-group screen's views and clicks. bind looks up the header layout and group list
 * by ID and stores them in the activity's fields, then forwards clicks on the filter icon and back
 * icon to the activity's handlers through debounced listeners. Every lookup is required, so a
 * missing view fails binding with the quoted field or method name.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class NearbyQunActivity$$ViewBinder<T extends NearbyQunActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_nearby_heand, "field 'rl_nearby_heand'");
    target.rl_nearby_heand = finder.castView(view, R.id.rl_nearby_heand, "field 'rl_nearby_heand'");
    view = finder.findRequiredView(source, R.id.lv_qun, "field 'lv_qun'");
    target.lv_qun = finder.castView(view, R.id.lv_qun, "field 'lv_qun'");
    // The filter icon has no field, only a click handler, so this view is used just to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_pop_select, "method 'iv_pop_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_pop_select(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'title_iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.title_iv_back(p0);
      }
    });
  }

  /**
   * Only the two stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rl_nearby_heand = null;
    target.lv_qun = null;
  }
}
