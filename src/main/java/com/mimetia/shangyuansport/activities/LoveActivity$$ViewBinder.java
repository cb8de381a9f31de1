/*
 * Connects LoveActivity's two label grids and its title-bar right button to the inflated layout.
 * Taps on the button go to onclick through a debouncing listener. unbind clears only the two grid
 * fields and leaves the click listener on the view.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class LoveActivity$$ViewBinder<T extends LoveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.main_gv_sys, "field 'gv_sys'");
    target.gv_sys = finder.castView(view, R.id.main_gv_sys, "field 'gv_sys'");
    view = finder.findRequiredView(source, R.id.main_gv_my, "field 'gv_mine'");
    target.gv_mine = finder.castView(view, R.id.main_gv_my, "field 'gv_mine'");
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gv_sys = null;
    target.gv_mine = null;
  }
}
