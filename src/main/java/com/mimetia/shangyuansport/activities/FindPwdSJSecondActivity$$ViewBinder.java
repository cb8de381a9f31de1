/*
 * Connects the code field and the phone-number label of the second password-recovery screen and
 * sends taps on the submit button to target.btn_send_dx. The button tap goes through a debouncing
 * listener that ignores rapid repeat taps. unbind clears the two fields but leaves the listener
 * attached.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class FindPwdSJSecondActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.FindPwdSJSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // et_register_phone here is the layout id that the second screen uses for its code input.
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    view = finder.findRequiredView(source, R.id.tv_show_phoneNum, "field 'tv_show_phoneNum'");
    target.tv_show_phoneNum = finder.castView(view, R.id.tv_show_phoneNum, "field 'tv_show_phoneNum'");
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

  /**
   * Only the fields are nulled; the button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.et_register_phone = null;
    target.tv_show_phoneNum = null;
  }
}
