/*
 * Assigns the lv_qun_people view found in the source to YZQunPeopleActivity's list field, and
 * fails if that view is missing. Unbind clears the field again.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;

public class YZQunPeopleActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.YZQunPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_qun_people, "field 'lv_qun_people'");
    target.lv_qun_people = finder.castView(view, R.id.lv_qun_people, "field 'lv_qun_people'");
  }

  @Override public void unbind(T target) {
    // After unbind the field is null, so the activity must not touch the list until it is bound
    // again.
    target.lv_qun_people = null;
  }
}
