/*
 * Finds the email label and the code input in the source and stores them on the target activity.
 * It attaches debouncing click listeners so the confirm button calls btn_send_yj and the
 * send-again text calls tv_send_again. unbind clears both field references and leaves the
 * listeners attached.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class FindPwdYXSecondActivity$$ViewBinder<T extends FindPwdYXSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_show_email, "field 'tv_show_email'");
    target.tv_show_email = finder.castView(view, R.id.tv_show_email, "field 'tv_show_email'");
    // Here R.id.et_register_phone is the field where the user types the emailed code.
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    view = finder.findRequiredView(source, R.id.btn_send_yj, "method 'btn_send_yj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.btn_send_yj(p0);
      }
    });
    // The send-again view is a text view, yet it takes a click listener like a button.
    view = finder.findRequiredView(source, R.id.tv_send_again, "method 'tv_send_again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tv_send_again(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_show_email = null;
    target.et_register_phone = null;
  }
}
