/*
 * Connects the phone-number field of the first password-recovery screen and sends taps on the
 * send-code button to target.btn_send_dx through a debouncing listener. unbind clears only the
 * field and leaves the listener attached to its view.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class FindPwdSJFirstActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.FindPwdSJFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time with this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    view = finder.findRequiredView(source, R.id.btn_send_dx, "method 'btn_send_dx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btn_send_dx(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.et_register_phone = null;
  }
}
