/*
 * Binds the activity's seven view fields and five click handlers from an inflated view hierarchy,
 * and clears the fields again on unbind. bind looks up each view through the finder, then either
 * casts and stores it on the target or attaches a debouncing listener that forwards the click to
 * the target's method of the same name. The target's fields can only be used after bind has run,
 * so the activity calls it right after setting its content view. unbind nulls just the seven
 * fields, and the listeners stay attached to their views.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

/**
 * T is bounded by the activity class so that this binder can write its package-private fields and
 * call its public handlers directly.
 */
public class CreateHuoDongFirstActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.CreateHuoDongFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is missing from the layout, and the
    // quoted text names the field in that error, so a removed view breaks binding rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
    target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");
    view = finder.findRequiredView(source, R.id.iv_to_leixing, "field 'iv_to_leixing'");
    target.iv_to_leixing = finder.castView(view, R.id.iv_to_leixing, "field 'iv_to_leixing'");
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime'");
    target.tv_startTime = finder.castView(view, R.id.tv_startTime, "field 'tv_startTime'");
    view = finder.findRequiredView(source, R.id.iv_to_startTime, "field 'iv_to_startTime'");
    target.iv_to_startTime = finder.castView(view, R.id.iv_to_startTime, "field 'iv_to_startTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.iv_to_address, "field 'iv_to_address'");
    target.iv_to_address = finder.castView(view, R.id.iv_to_address, "field 'iv_to_address'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    // The title button is needed only for its click, so no field keeps it and only the listener
    // below refers to it.
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'title_iv_right'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap does not open the next screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.title_iv_right(view);
        }
      });
    // The two time rows, the type row and the address row below follow the same pattern, each
    // forwarding to the target method named in its description.
    view = finder.findRequiredView(source, R.id.rl_start_time, "method 'rl_start_time'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.rl_start_time(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_end_time, "method 'rl_end_time'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.rl_end_time(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_type, "method 'rl_type'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.rl_type(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.rl_address(view);
        }
      });
  }

  /**
   * Only the stored view fields are cleared here, so after unbind the target no longer holds
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.tv_leixing = null;
    target.iv_to_leixing = null;
    target.tv_startTime = null;
    target.iv_to_startTime = null;
    target.tv_address = null;
    target.iv_to_address = null;
    target.tv_endTime = null;
  }
}
