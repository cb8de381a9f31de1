/*
 * Binds FlockSettingActivity's views for ButterKnife. bind finds each required id in source, casts
 * two of the views into the activity's gv_set and iv_down fields, and gives seven views a click
 * listener. Each listener forwards to target.onClick, where the view id decides the action. unbind
 * nulls only those two fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class FlockSettingActivity$$ViewBinder<T extends FlockSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted description, so the inflated
        // layout must contain every id looked up here, including title_iv_back.
        view = finder.findRequiredView(source, R.id.flock_set_gv_label, "field 'gv_set'");
        target.gv_set = (GridView) finder.castView(view, R.id.flock_set_gv_label, "field 'gv_set'");

        view = finder.findRequiredView(source, R.id.flock_item_iv_botton, "field 'iv_down' and method 'onClick'");
        target.iv_down = (ImageView) finder.castView(view, R.id.flock_item_iv_botton, "field 'iv_down'");
        // Debounced listeners swallow a quick repeat click, so one tap on the arrow toggles the
        // grid once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views only get listeners and are not stored, since the activity
        // declares no field for them.
        view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.flock_set_iv_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flock_item_bn_exit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flock_set_rl_member, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flock_set_invite, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flock_set_rl_my, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Listeners set in bind are left on the views; only the references held by the activity are
     * dropped.
     */
    @Override
    public void unbind(T target) {
        target.gv_set = null;
        target.iv_down = null;
    }
}
