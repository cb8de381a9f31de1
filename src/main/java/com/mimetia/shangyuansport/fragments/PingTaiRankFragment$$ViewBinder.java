/*
 * Wires PingTaiRankFragment's seven view fields to views in an inflated layout, and clears them
 * again. bind runs when the fragment calls ButterKnife.bind with its root view. Each field is
 * looked up by resource id, cast to the field's declared type and assigned. unbind sets every one
 * of those fields back to null.
 */
package com.mimetia.shangyuansport.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class PingTaiRankFragment$$ViewBinder<T extends PingTaiRankFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking one of these ids fails here
   * instead of leaving a null field; the quoted text names the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_rank_lv, "field 'friend_rank_lv'");
    target.friend_rank_lv = finder.castView(view, R.id.friend_rank_lv, "field 'friend_rank_lv'");
    view = finder.findRequiredView(source, R.id.tv_paiming_num, "field 'tv_paiming_num'");
    target.tv_paiming_num = finder.castView(view, R.id.tv_paiming_num, "field 'tv_paiming_num'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang'");
    target.iv_touxiang = finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = finder.findRequiredView(source, R.id.iv_huangguan, "field 'iv_huangguan'");
    target.iv_huangguan = finder.castView(view, R.id.iv_huangguan, "field 'iv_huangguan'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_fen, "field 'tv_fen'");
    target.tv_fen = finder.castView(view, R.id.tv_fen, "field 'tv_fen'");
    view = finder.findRequiredView(source, R.id.swipyrefresh, "field 'swipyRefreshLayout'");
    target.swipyRefreshLayout = finder.castView(view, R.id.swipyrefresh, "field 'swipyRefreshLayout'");
  }

  /**
   * Nulls the same seven fields bind filled, so the fragment no longer holds the released views.
   */
  @Override public void unbind(T target) {
    target.friend_rank_lv = null;
    target.tv_paiming_num = null;
    target.iv_touxiang = null;
    target.iv_huangguan = null;
    target.tv_name = null;
    target.tv_fen = null;
    target.swipyRefreshLayout = null;
  }
}
