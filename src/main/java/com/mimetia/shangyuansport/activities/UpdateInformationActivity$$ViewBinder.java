/*
 * Wires the layout views of UpdateInformationActivity into its fields and routes their clicks to
 * its onClick. bind looks up each required view in the source, casts it to the field's type and
 * attaches a debounced listener. unbind clears the same fields, so the activity keeps no view
 * references after unbinding. The two views bound only for clicks have no field, so there is
 * nothing to clear for them.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class UpdateInformationActivity$$ViewBinder<T extends UpdateInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when the id is absent,
   * so every id listed here must exist in the inflated layout before bind runs. All listeners
   * forward to the single onClick, which tells the views apart by id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.information_tv_content, "field 'information_tv_content' and method 'onClick'");
    target.information_tv_content = finder.castView(view, R.id.information_tv_content, "field 'information_tv_content'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished with the
    // current one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information_sex, "field 'iv_sex' and method 'onClick'");
    target.iv_sex = finder.castView(view, R.id.information_sex, "field 'iv_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information_age, "field 'iv_age' and method 'onClick'");
    target.iv_age = finder.castView(view, R.id.information_age, "field 'iv_age'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information_height, "field 'iv_height' and method 'onClick'");
    target.iv_height = finder.castView(view, R.id.information_height, "field 'iv_height'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information_weight, "field 'iv_weight' and method 'onClick'");
    target.iv_weight = finder.castView(view, R.id.information_weight, "field 'iv_weight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information_city, "field 'iv_city' and method 'onClick'");
    target.iv_city = finder.castView(view, R.id.information_city, "field 'iv_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information_love, "field 'iv_love' and method 'onClick'");
    target.iv_love = finder.castView(view, R.id.information_love, "field 'iv_love'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar view is bound to a field only and gets no listener here.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    // The title button and rl_capture are bound for clicks only, which is why unbind has no field
    // to clear for them.
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_capture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the eight fields assigned in bind; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.information_tv_content = null;
    target.iv_sex = null;
    target.iv_age = null;
    target.iv_height = null;
    target.iv_weight = null;
    target.iv_city = null;
    target.iv_love = null;
    target.iv_avatar = null;
  }
}
