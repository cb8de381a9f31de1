/*
 * Finds the phone label and both password fields in the source and stores them on the target
 * activity. It also attaches click listeners that send taps on the two eye icons to title_iv_pic
 * and taps on the submit button to btn_send_dx. bind must run before the activity reads those
 * fields. unbind clears only the three field references and leaves the listeners on the views.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class FindPwdSJThirdActivity$$ViewBinder<T extends FindPwdSJThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, if the layout has no view with this
    // id, so a missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_ok, "field 'et_pwd_ok'");
    target.et_pwd_ok = finder.castView(view, R.id.et_pwd_ok, "field 'et_pwd_ok'");
    view = finder.findRequiredView(source, R.id.iv_see_pwd, "method 'title_iv_pic'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.title_iv_pic(p0);
      }
    });
    // Both eye icons call the same method, and title_iv_pic tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_see_pwd_ok, "method 'title_iv_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.title_iv_pic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_dx, "method 'btn_send_dx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.btn_send_dx(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_phone = null;
    target.et_pwd = null;
    target.et_pwd_ok = null;
  }
}
