/*
 * Binds LessonDetailActivity to its layout. bind looks up each view by id, casts it to the field's
 * type and stores it in the activity. It also attaches a debouncing listener that forwards clicks
 * on six views to the activity's single onClick method. unbind clears the seventeen view fields
 * again. bind must run after the activity's content view is set, because every lookup is required
 * and fails when its id is absent.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.TitleView;

/**
 * T is bound to LessonDetailActivity or a subclass, so the package-private fields can be assigned
 * and onClick called directly on the target.
 */
public class LessonDetailActivity$$ViewBinder<T extends LessonDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view. findRequiredView throws with the given description when the
   * id is missing from source, and castView throws with it when the view is not of the field's
   * type, so the description strings only shape error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = (ListView) finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_coach, "field 'tv_coach'");
    target.tv_coach = (TextView) finder.castView(view, R.id.tv_coach, "field 'tv_coach'");
    view = (View) finder.findRequiredView(source, R.id.split_users, "field 'split_users'");
    // The split views are stored as plain View, so no cast check is needed.
    target.split_users = (View) view;
    view = (View) finder.findRequiredView(source, R.id.split_comments, "field 'split_comments'");
    target.split_comments = (View) view;
    view = (View) finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    view = (View) finder.findRequiredView(source, R.id.split_line, "field 'split_line'");
    target.split_line = (View) view;
    // This view has both a field and a click handler, so its description names both. Every
    // listener built here passes the clicked view as p0 to target.onClick, which switches on its
    // id.
    view = (View) finder.findRequiredView(source, R.id.ll_comments, "field 'll_comments' and method 'onClick'");
    target.ll_comments = (LinearLayout) finder.castView(view, R.id.ll_comments, "field 'll_comments'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops further clicks until its posted re-enable step has run, so
      // a quick double tap reaches onClick once.
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.btn_Yue, "field 'btn_Yue' and method 'onClick'");
    target.btn_Yue = (Button) finder.castView(view, R.id.btn_Yue, "field 'btn_Yue'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_users, "field 'll_users' and method 'onClick'");
    target.ll_users = (LinearLayout) finder.castView(view, R.id.ll_users, "field 'll_users'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_users, "field 'tv_users'");
    target.tv_users = (TextView) finder.castView(view, R.id.tv_users, "field 'tv_users'");
    // The field tv_Text is filled from the id tv_comments; the names differ, so a rename must keep
    // this pairing.
    view = (View) finder.findRequiredView(source, R.id.tv_comments, "field 'tv_Text'");
    target.tv_Text = (TextView) finder.castView(view, R.id.tv_comments, "field 'tv_Text'");
    // The two title icons get only a click listener and no field, so unbind has nothing to clear
    // for them.
    view = (View) finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_iv_right, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.lv_data = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_address = null;
    target.tv_coach = null;
    target.split_users = null;
    target.split_comments = null;
    target.swipyLayout = null;
    target.split_line = null;
    target.ll_comments = null;
    target.title = null;
    target.btn_Yue = null;
    target.btn_cancel = null;
    target.ll_users = null;
    target.tv_users = null;
    target.tv_Text = null;
  }
}
