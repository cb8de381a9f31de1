/*
 * Wires GetMoneyActivity's views to its fields and click handlers from the inflated layout, and
 * clears those fields on unbind. bind looks up each id on source and casts it into the matching
 * target field. It attaches debouncing click listeners that forward to ll_bind_click,
 * tv_change_click and btn_ok_click. tv_change and btn_ok get a listener only, with no field.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class GetMoneyActivity$$ViewBinder<T extends GetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ll_choose_bank, "field 'll_choose_bank'");
    target.ll_choose_bank = finder.castView(view, R.id.ll_choose_bank, "field 'll_choose_bank'");
    view = finder.findRequiredView(source, R.id.ll_bind, "field 'll_bind' and method 'll_bind_click'");
    target.ll_bind = finder.castView(view, R.id.ll_bind, "field 'll_bind'");
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, so a double tap on the bind row starts only one card-binding screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_bind_click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tv_card'");
    target.tv_card = finder.castView(view, R.id.tv_card, "field 'tv_card'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank'");
    target.tv_bank = finder.castView(view, R.id.tv_bank, "field 'tv_bank'");
    view = finder.findRequiredView(source, R.id.tv_change, "method 'tv_change_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_change_click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'btn_ok_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_ok_click(p0);
      }
    });
  }

  /**
   * Only the seven view fields are nulled; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ll_choose_bank = null;
    target.ll_bind = null;
    target.tv_balance = null;
    target.tv_card = null;
    target.et_money = null;
    target.iv_icon = null;
    target.tv_bank = null;
  }
}
