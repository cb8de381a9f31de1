/*
 * Binds YZmsgActivity's list and refresh-layout fields to the yz_lv and yz_msg_wrl views, and
 * sends clicks on the title back view to the activity's onClick. Each lookup fails if its view is
 * missing. Unbind nulls the two fields and leaves the click listener in place.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class YZmsgActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.YZmsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yz_lv, "field 'lv_yz'");
    target.lv_yz = finder.castView(view, R.id.yz_lv, "field 'lv_yz'");
    view = finder.findRequiredView(source, R.id.yz_msg_wrl, "field 'swl_refresh'");
    target.swl_refresh = finder.castView(view, R.id.yz_msg_wrl, "field 'swl_refresh'");
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap on back
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_yz = null;
    target.swl_refresh = null;
  }
}
