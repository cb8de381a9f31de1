/*
 * Binds a YueBaseFragment's views by layout id. bind looks up four required views, casts them into
 * the target's fields, and routes clicks on rl_right to title_iv_pic through a debouncing
 * listener. unbind clears those four fields again.
 */
package com.mimetia.shangyuansport.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class YueBaseFragment$$ViewBinder<T extends com.mimetia.shangyuansport.fragments.YueBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'llPointGroup'");
    target.llPointGroup = finder.castView(view, R.id.ll_point_group, "field 'llPointGroup'");
    view = finder.findRequiredView(source, R.id.view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    view = finder.findRequiredView(source, R.id.fl_yue_main, "field 'fl_yue_main'");
    target.fl_yue_main = finder.castView(view, R.id.fl_yue_main, "field 'fl_yue_main'");
    view = finder.findRequiredView(source, R.id.rl_right, "method 'title_iv_pic'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens the map only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.title_iv_pic(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.vpGuide = null;
    target.llPointGroup = null;
    target.viewRedPoint = null;
    target.fl_yue_main = null;
  }
}
