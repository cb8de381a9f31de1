/*
 * Fills the activity's six header views and its list view from the layout by id, and sends taps on
 * the rl_to_qunchengyuan row to the activity's method of the same name.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

/**
 * Binds seven views and one click handler for QunXiangQingActivity. Each lookup fails at bind time
 * if its id is missing from the layout.
 */
public class QunXiangQingActivity$$ViewBinder<T extends QunXiangQingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang'");
    target.iv_touxiang = (ImageView) finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_qunhao, "field 'tv_qunhao'");
    target.tv_qunhao = (TextView) finder.castView(view, R.id.tv_qunhao, "field 'tv_qunhao'");
    view = finder.findRequiredView(source, R.id.tv_qun_content, "field 'tv_qun_content'");
    target.tv_qun_content = (TextView) finder.castView(view, R.id.tv_qun_content, "field 'tv_qun_content'");
    view = finder.findRequiredView(source, R.id.tv_qun_time, "field 'tv_qun_time'");
    target.tv_qun_time = (TextView) finder.castView(view, R.id.tv_qun_time, "field 'tv_qun_time'");
    view = finder.findRequiredView(source, R.id.tv_qun_peoNum, "field 'tv_qun_peoNum'");
    target.tv_qun_peoNum = (TextView) finder.castView(view, R.id.tv_qun_peoNum, "field 'tv_qun_peoNum'");
    view = finder.findRequiredView(source, R.id.lv_listView, "field 'lv_listView'");
    target.lv_listView = (ListView) finder.castView(view, R.id.lv_listView, "field 'lv_listView'");
    // The row is fetched only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.rl_to_qunchengyuan, "method 'rl_to_qunchengyuan'");
    // The debouncing listener ignores a tap that arrives before ButterKnife re-enables clicks
    // after the previous one, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through as the method's argument.
        target.rl_to_qunchengyuan(p0);
      }
    });
  }

  /**
   * Nulls the seven view fields. The click listener stays attached to its view.
   */
  @Override
  public void unbind(T target) {
    target.iv_touxiang = null;
    target.tv_name = null;
    target.tv_qunhao = null;
    target.tv_qun_content = null;
    target.tv_qun_time = null;
    target.tv_qun_peoNum = null;
    target.lv_listView = null;
  }
}
