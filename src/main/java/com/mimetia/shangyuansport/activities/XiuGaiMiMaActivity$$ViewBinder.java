/*
 * Connects the password-change screen's views to XiuGaiMiMaActivity. bind finds each required view
 * by id in source, casts it and stores it in the target's field, then sends clicks on the OK
 * button to target.btn_ok. unbind clears the same four fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class XiuGaiMiMaActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.XiuGaiMiMaActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.et_old_pwd, "field 'et_old_pwd'");
    target.et_old_pwd = (TextView) finder.castView(view, R.id.et_old_pwd, "field 'et_old_pwd'");
    view = (View) finder.findRequiredView(source, R.id.et_new_pwd1, "field 'et_new_pwd1'");
    target.et_new_pwd1 = (TextView) finder.castView(view, R.id.et_new_pwd1, "field 'et_new_pwd1'");
    view = (View) finder.findRequiredView(source, R.id.et_new_pwd2, "field 'et_new_pwd2'");
    target.et_new_pwd2 = (TextView) finder.castView(view, R.id.et_new_pwd2, "field 'et_new_pwd2'");
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'btn_ok'");
    target.btn_ok = (Button) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // ButterKnife's DebouncingOnClickListener calls doClick, which passes the clicked view on to
    // the activity's btn_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btn_ok(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind is left on the button view.
   */
  @Override public void unbind(T target) {

    target.et_old_pwd = null;
    target.et_new_pwd1 = null;
    target.et_new_pwd2 = null;
    target.btn_ok = null;
  }
}
