/*
 * Looks up MyLevelActivity's four text views in the inflated layout and assigns them to its
 * fields. unbind sets the same four fields back to null, and no click handlers are bound.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;

public class MyLevelActivity$$ViewBinder<T extends MyLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from the layout. castView checks the found view
    // against the field's type, and the quoted member name appears in that error.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_current_score, "field 'tv_current_score'");
    target.tv_current_score = finder.castView(view, R.id.tv_current_score, "field 'tv_current_score'");
    view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tv_total_score'");
    target.tv_total_score = finder.castView(view, R.id.tv_total_score, "field 'tv_total_score'");
    view = finder.findRequiredView(source, R.id.tv_call_name, "field 'tv_call_name'");
    target.tv_call_name = finder.castView(view, R.id.tv_call_name, "field 'tv_call_name'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_current_score = null;
    target.tv_total_score = null;
    target.tv_call_name = null;
  }
}
