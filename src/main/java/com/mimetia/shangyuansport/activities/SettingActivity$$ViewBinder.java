/*
 * Connects SettingActivity's layout to the activity: bind looks up each view by id in source,
 * stores the ones the activity keeps in fields, and attaches click listeners that forward to the
 * activity's handler methods. unbind clears those same seven fields. bind must run after the
 * layout is set, because every lookup here is required.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string if the id is absent from the
    // inflated layout, so every view listed in bind must exist there.
    view = finder.findRequiredView(source, R.id.iv_to_guli, "field 'iv_to_guli'");
    target.iv_to_guli = finder.castView(view, R.id.iv_to_guli, "field 'iv_to_guli'");
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rl_logout'");
    target.rl_logout = finder.castView(view, R.id.rl_logout, "field 'rl_logout'");
    view = finder.findRequiredView(source, R.id.rl_change_pwd, "field 'rl_change_pwd' and method 'iv_to_xiugaimima'");
    target.rl_change_pwd = finder.castView(view, R.id.rl_change_pwd, "field 'rl_change_pwd'");
    // The debouncing listener drops repeat clicks that arrive before ButterKnife re-enables
    // clicking, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_to_xiugaimima(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yuezhan, "field 'rl_yuezhan'");
    target.rl_yuezhan = finder.castView(view, R.id.rl_yuezhan, "field 'rl_yuezhan'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'll_login'");
    target.ll_login = finder.castView(view, R.id.ll_login, "field 'll_login'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'll_update'");
    target.ll_update = finder.castView(view, R.id.ll_update, "field 'll_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_update(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
    // title_iv_back, setting_rl_yijian, setting_rl_qingchuhuancun, setting_rl_about and tv_tuichu
    // get only click handlers and no fields, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl_yijian, "method 'iv_to_yijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_to_yijian(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl_qingchuhuancun, "method 'iv_to_qingchuhuancun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_to_qingchuhuancun(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl_about, "method 'iv_to_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_to_about(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuichu, "method 'tv_tuichu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_tuichu(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_to_guli = null;
    target.rl_logout = null;
    target.rl_change_pwd = null;
    target.rl_yuezhan = null;
    target.ll_login = null;
    target.ll_update = null;
    target.tv_cache = null;
  }
}
