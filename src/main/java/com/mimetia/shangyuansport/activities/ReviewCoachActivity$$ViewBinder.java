/*
 * Connects ReviewCoachActivity to its layout. bind stores the comment box, the rating bar and the
 * character counter, and sends clicks on the back icon and the right title icon to the activity's
 * onClick, which tells them apart by id. unbind clears the three fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class ReviewCoachActivity$$ViewBinder<T extends ReviewCoachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
    view = finder.findRequiredView(source, R.id.rb_score, "field 'rb_score'");
    target.rb_score = finder.castView(view, R.id.rb_score, "field 'rb_score'");
    view = finder.findRequiredView(source, R.id.tv_zishu, "field 'tv_zishu'");
    target.tv_zishu = finder.castView(view, R.id.tv_zishu, "field 'tv_zishu'");
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right title icon is the submit action in onClick; debouncing helps keep a quick double
    // tap from sending the comment twice.
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_comment = null;
    target.rb_score = null;
    target.tv_zishu = null;
  }
}
