/*
 * Connects GroupFragment's view fields to views found under a source by resource id, and clears
 * them again. bind looks up each required view, casts it to the field's declared type and assigns
 * it. unbind nulls the same five fields, so the fragment no longer points into a destroyed view
 * tree.
 */
package com.mimetia.shangyuansport.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.ListViewForScrollView;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // that lacks any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.gropu_lv_my, "field 'lv_my'");
    target.lv_my = (ListViewForScrollView) finder.castView(view, R.id.gropu_lv_my, "field 'lv_my'");
    view = finder.findRequiredView(source, R.id.group_lv_add, "field 'lv_add'");
    target.lv_add = (ListViewForScrollView) finder.castView(view, R.id.group_lv_add, "field 'lv_add'");
    view = finder.findRequiredView(source, R.id.add_group_num, "field 'tv_my_num'");
    target.tv_my_num = (TextView) finder.castView(view, R.id.add_group_num, "field 'tv_my_num'");
    view = finder.findRequiredView(source, R.id.create_group_num, "field 'tv_add_num'");
    target.tv_add_num = (TextView) finder.castView(view, R.id.create_group_num, "field 'tv_add_num'");
    view = finder.findRequiredView(source, R.id.group_refresh, "field 'swl_refresh'");
    target.swl_refresh = (SwipyRefreshLayout) finder.castView(view, R.id.group_refresh, "field 'swl_refresh'");
  }

  @Override public void unbind(T target) {
    target.lv_my = null;
    target.lv_add = null;
    target.tv_my_num = null;
    target.tv_add_num = null;
    target.swl_refresh = null;
  }
}
