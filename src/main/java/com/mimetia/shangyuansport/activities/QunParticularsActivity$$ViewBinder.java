/*
 * Connects QunParticularsActivity's layout views to its fields and routes clicks on some of them
 * to its handler methods. bind looks up each id under source, casts the view to the field's type
 * and stores it on target. For ids with a handler, it then puts a listener on that same view that
 * forwards the click to the activity method. unbind later drops every field reference that bind
 * set. Each lookup is required, so the layout with all these ids must already be in place when
 * bind runs.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class QunParticularsActivity$$ViewBinder<T extends QunParticularsActivity> implements ViewBinder<T> {
  /**
   * Each step reuses the local view: find by id, cast and store, then optionally attach a
   * listener. The quoted text names the field or method so that a failed lookup or cast says which
   * member it was for.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_biaoqian, "field 'gv_biaoqian'");
    target.gv_biaoqian = finder.castView(view, R.id.gv_biaoqian, "field 'gv_biaoqian'");
    view = finder.findRequiredView(source, R.id.rl_show_biaoqian, "field 'rl_show_biaoqian'");
    target.rl_show_biaoqian = finder.castView(view, R.id.rl_show_biaoqian, "field 'rl_show_biaoqian'");
    // One view serves as both a field and a click source; the listener is attached to the view
    // that was just cast and stored.
    view = finder.findRequiredView(source, R.id.rl_group_card, "field 'rl_group_card' and method 'iv_to_qunnicheng'");
    target.rl_group_card = finder.castView(view, R.id.rl_group_card, "field 'rl_group_card'");
    // ButterKnife's debouncing listener calls doClick, which forwards the clicked view to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_to_qunnicheng(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gv, "field 'll_gv'");
    target.ll_gv = finder.castView(view, R.id.ll_gv, "field 'll_gv'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_qunid, "field 'tv_qunid'");
    target.tv_qunid = finder.castView(view, R.id.tv_qunid, "field 'tv_qunid'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_qun_peo_num, "field 'tv_qun_peo_num'");
    target.tv_qun_peo_num = finder.castView(view, R.id.tv_qun_peo_num, "field 'tv_qun_peo_num'");
    view = finder.findRequiredView(source, R.id.tv_group_card, "field 'tv_group_card'");
    target.tv_group_card = finder.castView(view, R.id.tv_group_card, "field 'tv_group_card'");
    view = finder.findRequiredView(source, R.id.rl_invite_friend, "field 'rl_invite_friend' and method 'iv_to_yaoqing'");
    target.rl_invite_friend = finder.castView(view, R.id.rl_invite_friend, "field 'rl_invite_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_to_yaoqing(p0);
      }
    });
    // The id tv_titleview is stored in a field named tv, so the id and field names differ here.
    view = finder.findRequiredView(source, R.id.tv_titleview, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_titleview, "field 'tv'");
    // The id and handler are named iv_add_biaoqian, but the field is iv_add_lable; renaming any
    // one of them means keeping the strings and the activity in step.
    view = finder.findRequiredView(source, R.id.iv_add_biaoqian, "field 'iv_add_lable' and method 'iv_add_biaoqian'");
    target.iv_add_lable = finder.castView(view, R.id.iv_add_biaoqian, "field 'iv_add_lable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_add_biaoqian(p0);
      }
    });
    // The id is iv_show_bioaqian and the field is iv_show_lable, with the same naming mismatch as
    // above.
    view = finder.findRequiredView(source, R.id.iv_show_bioaqian, "field 'iv_show_lable' and method 'iv_show_bioaqian'");
    target.iv_show_lable = finder.castView(view, R.id.iv_show_bioaqian, "field 'iv_show_lable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_show_bioaqian(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'tv_add_qun'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_add_qun(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exit, "field 'll_exit' and method 'bn_exit'");
    target.ll_exit = finder.castView(view, R.id.ll_exit, "field 'll_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bn_exit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gridview, "field 'll_gridview'");
    target.ll_gridview = finder.castView(view, R.id.ll_gridview, "field 'll_gridview'");
    view = finder.findRequiredView(source, R.id.lv_listView, "field 'lv_listView'");
    target.lv_listView = finder.castView(view, R.id.lv_listView, "field 'lv_listView'");
    // This id gets only a click handler and no field, so unbind has nothing to clear for it;
    // title_iv_back below is treated the same way.
    view = finder.findRequiredView(source, R.id.qun_rl, "method 'iv_to_qunchengyuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_to_qunchengyuan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each of the 18 fields that bind filled, so the activity stops holding the views; the
   * listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.gv_biaoqian = null;
    target.rl_show_biaoqian = null;
    target.rl_group_card = null;
    target.ll_gv = null;
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_qunid = null;
    target.tv_content = null;
    target.tv_qun_peo_num = null;
    target.tv_group_card = null;
    target.rl_invite_friend = null;
    target.tv = null;
    target.iv_add_lable = null;
    target.iv_show_lable = null;
    target.ll_add = null;
    target.ll_exit = null;
    target.ll_gridview = null;
    target.lv_listView = null;
  }
}
