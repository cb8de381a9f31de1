/*
 * Wires a WriteShuoActivity's views after its layout is set. bind finds the picture grid, the text
 * box and the location label by id and stores them in the target's fields. It then hooks both
 * title-bar ids to onClick and the location row to item_jianghu_tv_location_click. unbind nulls
 * the three stored fields but leaves the listeners on the views.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class WriteShuoActivity$$ViewBinder<T extends WriteShuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so a layout missing any of these ids breaks binding at once rather than later.
    view = finder.findRequiredView(source, R.id.write_gb_pic, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.write_gb_pic, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.shuo_et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.shuo_et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.item_jianghu_tv_location, "field 'item_jianghu_tv_location'");
    target.item_jianghu_tv_location = finder.castView(view, R.id.item_jianghu_tv_location, "field 'item_jianghu_tv_location'");
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'onClick'");
    // Both title-bar buttons share one target method; onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_left, "method 'onClick'");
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
    target.gridview = null;
    target.et_content = null;
    target.item_jianghu_tv_location = null;
  }
}
