/*
 * Connects a CreateFlockActivity to its layout. bind looks up four views by resource id and stores
 * them in the target's fields. It also sets a click listener on four more views, and each listener
 * forwards to the target's single onClick, which tells the views apart by id. unbind clears the
 * same four fields again.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateFlockActivity$$ViewBinder<T extends CreateFlockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id, and the quoted description goes into the
    // error message, so a layout that lacks a bound view fails at bind time.
    view = finder.findRequiredView(source, 2131558676, "field 'et_flock_name'");
    target.et_flock_name = finder.castView(view, 2131558676, "field 'et_flock_name'");
    view = finder.findRequiredView(source, 2131559275, "field 'sw_yz'");
    target.sw_yz = finder.castView(view, 2131559275, "field 'sw_yz'");
    view = finder.findRequiredView(source, 2131559271, "field 'tv_position'");
    target.tv_position = finder.castView(view, 2131559271, "field 'tv_position'");
    view = finder.findRequiredView(source, 2131558678, "field 'tv_length'");
    target.tv_length = finder.castView(view, 2131558678, "field 'tv_length'");
    view = finder.findRequiredView(source, 2131558675, "method 'onClick'");
    // The debouncing listener ignores rapid repeat clicks, then hands the clicked view to the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131558679, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131559267, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131559272, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are nulled here; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.et_flock_name = null;
    target.sw_yz = null;
    target.tv_position = null;
    target.tv_length = null;
  }
}
