/*
 * Connects HuoDongBaoMingActivity's phone and content fields to their layout views and routes
 * clicks on the title bar's right icon to title_iv_right; unbind clears the two fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class HuoDongBaoMingActivity$$ViewBinder<T extends HuoDongBaoMingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_context, "field 'et_context'");
    target.et_context = finder.castView(view, R.id.et_context, "field 'et_context'");
    // The right icon gets only a debounced listener, so a burst of taps within one frame triggers
    // a single registration call.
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
    target.et_phone = null;
    target.et_context = null;
  }
}
