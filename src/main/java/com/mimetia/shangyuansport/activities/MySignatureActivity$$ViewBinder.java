/*
 * Binds the signature edit box and character counter of MySignatureActivity, and sends taps on the
 * title-bar right button to onClick through a debouncing listener. That listener drops taps that
 * come in quick succession. unbind clears only the two fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class MySignatureActivity$$ViewBinder<T extends MySignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_my_signature, "field 'et_my_signature'");
    target.et_my_signature = finder.castView(view, R.id.et_my_signature, "field 'et_my_signature'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    // The description names a method, not a field, because this view is looked up only to attach
    // the listener.
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_my_signature = null;
    target.tv_count = null;
  }
}
