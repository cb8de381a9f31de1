/*
 * Binds JhFragment's four view fields by resource id and routes clicks on two views to the
 * fragment's onClick. The back image is both a field and a click target. The rl_right view is only
 * a click target, so unbind has nothing of it to clear. The click handlers are debouncing
 * listeners, which drop clicks that arrive in quick succession.
 */
package com.mimetia.shangyuansport.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class JhFragment$$ViewBinder<T extends JhFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.title_iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv_pic, "field 'iv_public'");
    target.iv_public = (ImageView) finder.castView(view, R.id.title_iv_pic, "field 'iv_public'");
    view = finder.findRequiredView(source, R.id.jianghu_lv, "field 'lv_content'");
    target.lv_content = (ListView) finder.castView(view, R.id.jianghu_lv, "field 'lv_content'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    // This view is looked up only to attach the listener, so the fragment holds no field for it.
    view = finder.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_public = null;
    target.lv_content = null;
    target.swipyLayout = null;
  }
}
