/*
 * Connects the activity's annotated fields and its click handler to the views in a layout. bind
 * looks up four required views by id and casts each into the matching field of the target: the
 * photo grid, the name and details edit texts, and the scroll view. It then attaches a debounced
 * click listener to the title's right icon that forwards the click to the target's title_iv_right
 * method. unbind clears those four fields but leaves the click listener attached.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.NoScrollGridView;

public class CreateHuoDongSecondActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.CreateHuoDongSecondActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so a layout
        // without any one of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'");
        target.gv_photo = finder.castView(view, R.id.gv_photo, "field 'gv_photo'");
        view = finder.findRequiredView(source, R.id.et_huodong_name, "field 'et_huodong_name'");
        target.et_huodong_name = finder.castView(view, R.id.et_huodong_name, "field 'et_huodong_name'");
        view = finder.findRequiredView(source, R.id.et_xiangqing, "field 'et_xiangqing'");
        target.et_xiangqing = finder.castView(view, R.id.et_xiangqing, "field 'et_xiangqing'");
        view = finder.findRequiredView(source, R.id.sv_scorll, "field 'sv_scorll'");
        target.sv_scorll = finder.castView(view, R.id.sv_scorll, "field 'sv_scorll'");
        view = finder.findRequiredView(source, R.id.title_iv_right, "method 'title_iv_right'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap starts the next step only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.title_iv_right(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.gv_photo = null;
        target.et_huodong_name = null;
        target.et_xiangqing = null;
        target.sv_scorll = null;
    }
}
