/*
 * Connects BindChangeSJActivity to its layout. bind stores the phone field, the code field and the
 * get-code button in the activity, and sends clicks on that button and on the title's right icon
 * to the activity methods of the same names. unbind clears the three stored views, but the click
 * listeners stay attached.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class BindChangeSJActivity$$ViewBinder<T extends BindChangeSJActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // mismatch shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_yanzheng, "field 'et_yanzheng'");
    target.et_yanzheng = finder.castView(view, R.id.et_yanzheng, "field 'et_yanzheng'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, so a quick double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_get_code(p0);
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
    target.et_yanzheng = null;
    target.btn_get_code = null;
  }
}
