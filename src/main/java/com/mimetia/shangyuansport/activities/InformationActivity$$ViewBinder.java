/*
 * Connects InformationActivity's widgets and click handling to the inflated layout. The bind
 * method looks up each view by id in the given source, casts it into the matching target field
 * and, for the clickable views, installs a listener that forwards to target.onClick. The unbind
 * method clears the view fields it set, so bind must run before the activity's fields are read and
 * unbind undoes only those field assignments.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from the
   * source, so a layout missing any of these ids stops binding at that view. The fields set before
   * that point stay assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang'");
    target.iv_touxiang = finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.ll_imglist, "field 'll_imglist'");
    target.ll_imglist = finder.castView(view, R.id.ll_imglist, "field 'll_imglist'");
    view = finder.findRequiredView(source, R.id.lv_qun, "field 'lv_qun'");
    target.lv_qun = finder.castView(view, R.id.lv_qun, "field 'lv_qun'");
    view = finder.findRequiredView(source, R.id.tv_qun_num, "field 'tv_qun_num'");
    target.tv_qun_num = finder.castView(view, R.id.tv_qun_num, "field 'tv_qun_num'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    // This view and title_iv_pic are both stored in a field and given a click listener; the
    // description string names both so a lookup failure reports each use.
    view = finder.findRequiredView(source, R.id.my_person_vn_add, "field 'bn_add' and method 'onClick'");
    target.bn_add = finder.castView(view, R.id.my_person_vn_add, "field 'bn_add'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. After that it calls
    // doClick, which passes the clicked view on so the single onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_pic, "field 'title_iv_pic' and method 'onClick'");
    target.title_iv_pic = finder.castView(view, R.id.title_iv_pic, "field 'title_iv_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.ll_cards, "field 'll_cards'");
    target.ll_cards = finder.castView(view, R.id.ll_cards, "field 'll_cards'");
    view = finder.findRequiredView(source, R.id.ll_cards2, "field 'll_cards_2'");
    target.ll_cards_2 = finder.castView(view, R.id.ll_cards2, "field 'll_cards_2'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    // These six views are bound only for clicks and have no target field. That is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zhanghao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_renzheng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_information_ll_signature, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_quan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fourteen view fields assigned in bind, so the target stops holding those views.
   * Click listeners installed on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.iv_touxiang = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.ll_imglist = null;
    target.lv_qun = null;
    target.tv_qun_num = null;
    target.scrollView = null;
    target.bn_add = null;
    target.title_iv_pic = null;
    target.tv_signature = null;
    target.ll_cards = null;
    target.ll_cards_2 = null;
    target.tv_id = null;
  }
}
