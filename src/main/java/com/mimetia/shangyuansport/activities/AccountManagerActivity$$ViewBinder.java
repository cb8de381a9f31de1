/*
 * Connects an AccountManagerActivity to its layout: bind looks up each required view by resource
 * id and casts it into the matching field on the target. For the four row containers it also
 * installs a click listener that forwards to the target's onClick. unbind clears every field bind
 * set, so the target stops holding the views. bind must run after the target's content view
 * exists, because every lookup is required.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class AccountManagerActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.AccountManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, so each click listener is attached to the row just
    // found, before the next lookup overwrites it.
    View view;
    // The quoted description is what the finder reports when the id is absent, naming the field,
    // and for clickable rows also the method, that could not be bound.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_phone_stats, "field 'tv_phone_stats'");
    target.tv_phone_stats = finder.castView(view, R.id.tv_phone_stats, "field 'tv_phone_stats'");
    view = finder.findRequiredView(source, R.id.tv_yx, "field 'tv_yx'");
    target.tv_yx = finder.castView(view, R.id.tv_yx, "field 'tv_yx'");
    view = finder.findRequiredView(source, R.id.tv_yx_stats, "field 'tv_yx_stats'");
    target.tv_yx_stats = finder.castView(view, R.id.tv_yx_stats, "field 'tv_yx_stats'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view = finder.findRequiredView(source, R.id.tv_qq_stats, "field 'tv_qq_stats'");
    target.tv_qq_stats = finder.castView(view, R.id.tv_qq_stats, "field 'tv_qq_stats'");
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tv_wx'");
    target.tv_wx = finder.castView(view, R.id.tv_wx, "field 'tv_wx'");
    view = finder.findRequiredView(source, R.id.tv_wx_stats, "field 'tv_wx_stats'");
    target.tv_wx_stats = finder.castView(view, R.id.tv_wx_stats, "field 'tv_wx_stats'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onClick'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    // All four rows forward to the same target onClick, which tells them apart by the clicked
    // view's id; the debouncing listener keeps rapid repeat taps from each reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yx, "field 'll_yx' and method 'onClick'");
    target.ll_yx = finder.castView(view, R.id.ll_yx, "field 'll_yx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'onClick'");
    target.ll_qq = finder.castView(view, R.id.ll_qq, "field 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'll_wx' and method 'onClick'");
    target.ll_wx = finder.castView(view, R.id.ll_wx, "field 'll_wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields bind assigned; the click listeners stay set on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tv_phone = null;
    target.tv_phone_stats = null;
    target.tv_yx = null;
    target.tv_yx_stats = null;
    target.tv_qq = null;
    target.tv_qq_stats = null;
    target.tv_wx = null;
    target.tv_wx_stats = null;
    target.ll_phone = null;
    target.ll_yx = null;
    target.ll_qq = null;
    target.ll_wx = null;
  }
}
