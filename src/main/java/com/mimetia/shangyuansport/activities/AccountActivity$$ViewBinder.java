/*
 * Binds AccountActivity's five views by id. For the recharge and withdraw rows it also sets a
 * debouncing click listener that forwards to target.onClick, and unbind nulls all five fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'll_recharge' and method 'onClick'");
    target.ll_recharge = finder.castView(view, R.id.ll_recharge, "field 'll_recharge'");
    // The debouncing listener drops a second click that arrives before it resets after the first,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_withdrawCashes, "field 'll_withdrawCashes' and method 'onClick'");
    target.ll_withdrawCashes = finder.castView(view, R.id.ll_withdrawCashes, "field 'll_withdrawCashes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // ll_record is bound without a click listener, unlike the two rows above.
    view = finder.findRequiredView(source, R.id.ll_record, "field 'll_record'");
    target.ll_record = finder.castView(view, R.id.ll_record, "field 'll_record'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.lv_record, "field 'lv_record'");
    target.lv_record = finder.castView(view, R.id.lv_record, "field 'lv_record'");
  }

  /**
   * Clears every bound field so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_recharge = null;
    target.ll_withdrawCashes = null;
    target.ll_record = null;
    target.tv_balance = null;
    target.lv_record = null;
  }
}
