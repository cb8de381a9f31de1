/*
 * Generated Butter Knife binder that connects YZPeoParticularActivity's annotated view fields to
 * the views in its inflated layout, and wires two of them to click methods. bind looks up each
 * view by resource id, casts it to the field's type and stores it on the target. It also attaches
 * debounced listeners to the add-friend and send-message views, which forward to the activity's
 * same-named methods. unbind clears every field it set, so it must run after bind for the same
 * target.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.ListViewForScrollView;

public class YZPeoParticularActivity$$ViewBinder<T extends YZPeoParticularActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so a layout missing any of these views stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang'");
    target.iv_touxiang = finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.ll_imglist, "field 'll_imglist'");
    target.ll_imglist = finder.castView(view, R.id.ll_imglist, "field 'll_imglist'");
    view = finder.findRequiredView(source, R.id.lv_badgelist, "field 'lv_badgelist'");
    target.lv_badgelist = finder.castView(view, R.id.lv_badgelist, "field 'lv_badgelist'");
    view = finder.findRequiredView(source, R.id.ll_badgelist, "field 'll_badgelist'");
    target.ll_badgelist = finder.castView(view, R.id.ll_badgelist, "field 'll_badgelist'");
    // The same view both fills the tv_add_friend field and gets a listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_add_friend, "field 'tv_add_friend' and method 'tv_add_friend'");
    target.tv_add_friend = finder.castView(view, R.id.tv_add_friend, "field 'tv_add_friend'");
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a fast
    // double tap calls tv_add_friend only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_friend(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'tv_send_msg'");
    target.tv_send_msg = finder.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_send_msg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_yundongtiao, "field 'lv_yundongtiao'");
    target.lv_yundongtiao = finder.castView(view, R.id.lv_yundongtiao, "field 'lv_yundongtiao'");
    view = finder.findRequiredView(source, R.id.ll_cards, "field 'll_cards'");
    target.ll_cards = finder.castView(view, R.id.ll_cards, "field 'll_cards'");
  }

  /**
   * Sets back to null exactly the thirteen fields that bind assigned, so the activity no longer
   * holds references to its views; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.scrollview = null;
    target.iv_touxiang = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_address = null;
    target.ll_imglist = null;
    target.lv_badgelist = null;
    target.ll_badgelist = null;
    target.tv_add_friend = null;
    target.tv_send_msg = null;
    target.lv_yundongtiao = null;
    target.ll_cards = null;
  }
}
