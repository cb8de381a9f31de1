/*
 * Connects FriendRankFragment's seven view fields to the inflated layout. bind finds each view by
 * id, casts it to the field's type and assigns it. findRequiredView throws when the id is absent,
 * castView throws when the view has another type, and each names the field in its message. unbind
 * sets all seven fields back to null so the fragment stops holding views of a destroyed layout.
 */
package com.mimetia.shangyuansport.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class FriendRankFragment$$ViewBinder<T extends FriendRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.friend_rank_lv, "field 'friend_rank_lv'");
    target.friend_rank_lv = (ListView) finder.castView(view, R.id.friend_rank_lv, "field 'friend_rank_lv'");
    view = (View) finder.findRequiredView(source, R.id.tv_paiming_num, "field 'tv_paiming_num'");
    target.tv_paiming_num = (TextView) finder.castView(view, R.id.tv_paiming_num, "field 'tv_paiming_num'");
    view = (View) finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang'");
    target.iv_touxiang = (ImageView) finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = (View) finder.findRequiredView(source, R.id.iv_huangguan, "field 'iv_huangguan'");
    target.iv_huangguan = (ImageView) finder.castView(view, R.id.iv_huangguan, "field 'iv_huangguan'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_fen, "field 'tv_fen'");
    target.tv_fen = (TextView) finder.castView(view, R.id.tv_fen, "field 'tv_fen'");
    // The layout id swipyrefresh maps to the field swipyRefreshLayout, the only field whose name
    // differs from its id.
    view = (View) finder.findRequiredView(source, R.id.swipyrefresh, "field 'swipyRefreshLayout'");
    target.swipyRefreshLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyrefresh, "field 'swipyRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.friend_rank_lv = null;
    target.tv_paiming_num = null;
    target.iv_touxiang = null;
    target.iv_huangguan = null;
    target.tv_name = null;
    target.tv_fen = null;
    target.swipyRefreshLayout = null;
  }
}
