/*
 * Binds AuthIDActivity's name and ID inputs, the capture and preview containers and the preview
 * image. Clicks on the capture area, the OK button and the delete icon all go to onBtn_ok_click,
 * each through a DebouncingOnClickListener, which drops rapid repeat taps. unbind nulls the five
 * fields but leaves the listeners in place, so bind must run before the activity uses any of these
 * views.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class AuthIDActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.AuthIDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'et_id'");
    target.et_id = finder.castView(view, R.id.et_id, "field 'et_id'");
    // rl_capture is both a field and a click source, so one lookup serves both, and the
    // description names both in case the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.rl_capture, "field 'rl_capture' and method 'onBtn_ok_click'");
    target.rl_capture = finder.castView(view, R.id.rl_capture, "field 'rl_capture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onBtn_ok_click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_id, "field 'rl_id'");
    target.rl_id = finder.castView(view, R.id.rl_id, "field 'rl_id'");
    view = finder.findRequiredView(source, R.id.iv_id, "field 'iv_id'");
    target.iv_id = finder.castView(view, R.id.iv_id, "field 'iv_id'");
    // btn_ok has no field, only the shared click handler.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onBtn_ok_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onBtn_ok_click(p0);
      }
    });
    // iv_del is likewise listener-only. onBtn_ok_click tells the three click sources apart by view
    // id.
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onBtn_ok_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onBtn_ok_click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the field references; the views and their listeners stay as they are.
    target.et_name = null;
    target.et_id = null;
    target.rl_capture = null;
    target.rl_id = null;
    target.iv_id = null;
  }
}
