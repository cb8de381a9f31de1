/*
 * Wires AuthInfoActivity's views and clicks to the inflated layout. bind looks up each required id
 * in the source, casts it into the matching target field and attaches debounced listeners that
 * forward to target.onClick, which tells the two clickable views apart by id. unbind later clears
 * the same fields, and bind must run before any of them is read.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class AuthInfoActivity$$ViewBinder<T extends AuthInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is absent, so a layout missing any of these views
   * fails at bind time instead of leaving a null field. The quoted text only names the field or
   * method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_person, "field 'txt_person'");
    target.txt_person = finder.castView(view, R.id.txt_person, "field 'txt_person'");
    view = finder.findRequiredView(source, R.id.iv_id, "field 'iv_id' and method 'onClick'");
    target.iv_id = finder.castView(view, R.id.iv_id, "field 'iv_id'");
    // The debounced listener ignores a repeat click that arrives before the previous one has been
    // released, so a double tap starts AuthIDActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_left_top, "field 'iv_id_left_top'");
    target.iv_id_left_top = finder.castView(view, R.id.iv_id_left_top, "field 'iv_id_left_top'");
    view = finder.findRequiredView(source, R.id.iv_certificate_1, "field 'iv_certificate_1'");
    target.iv_certificate_1 = finder.castView(view, R.id.iv_certificate_1, "field 'iv_certificate_1'");
    view = finder.findRequiredView(source, R.id.iv_certificate_2, "field 'iv_certificate_2'");
    target.iv_certificate_2 = finder.castView(view, R.id.iv_certificate_2, "field 'iv_certificate_2'");
    view = finder.findRequiredView(source, R.id.iv_certificate_3, "field 'iv_certificate_3'");
    target.iv_certificate_3 = finder.castView(view, R.id.iv_certificate_3, "field 'iv_certificate_3'");
    view = finder.findRequiredView(source, R.id.iv_certificate_4, "field 'iv_certificate_4'");
    target.iv_certificate_4 = finder.castView(view, R.id.iv_certificate_4, "field 'iv_certificate_4'");
    view = finder.findRequiredView(source, R.id.iv_certificate_5, "field 'iv_certificate_5'");
    target.iv_certificate_5 = finder.castView(view, R.id.iv_certificate_5, "field 'iv_certificate_5'");
    view = finder.findRequiredView(source, R.id.tv_coach, "field 'tv_coach'");
    target.tv_coach = finder.castView(view, R.id.tv_coach, "field 'tv_coach'");
    // ll_coach_imgs is bound only for its click and has no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_coach_imgs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txt_person = null;
    target.iv_id = null;
    target.iv_id_left_top = null;
    target.iv_certificate_1 = null;
    target.iv_certificate_2 = null;
    target.iv_certificate_3 = null;
    target.iv_certificate_4 = null;
    target.iv_certificate_5 = null;
    target.tv_coach = null;
  }
}
