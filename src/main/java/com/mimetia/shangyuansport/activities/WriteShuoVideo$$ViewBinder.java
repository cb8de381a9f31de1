/*
 * Binds a WriteShuoVideo's views. The video view, the caption box and the location label are found
 * by id and stored on the target. The video view, both title-bar ids and the location row get
 * debouncing click listeners that call onClick or item_jianghu_tv_location_click. unbind clears
 * only the three fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class WriteShuoVideo$$ViewBinder<T extends WriteShuoVideo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves as both field and click source, so the same view is cast into vv and then
    // given the listener.
    view = finder.findRequiredView(source, R.id.vv_write_video, "field 'vv' and method 'onClick'");
    target.vv = finder.castView(view, R.id.vv_write_video, "field 'vv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_video_say, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_video_say, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.item_jianghu_tv_location, "field 'item_jianghu_tv_location'");
    target.item_jianghu_tv_location = finder.castView(view, R.id.item_jianghu_tv_location, "field 'item_jianghu_tv_location'");
    // The back and send buttons, like the video view, all route to the one onClick, which switches
    // on the view id.
    view = finder.findRequiredView(source, R.id.title_tv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_jianghu_ll_location, "method 'item_jianghu_tv_location_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.item_jianghu_tv_location_click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.vv = null;
    target.et_content = null;
    target.item_jianghu_tv_location = null;
  }
}
