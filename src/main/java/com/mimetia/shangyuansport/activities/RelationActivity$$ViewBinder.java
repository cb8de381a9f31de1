/*
 * Connects RelationActivity to its layout. bind stores the two tab labels and the two indicator
 * views, and routes clicks on both tab rows, the back icon and the right title area to the
 * activity's single onClick, which switches on the view id. unbind clears only the four fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class RelationActivity$$ViewBinder<T extends RelationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relation_tv_friend, "field 'tv_friend'");
    target.tv_friend = finder.castView(view, R.id.relation_tv_friend, "field 'tv_friend'");
    // The id is spelled floct while the field is tv_flock; the description string names the field.
    view = finder.findRequiredView(source, R.id.relation_tv_floct, "field 'tv_flock'");
    target.tv_flock = finder.castView(view, R.id.relation_tv_floct, "field 'tv_flock'");
    view = finder.findRequiredView(source, R.id.relation_vw_friend, "field 'vw_friend'");
    // The indicator fields are typed View, so no cast is needed.
    target.vw_friend = view;
    view = finder.findRequiredView(source, R.id.relation_vw_floct, "field 'vw_flock'");
    target.vw_flock = view;
    // The tab rows have no fields; they appear here only to receive clicks.
    view = finder.findRequiredView(source, R.id.relation_rl_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relation_rl_flock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_friend = null;
    target.tv_flock = null;
    target.vw_friend = null;
    target.vw_flock = null;
  }
}
