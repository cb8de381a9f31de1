/*
 * Wires the views of the activity it is bound to from an inflated view hierarchy: bind looks up
 * each of the four required views by id, casts it to its field's type and stores it on the target,
 * and unbind clears the same four fields. The quoted string passed with each lookup names the
 * field for the message ButterKnife reports when that view is absent.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class JianghuActivity$$ViewBinder<T extends JianghuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.title_iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.title_iv_pic, "field 'iv_public'");
    target.iv_public = finder.castView(view, R.id.title_iv_pic, "field 'iv_public'");
    view = finder.findRequiredView(source, R.id.my_jianghu_lv, "field 'lv_content'");
    target.lv_content = finder.castView(view, R.id.my_jianghu_lv, "field 'lv_content'");
    view = finder.findRequiredView(source, R.id.my_swipyLayout, "field 'mySwl_refresh'");
    target.mySwl_refresh = finder.castView(view, R.id.my_swipyLayout, "field 'mySwl_refresh'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_public = null;
    target.lv_content = null;
    target.mySwl_refresh = null;
  }
}
