/*
 * Connects AddFlockLabelActivity's views. Each required view is found by id and stored in its
 * target field. Item taps on the system-label grid go to target.onItemClick. Both the add button
 * and the title back icon go to target.onClick, which tells them apart by view id. unbind clears
 * only the four stored fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class AddFlockLabelActivity$$ViewBinder<T extends AddFlockLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_gv_my, "field 'gv_my'");
    target.gv_my = finder.castView(view, R.id.main_gv_my, "field 'gv_my'");
    view = finder.findRequiredView(source, R.id.main_gv_sys, "field 'gv_sys' and method 'onItemClick'");
    target.gv_sys = finder.castView(view, R.id.main_gv_sys, "field 'gv_sys'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bn, "field 'bn_up' and method 'onClick'");
    target.bn_up = finder.castView(view, R.id.main_bn, "field 'bn_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_et_edit, "field 'et_biaoqian'");
    target.et_biaoqian = finder.castView(view, R.id.main_et_edit, "field 'et_biaoqian'");
    // The back icon gets a listener but no field, so unbind leaves nothing of it to clear.
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gv_my = null;
    target.gv_sys = null;
    target.bn_up = null;
    target.et_biaoqian = null;
  }
}
