/*
 * Connects the coach detail activity's view fields to the views in its inflated layout. bind looks
 * up each of the thirteen view ids in the source, requires that each one exists, casts it to the
 * field's declared type and stores it on the target. unbind sets the same thirteen fields back to
 * null. bind must run after the layout is in place, and the target's fields must stay non-private
 * and in this package for the direct assignments to compile.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.ListViewForScrollView;

/**
 * The type parameter ties the binder to the activity or a subclass, so target exposes exactly the
 * fields assigned below.
 */
public class JiaoLianParticularsActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.JiaoLianParticularsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern. findRequiredView fails with an error naming the quoted
   * field when the id is absent from source. castView then converts the View it found to the
   * field's type, so a layout whose widget type does not match the field fails here rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_jiaolian, "field 'lv_jiaolian'");
    target.lv_jiaolian = finder.castView(view, R.id.lv_jiaolian, "field 'lv_jiaolian'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang'");
    target.iv_touxiang = finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = finder.findRequiredView(source, R.id.iv_id_img, "field 'iv_id_img'");
    target.iv_id_img = finder.castView(view, R.id.iv_id_img, "field 'iv_id_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.ll_imglist, "field 'll_imglist'");
    target.ll_imglist = finder.castView(view, R.id.ll_imglist, "field 'll_imglist'");
    view = finder.findRequiredView(source, R.id.ll_badgelist, "field 'll_badgelist'");
    target.ll_badgelist = finder.castView(view, R.id.ll_badgelist, "field 'll_badgelist'");
    view = finder.findRequiredView(source, R.id.ll_jioalianpingjia, "field 'll_jioalianpingjia'");
    target.ll_jioalianpingjia = finder.castView(view, R.id.ll_jioalianpingjia, "field 'll_jioalianpingjia'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.lv_yundongtiao, "field 'lv_yundongtiao'");
    target.lv_yundongtiao = finder.castView(view, R.id.lv_yundongtiao, "field 'lv_yundongtiao'");
    view = finder.findRequiredView(source, R.id.ll_cards, "field 'll_cards'");
    target.ll_cards = finder.castView(view, R.id.ll_cards, "field 'll_cards'");
  }

  /**
   * Clears the same fields that bind set, so the target stops referencing views once it is
   * unbound; code that reads these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.lv_jiaolian = null;
    target.iv_touxiang = null;
    target.iv_id_img = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_address = null;
    target.tv_des = null;
    target.ll_imglist = null;
    target.ll_badgelist = null;
    target.ll_jioalianpingjia = null;
    target.scrollview = null;
    target.lv_yundongtiao = null;
    target.ll_cards = null;
  }
}
