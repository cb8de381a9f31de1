/*
 * Connects RegisterActivity to its inflated layout. bind looks up each required view by id, stores
 * it in the matching field of the activity, and attaches click handlers that forward to the
 * activity's methods. unbind clears the stored fields again. bind must run before the activity
 * touches any of those fields, which its onCreate ensures by calling ButterKnife.bind right after
 * setContentView.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    // The same view object is then reused for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.tv_toLogin, "field 'tv_toLogin' and method 'tv_toLogin'");
    target.tv_toLogin = finder.castView(view, R.id.tv_toLogin, "field 'tv_toLogin'");
    // Debouncing drops a click that arrives before the previous one has been handled, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_toLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'et_register_pwd'");
    target.et_register_pwd = finder.castView(view, R.id.et_register_pwd, "field 'et_register_pwd'");
    view = finder.findRequiredView(source, R.id.et_register_pwd_ok, "field 'et_register_pwd_ok'");
    target.et_register_pwd_ok = finder.castView(view, R.id.et_register_pwd_ok, "field 'et_register_pwd_ok'");
    view = finder.findRequiredView(source, R.id.et_register_verification, "field 'et_register_verification'");
    target.et_register_verification = finder.castView(view, R.id.et_register_verification, "field 'et_register_verification'");
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'et_register_name'");
    target.et_register_name = finder.castView(view, R.id.et_register_name, "field 'et_register_name'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_get_code(p0);
      }
    });
    // The register button has no field of its own. It shares the tv_toLogin handler, which tells
    // the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'tv_toLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_toLogin(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Listeners set in bind stay on the views; only the field references are dropped.
    target.tv_toLogin = null;
    target.et_register_phone = null;
    target.et_register_pwd = null;
    target.et_register_pwd_ok = null;
    target.et_register_verification = null;
    target.et_register_name = null;
    target.radioGroup = null;
    target.btn_get_code = null;
  }
}
