/*
 * Assigns the yijian_et view to YiJianActivity's text field and sends clicks on the title's right
 * view to title_iv_right, through a listener that drops rapid repeat clicks. Both views must
 * exist. Unbind clears only the text field and leaves the click listener attached.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class YiJianActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.YiJianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yijian_et, "field 'yijian_et'");
    target.yijian_et = finder.castView(view, R.id.yijian_et, "field 'yijian_et'");
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'title_iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.title_iv_right(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.yijian_et = null;
  }
}
