/*
 * Wires the profile fragment's layout views and click handlers for the Butter Knife binding step.
 * bind looks up each view by id, casts those that back a field and stores them on the fragment. It
 * then attaches debounced click listeners that forward to one of the fragment's four handler
 * methods. unbind nulls the fourteen view fields. It leaves the listeners attached to the views.
 */
package com.mimetia.shangyuansport.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.AuthenticationView;

public class MyFragment$$ViewBinder<T extends com.mimetia.shangyuansport.fragments.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout with source as the root view. Any id missing from the layout
   * makes findRequiredView fail immediately with the quoted description, so renaming a layout id
   * breaks binding here before any handler runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view both fills a field and receives clicks, so the description names both targets for
    // the error message.
    view = (View) finder.findRequiredView(source, R.id.av_sport, "field 'av_sprot_index' and method 'onClick'");
    target.av_sprot_index = (AuthenticationView) finder.castView(view, R.id.av_sport, "field 'av_sprot_index'");
    // Each listener is a DebouncingOnClickListener, so a second tap that arrives before the
    // listener re-enables itself is dropped instead of opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every listener calls the handler on target and passes the clicked view. The shared
        // onClick handler tells views apart by getId, so the view must be passed through
        // unchanged.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tequan, "field 'tv_tequan'");
    target.tv_tequan = (TextView) finder.castView(view, R.id.tv_tequan, "field 'tv_tequan'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = (View) finder.findRequiredView(source, R.id.ll_icons, "field 'll_icons'");
    target.ll_icons = (LinearLayout) finder.castView(view, R.id.ll_icons, "field 'll_icons'");
    view = (View) finder.findRequiredView(source, R.id.ll_tel, "field 'll_tel'");
    target.ll_tel = (LinearLayout) finder.castView(view, R.id.ll_tel, "field 'll_tel'");
    view = (View) finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = (TextView) finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = (View) finder.findRequiredView(source, R.id.tv_call_name, "field 'tv_call_name'");
    target.tv_call_name = (TextView) finder.castView(view, R.id.tv_call_name, "field 'tv_call_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_account, "field 'tv_total_account'");
    target.tv_total_account = (TextView) finder.castView(view, R.id.tv_total_account, "field 'tv_total_account'");
    // The id av_classroom is stored in the field au_student and routed to av_classroom_click, not
    // to onClick.
    view = (View) finder.findRequiredView(source, R.id.av_classroom, "field 'au_student' and method 'av_classroom_click'");
    target.au_student = (AuthenticationView) finder.castView(view, R.id.av_classroom, "field 'au_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.av_classroom_click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.au_coach, "field 'au_coach' and method 'au_coach_click'");
    target.au_coach = (AuthenticationView) finder.castView(view, R.id.au_coach, "field 'au_coach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.au_coach_click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_verify_id, "field 'iv_verify_id'");
    target.iv_verify_id = (ImageView) finder.castView(view, R.id.iv_verify_id, "field 'iv_verify_id'");
    view = (View) finder.findRequiredView(source, R.id.iv_verify_phone, "field 'iv_verify_phone'");
    target.iv_verify_phone = (ImageView) finder.castView(view, R.id.iv_verify_phone, "field 'iv_verify_phone'");
    view = (View) finder.findRequiredView(source, R.id.iv_verify_coach, "field 'iv_verify_coach'");
    target.iv_verify_coach = (ImageView) finder.castView(view, R.id.iv_verify_coach, "field 'iv_verify_coach'");
    // From here on, views are looked up only to attach listeners. No field keeps them, so unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.av_badge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_rl_appellation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.av_yz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This is the only method-only binding that does not go to onClick. It calls the coach-student
    // handler instead.
    view = (View) finder.findRequiredView(source, R.id.av_coach_student, "method 'av_coach_student_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.av_coach_student_click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. After this, any fragment code that touches these fields
   * before the next bind gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.av_sprot_index = null;
    target.tv_tequan = null;
    target.tv_name = null;
    target.iv_avatar = null;
    target.ll_icons = null;
    target.ll_tel = null;
    target.tv_tel = null;
    target.tv_call_name = null;
    target.tv_total_account = null;
    target.au_student = null;
    target.au_coach = null;
    target.iv_verify_id = null;
    target.iv_verify_phone = null;
    target.iv_verify_coach = null;
  }
}
