/*
 * Connects BindYXActivity to its layout. bind stores the get-code button and the email and code
 * fields in the activity, and sends clicks on the button and on the title's right icon to the
 * activity methods of the same names. unbind clears the three stored views only.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class BindYXActivity$$ViewBinder<T extends BindYXActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent. The debouncing
    // listener below drops a repeat click delivered before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_get_code(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'title_iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.title_iv_right(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btn_get_code = null;
    target.et_email = null;
    target.et_code = null;
  }
}
