/*
 * Binds ADParticularsActivity's title, text and image grid by resource id, and clears them again
 * on unbind. findRequiredView throws if the layout lacks one of these ids.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;

public class ADParticularsActivity$$ViewBinder<T extends ADParticularsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gg_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.gg_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.gg_tv_detail, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.gg_tv_detail, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.item_jianghu_gv, "field 'item_jianghu_gv'");
    target.item_jianghu_gv = finder.castView(view, R.id.item_jianghu_gv, "field 'item_jianghu_gv'");
  }

  /**
   * Clearing the fields stops the activity from holding on to its views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_content = null;
    target.item_jianghu_gv = null;
  }
}
