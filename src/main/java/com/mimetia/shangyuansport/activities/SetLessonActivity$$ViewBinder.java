/*
 * Connects SetLessonActivity's layout views to its fields and click handlers. bind looks up each
 * required view by id in source and casts it into the matching target field. For av_gym,
 * av_project, ll_begin_time and btn_ok it also installs a DebouncingOnClickListener that forwards
 * the click to the activity's handler method. unbind clears the six view fields again.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.AuthenticationView;

/**
 * 自动生成类 *
 */
public class SetLessonActivity$$ViewBinder<T extends SetLessonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field or method the id is bound to, so a lookup that
        // cannot find the id reports which binding failed.
        view = finder.findRequiredView(source, R.id.rg_lessons, "field 'rg_lessons'");
        target.rg_lessons = finder.castView(view, R.id.rg_lessons, "field 'rg_lessons'");
        view = finder.findRequiredView(source, R.id.av_address, "field 'av_address'");
        target.av_address = finder.castView(view, R.id.av_address, "field 'av_address'");
        view = finder.findRequiredView(source, R.id.av_gym, "field 'av_gym' and method 'av_gym_click'");
        target.av_gym = finder.castView(view, R.id.av_gym, "field 'av_gym'");
        // The debouncing listener drops a second tap that arrives before the first click has been
        // handled, so a double tap does not open the gym chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.av_gym_click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.av_project, "field 'av_project' and method 'av_project_click'");
        target.av_project = finder.castView(view, R.id.av_project, "field 'av_project'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.av_project_click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_begin_time, "field 'll_begin_time' and method 'll_begin_time_click'");
        target.ll_begin_time = finder.castView(view, R.id.ll_begin_time, "field 'll_begin_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_begin_time_click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
        // btn_ok has a click handler but no field, so only the listener is set and unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'btn_ok_click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_ok_click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are nulled here, so the activity no longer holds these
        // views after unbinding.
        target.rg_lessons = null;
        target.av_address = null;
        target.av_gym = null;
        target.av_project = null;
        target.ll_begin_time = null;
        target.tv_date = null;
    }
}
