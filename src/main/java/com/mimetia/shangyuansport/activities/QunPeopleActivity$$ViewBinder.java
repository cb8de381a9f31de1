/*
 * Copies the list view and the swipe refresh layout found by id in the source into the activity's
 * two fields, and clears them again on unbind; a missing id makes the lookup fail at bind time.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class QunPeopleActivity$$ViewBinder<T extends QunPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_qun_people, "field 'lv_qun_people'");
    target.lv_qun_people = (ListView) finder.castView(view, R.id.lv_qun_people, "field 'lv_qun_people'");
    // The id qun_swl_refresh fills the field srl_refresh; the quoted text names the field for
    // error messages.
    view = finder.findRequiredView(source, R.id.qun_swl_refresh, "field 'srl_refresh'");
    target.srl_refresh = (SwipyRefreshLayout) finder.castView(view, R.id.qun_swl_refresh, "field 'srl_refresh'");
  }

  @Override
  public void unbind(T target) {
    target.lv_qun_people = null;
    target.srl_refresh = null;
  }
}
