/*
 * Wires FlockDetailActivity to its layout for ButterKnife. bind looks up each required view by id
 * in source and stores four of them in the activity's package-visible fields. It attaches a click
 * listener to six of them, and each one forwards to the single target.onClick, which tells them
 * apart by view id. unbind clears those four fields again, and the click listeners stay set on the
 * views.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class FlockDetailActivity$$ViewBinder<T extends FlockDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every id here must exist in the inflated layout. castView reports the same text if the
        // view has another type.
        view = finder.findRequiredView(source, R.id.flock_set_gv_label, "field 'gv_set'");
        target.gv_set = (GridView) finder.castView(view, R.id.flock_set_gv_label, "field 'gv_set'");
        view = finder.findRequiredView(source, R.id.flock_item_iv_botton, "field 'iv_down' and method 'onClick'");
        target.iv_down = (ImageView) finder.castView(view, R.id.flock_item_iv_botton, "field 'iv_down'");
        // DebouncingOnClickListener suppresses a rapid repeat click before doClick runs, so a
        // double tap does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flock_item_bn_exit, "field 'bn_join' and method 'onClick'");
        target.bn_join = (Button) finder.castView(view, R.id.flock_item_bn_exit, "field 'bn_join'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flock_set_rl_my, "field 'rl_flock' and method 'onClick'");
        target.rl_flock = (RelativeLayout) finder.castView(view, R.id.flock_set_rl_my, "field 'rl_flock'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last three views get only a listener and no field, so unbind has nothing of theirs
        // to clear.
        view = finder.findRequiredView(source, R.id.flock_set_iv_add, "method 'onClick'");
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
    }

    @Override
    public void unbind(T target) {
        target.gv_set = null;
        target.iv_down = null;
        target.bn_join = null;
        target.rl_flock = null;
    }
}
