/*
 * Attaches AddActivity's views and click handling. bind looks up each required view in the source
 * by id and stores it in the matching target field. For the back icon and the three rows it also
 * installs a listener that forwards the clicked view to target.onClick, where the view id decides
 * the action. unbind reverses only the field assignments, so bind must run before the target reads
 * any field.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class AddActivity$$ViewBinder<T extends AddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.title_iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so one
    // touch does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_rl_friend, "field 'rl_friend' and method 'onClick'");
    target.rl_friend = finder.castView(view, R.id.add_rl_friend, "field 'rl_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_rl_flock, "field 'rl_flock' and method 'onClick'");
    target.rl_flock = finder.castView(view, R.id.add_rl_flock, "field 'rl_flock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_rl_create_flock, "field 'rl_create_flock' and method 'onClick'");
    target.rl_create_flock = finder.castView(view, R.id.add_rl_create_flock, "field 'rl_create_flock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The recommendation list gets no listener; the activity only needs the field so it can set an
    // adapter once data arrives.
    view = finder.findRequiredView(source, R.id.add_lv_recommend_friend, "field 'lv_commend_friend'");
    target.lv_commend_friend = finder.castView(view, R.id.add_lv_recommend_friend, "field 'lv_commend_friend'");
  }

  /**
   * Listeners stay attached to the views; only the target's references are cleared.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.rl_friend = null;
    target.rl_flock = null;
    target.rl_create_flock = null;
    target.lv_commend_friend = null;
  }
}
