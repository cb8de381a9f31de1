/*
 * Binds AuthCoachActivity's views from its layout. bind looks up each required view by id and
 * casts it into the matching target field. It also puts debounced click listeners on the capture
 * area and the OK button, and both listeners forward to target.onClick. unbind nulls the five
 * field references but does not touch the listeners. bind has to run before the activity reads any
 * of these fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class AuthCoachActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.AuthCoachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the quoted description in the error ButterKnife reports when the id is
    // absent from the layout. castView then turns the found View into the field's declared type.
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'et_card_num'");
    target.et_card_num = finder.castView(view, R.id.et_card_num, "field 'et_card_num'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
    target.et_bank = finder.castView(view, R.id.et_bank, "field 'et_bank'");
    view = finder.findRequiredView(source, R.id.et_card_user, "field 'et_card_user'");
    target.et_card_user = finder.castView(view, R.id.et_card_user, "field 'et_card_user'");
    view = finder.findRequiredView(source, R.id.ll_photos, "field 'll_photos'");
    target.ll_photos = finder.castView(view, R.id.ll_photos, "field 'll_photos'");
    view = finder.findRequiredView(source, R.id.ll_cards, "field 'll_cards'");
    target.ll_cards = finder.castView(view, R.id.ll_cards, "field 'll_cards'");
    // rl_capture gets no field, only a click listener.
    view = finder.findRequiredView(source, R.id.rl_capture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // btn_ok shares the same handler as rl_capture, and the activity's switch on view id tells the
    // two apart.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared here.
    target.et_card_num = null;
    target.et_bank = null;
    target.et_card_user = null;
    target.ll_photos = null;
    target.ll_cards = null;
  }
}
