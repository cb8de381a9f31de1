/*
 * Wires the title bar, main layout and count list of a LessonCountActivity to its fields. Each
 * view is looked up by resource id in the given source and cast to the field's type, and unbind
 * sets the same three fields back to null.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.TitleView;

public class LessonCountActivity$$ViewBinder<T extends LessonCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is what findRequiredView reports if this id is missing from the source
    // view hierarchy.
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.lv_count, "field 'lv_count'");
    target.lv_count = finder.castView(view, R.id.lv_count, "field 'lv_count'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.ll_main = null;
    target.lv_count = null;
    target.title = null;
  }
}
