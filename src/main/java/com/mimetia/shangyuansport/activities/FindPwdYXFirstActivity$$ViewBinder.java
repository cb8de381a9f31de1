/*
 * Finds the email input in the source and stores it on the target activity, and forwards taps on
 * the send button to btn_fend_email through a debouncing click listener; unbind clears the field
 * but leaves the listener.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class FindPwdYXFirstActivity$$ViewBinder<T extends FindPwdYXFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    // The description names the method so a missing button is reported clearly when bind throws.
    view = finder.findRequiredView(source, R.id.btn_fend_email, "method 'btn_fend_email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.btn_fend_email(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_register_phone = null;
  }
}
