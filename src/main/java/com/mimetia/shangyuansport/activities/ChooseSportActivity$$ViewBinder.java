/*
 * Binds the sport-card list into ChooseSportActivity's lv_sports field and sends debounced
 * back-icon clicks to iv_back_click; unbind clears only lv_sports.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class ChooseSportActivity$$ViewBinder<T extends ChooseSportActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without lv_sports or iv_back makes bind fail with the quoted description.
    view = finder.findRequiredView(source, R.id.lv_sports, "field 'lv_sports'");
    target.lv_sports = finder.castView(view, R.id.lv_sports, "field 'lv_sports'");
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
    target.lv_sports = null;
  }
}
