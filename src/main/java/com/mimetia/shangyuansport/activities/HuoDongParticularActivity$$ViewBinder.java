/*
 * Connects HuoDongParticularActivity's annotated view fields and click handlers to its inflated
 * layout through ButterKnife. bind finds each required view by ID, casts it into the matching
 * target field, and wraps clicks on four views in debouncing listeners that forward to the
 * activity's handler methods. unbind later drops the fourteen view references, but the click
 * listeners stay on the views. The description string passed with each lookup only feeds the error
 * message raised when a view is missing or has the wrong type.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

/**
 * The type parameter lets one binder serve HuoDongParticularActivity or any subclass, since it
 * touches only fields and methods that activity declares.
 */
public class HuoDongParticularActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.HuoDongParticularActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming 'iv_photo' if the layout lacks this ID, so every
    // lookup below assumes the layout defines all of these IDs; castView then casts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_biaoqian, "field 'tv_biaoqian'");
    target.tv_biaoqian = finder.castView(view, R.id.tv_biaoqian, "field 'tv_biaoqian'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_renshu, "field 'tv_renshu'");
    target.tv_renshu = finder.castView(view, R.id.tv_renshu, "field 'tv_renshu'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    view = finder.findRequiredView(source, R.id.tv_shengyu_peo, "field 'tv_shengyu_peo'");
    target.tv_shengyu_peo = finder.castView(view, R.id.tv_shengyu_peo, "field 'tv_shengyu_peo'");
    view = finder.findRequiredView(source, R.id.tv_canyu_renshu, "field 'tv_canyu_renshu'");
    target.tv_canyu_renshu = finder.castView(view, R.id.tv_canyu_renshu, "field 'tv_canyu_renshu'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // btn_baoming is both stored as a field and given a click handler, so the view found here is
    // reused for the listener set next.
    view = finder.findRequiredView(source, R.id.btn_baoming, "field 'btn_baoming' and method 'btn_baoming'");
    target.btn_baoming = finder.castView(view, R.id.btn_baoming, "field 'btn_baoming'");
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap opens the sign-up screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_baoming(
        p0
        );
      }
    });
    // title_iv_back, ll_canyurenshu and ll_address get only click handlers and no field, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
        p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_canyurenshu, "method 'll_canyurenshu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_canyurenshu(
        p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'll_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ll_address(
        p0
        );
      }
    });
  }

  /**
   * Clears the same fourteen fields that bind assigned; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_biaoqian = null;
    target.tv_state = null;
    target.tv_renshu = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_status = null;
    target.tv_endTime = null;
    target.tv_shengyu_peo = null;
    target.tv_canyu_renshu = null;
    target.tv_money = null;
    target.tv_address = null;
    target.btn_baoming = null;
  }
}
