/*
 * Fills the exercise-selection screen's list, title and back-icon fields from the source's views.
 * It also sends back-icon clicks to the target's iv_back method, and unbind clears the three
 * fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class YueZhanSelectExercise$$ViewBinder<T extends YueZhanSelectExercise> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The description names both the field and the method, because a missing view would break
    // both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // iv_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back(v);
      }
    });
  }

  /**
   * The click listener stays attached to the view; only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
