/*
 * Binds the gym list and its pull-to-refresh layout into ChooseGymActivity's fields and sends
 * debounced back-icon clicks to iv_back_click; unbind clears only the two fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class ChooseGymActivity$$ViewBinder<T extends ChooseGymActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if its id is missing, so the layout must
    // define lv_gym, swipyrefresh and iv_back.
    view = finder.findRequiredView(source, R.id.lv_gym, "field 'lv_gym'");
    target.lv_gym = finder.castView(view, R.id.lv_gym, "field 'lv_gym'");
    view = finder.findRequiredView(source, R.id.swipyrefresh, "field 'swipyrefresh'");
    target.swipyrefresh = finder.castView(view, R.id.swipyrefresh, "field 'swipyrefresh'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back_click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_back_click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.lv_gym = null;
    target.swipyrefresh = null;
  }
}
