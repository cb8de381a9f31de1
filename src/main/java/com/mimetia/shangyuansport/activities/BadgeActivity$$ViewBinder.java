/*
 * Connects BadgeActivity's text labels and five NoScrollGridView grids to their layout ids, and
 * routes the title back button to target.onClick. bind finds each required view in the source and
 * casts it into the field of the same quoted name. unbind sets those fields back to null so the
 * activity stops holding the views. Field names differ from ids here (for example, field ll_root
 * comes from badge_root), so the quoted text, not the id, names the field in any error.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.NoScrollGridView;

public class BadgeActivity$$ViewBinder<T extends BadgeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, so every one of these views must exist in the
   * layout the activity inflates for binding to succeed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.badge_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.badge_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.badge_tv_have, "field 'tv_hava_badeg'");
    target.tv_hava_badeg = finder.castView(view, R.id.badge_tv_have, "field 'tv_hava_badeg'");
    view = finder.findRequiredView(source, R.id.badge_tv_no, "field 'tv_no_badeg'");
    target.tv_no_badeg = finder.castView(view, R.id.badge_tv_no, "field 'tv_no_badeg'");
    // The ids spelled bagge_ must match the layout exactly as written. Renaming on one side alone
    // makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.bagge_tv_chengwei, "field 'tv_chengwei_badeg'");
    target.tv_chengwei_badeg = finder.castView(view, R.id.bagge_tv_chengwei, "field 'tv_chengwei_badeg'");
    view = finder.findRequiredView(source, R.id.bagge_tv_chengxin, "field 'tv_chengxin_badeg'");
    target.tv_chengxin_badeg = finder.castView(view, R.id.bagge_tv_chengxin, "field 'tv_chengxin_badeg'");
    view = finder.findRequiredView(source, R.id.bagge_tv_liansheng, "field 'tv_ls_badeg'");
    target.tv_ls_badeg = finder.castView(view, R.id.bagge_tv_liansheng, "field 'tv_ls_badeg'");
    view = finder.findRequiredView(source, R.id.bagge_tv_ljs, "field 'tv_ljs_badeg'");
    target.tv_ljs_badeg = finder.castView(view, R.id.bagge_tv_ljs, "field 'tv_ljs_badeg'");
    view = finder.findRequiredView(source, R.id.badge_gv_have, "field 'gv_hava_badge'");
    target.gv_hava_badge = finder.castView(view, R.id.badge_gv_have, "field 'gv_hava_badge'");
    view = finder.findRequiredView(source, R.id.badge_gv_chengwei, "field 'gv_cw_badge'");
    target.gv_cw_badge = finder.castView(view, R.id.badge_gv_chengwei, "field 'gv_cw_badge'");
    view = finder.findRequiredView(source, R.id.badge_gv_chengxin, "field 'gv_cx_badge'");
    target.gv_cx_badge = finder.castView(view, R.id.badge_gv_chengxin, "field 'gv_cx_badge'");
    view = finder.findRequiredView(source, R.id.badge_gv_liansheng, "field 'gv_ls_badge'");
    target.gv_ls_badge = finder.castView(view, R.id.badge_gv_liansheng, "field 'gv_ls_badge'");
    view = finder.findRequiredView(source, R.id.badge_gv_ljs, "field 'gv_ljs_badge'");
    target.gv_ljs_badge = finder.castView(view, R.id.badge_gv_ljs, "field 'gv_ljs_badge'");
    // The back button is bound only for its click, through a debounced listener that ignores
    // repeat taps until the previous one is released. It therefore has no field to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_root = null;
    target.tv_hava_badeg = null;
    target.tv_no_badeg = null;
    target.tv_chengwei_badeg = null;
    target.tv_chengxin_badeg = null;
    target.tv_ls_badeg = null;
    target.tv_ljs_badeg = null;
    target.gv_hava_badge = null;
    target.gv_cw_badge = null;
    target.gv_cx_badge = null;
    target.gv_ls_badge = null;
    target.gv_ljs_badge = null;
  }
}
