/*
 * Looks up each view the coach lesson screen refers to in the given source and stores it, cast to
 * its field type, on the target activity. unbind clears exactly the same nine fields again. bind
 * must run after the layout holding these ids is in place on the source, because every lookup is a
 * required one.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.CiraleImageView;
import com.mimetia.shangyuansport.views.downrefresh.PullToRefreshLayout;

public class YueLessonActivity$$ViewBinder<T extends YueLessonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted description if the id
   * is absent. castView then checks the view against the field type. The single view local is
   * reused for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_photo is the custom CiraleImageView type, so the layout must use that class for this id
    // or the cast check fails.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (CiraleImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = (TextView) finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'iv_phone'");
    target.iv_phone = (ImageView) finder.castView(view, R.id.iv_phone, "field 'iv_phone'");
    view = finder.findRequiredView(source, R.id.iv_shenfenzheng, "field 'iv_shenfenzheng'");
    target.iv_shenfenzheng = (ImageView) finder.castView(view, R.id.iv_shenfenzheng, "field 'iv_shenfenzheng'");
    view = finder.findRequiredView(source, R.id.lv_lessons, "field 'lv_lessons'");
    target.lv_lessons = (ListView) finder.castView(view, R.id.lv_lessons, "field 'lv_lessons'");
    view = finder.findRequiredView(source, R.id.lv_date, "field 'lv_date'");
    target.lv_date = (ListView) finder.castView(view, R.id.lv_date, "field 'lv_date'");
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'll_refresh'");
    target.ll_refresh = (PullToRefreshLayout) finder.castView(view, R.id.ll_refresh, "field 'll_refresh'");
    view = finder.findRequiredView(source, R.id.ll_huizhang, "field 'll_huizhang'");
    target.ll_huizhang = (LinearLayout) finder.castView(view, R.id.ll_huizhang, "field 'll_huizhang'");
  }

  /**
   * Only the fields are nulled, so the activity no longer holds these views. bind sets no
   * listeners, so there are none to remove here.
   */
  @Override
  public void unbind(T target) {
    target.iv_photo = null;
    target.tv_name = null;
    target.tv_des = null;
    target.iv_phone = null;
    target.iv_shenfenzheng = null;
    target.lv_lessons = null;
    target.lv_date = null;
    target.ll_refresh = null;
    target.ll_huizhang = null;
  }
}
