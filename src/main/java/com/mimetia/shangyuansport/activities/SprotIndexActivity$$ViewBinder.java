/*
 * Binds SprotIndexActivity's skill list and card strip container into its fields. Clicks on the
 * update button go to btn_updateClick through a debouncing listener. unbind clears only the two
 * view fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.ListViewForScrollView;

public class SprotIndexActivity$$ViewBinder<T extends SprotIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_yundongtiao, "field 'lv_yundongtiao'");
    target.lv_yundongtiao = finder.castView(view, R.id.lv_yundongtiao, "field 'lv_yundongtiao'");
    view = finder.findRequiredView(source, R.id.ll_cards, "field 'll_cards'");
    target.ll_cards = finder.castView(view, R.id.ll_cards, "field 'll_cards'");
    // The update button has no field of its own. Only its click handler is wired here.
    view = finder.findRequiredView(source, R.id.btn_update, "method 'btn_updateClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_updateClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_yundongtiao = null;
    target.ll_cards = null;
  }
}
