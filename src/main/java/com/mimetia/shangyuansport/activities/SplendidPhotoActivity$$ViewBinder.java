/*
 * Binds SplendidPhotoActivity's photo grid and refresh layout into its fields by resource id.
 * Clicks on the back button go to the activity's onClick through a debouncing listener. unbind
 * nulls only the two fields and leaves that listener attached to the view.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class SplendidPhotoActivity$$ViewBinder<T extends SplendidPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_splendidphoto, "field 'gv_splendidphoto'");
    target.gv_splendidphoto = finder.castView(view, R.id.gv_splendidphoto, "field 'gv_splendidphoto'");
    view = finder.findRequiredView(source, R.id.swipyrefresh, "field 'swipyrefresh'");
    target.swipyrefresh = finder.castView(view, R.id.swipyrefresh, "field 'swipyrefresh'");
    // The back button is not stored in a field. Only its click is wired, and a missing view fails
    // binding just as the fields do.
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gv_splendidphoto = null;
    target.swipyrefresh = null;
  }
}
