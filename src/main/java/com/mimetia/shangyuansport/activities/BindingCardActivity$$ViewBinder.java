/*
 * Wires the binding-card screen's views to BindingCardActivity: bind looks up each required view
 * in source by id, casts it into the matching target field, and attaches click listeners that
 * forward to target.onclick. Four ids share that one handler: the card, bank and name delete icons
 * plus the title's right icon. The handler tells them apart by view id. unbind nulls the five view
 * fields but leaves the listeners attached to their views.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.TitleView;

public class BindingCardActivity$$ViewBinder<T extends BindingCardActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so the
    // layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.et_card, "field 'et_card'");
    target.et_card = finder.castView(view, R.id.et_card, "field 'et_card'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
    target.et_bank = finder.castView(view, R.id.et_bank, "field 'et_bank'");
    view = finder.findRequiredView(source, R.id.et_card_user, "field 'et_card_user'");
    target.et_card_user = finder.castView(view, R.id.et_card_user, "field 'et_card_user'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_yinhang_name, "field 'll_yinhang_name'");
    target.ll_yinhang_name = finder.castView(view, R.id.ll_yinhang_name, "field 'll_yinhang_name'");
    view = finder.findRequiredView(source, R.id.iv_del_cardNo, "method 'onclick'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // rapid double tap on the confirm icon reaches onclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_del_kaihu, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_del_name, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.et_card = null;
    target.et_bank = null;
    target.et_card_user = null;
    target.title = null;
    target.ll_yinhang_name = null;
  }
}
