/*
 * Connects BindSJActivity to its layout. bind stores the phone, password and code fields, the
 * get-code button and the password-visibility icon in the activity. It sends clicks on the button,
 * the icon and the title's right icon to the activity methods of the same names. unbind clears the
 * five stored views, but the click listeners stay attached.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class BindSJActivity$$ViewBinder<T extends BindSJActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the layout lacks the id, so the
    // layout and the activity must keep matching ids.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_yanzheng, "field 'et_yanzheng'");
    target.et_yanzheng = finder.castView(view, R.id.et_yanzheng, "field 'et_yanzheng'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_get_code(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_see_pwd, "field 'iv_see_pwd' and method 'iv_see_pwd'");
    target.iv_see_pwd = finder.castView(view, R.id.iv_see_pwd, "field 'iv_see_pwd'");
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, so a quick double tap toggles visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_see_pwd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'title_iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.title_iv_right(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_pwd = null;
    target.et_yanzheng = null;
    target.btn_get_code = null;
    target.iv_see_pwd = null;
  }
}
