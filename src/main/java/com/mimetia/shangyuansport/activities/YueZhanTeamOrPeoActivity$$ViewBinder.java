/*
 * Connects YueZhanTeamOrPeoActivity to its layout for ButterKnife. bind looks each view up by id
 * in source, casts it into the matching activity field, and attaches debounced click listeners
 * that forward to the activity's handler methods. unbind clears the same thirteen view fields.
 * bind must run after the layout is set, because every lookup is required and fails when its id is
 * absent.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

/**
 * The type bound also accepts subclasses of the activity, so the same field and method wiring
 * serves them too.
 */
public class YueZhanTeamOrPeoActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities
        .YueZhanTeamOrPeoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup below is required, so one missing id stops the whole binding. Fields are
     * assigned in layout-id order, and click listeners are attached as each view is found.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source. The description string names
        // both the field and the method, so the failure message says which binding needed the
        // view.
        view = (View) finder.findRequiredView(source, R.id.iv_touxiang_big,
                "field 'iv_touxiang_big' and method 'iv_touxiang_big'");
        // castView converts the found view to the field's type and reports the field name if the
        // cast cannot be made.
        target.iv_touxiang_big = finder.castView(view, R.id.iv_touxiang_big, "field " +
                "'iv_touxiang_big'");
        // The debounced listener ignores further clicks until a runnable it posts to the main
        // thread re-enables it, so a fast double tap reaches iv_touxiang_big once. initUpView
        // later sets its own listener on this view, which replaces this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_touxiang_big(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_name_ta_up, "field " +
                "'tv_name_ta_up'");
        target.tv_name_ta_up = finder.castView(view, R.id.tv_name_ta_up, "field " +
                "'tv_name_ta_up'");
        view = (View) finder.findRequiredView(source, R.id.ll_huizhang, "field " +
                "'ll_huizhang'");
        target.ll_huizhang = finder.castView(view, R.id.ll_huizhang, "field 'll_huizhang'");
        view = (View) finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
        target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
        view = (View) finder.findRequiredView(source, R.id.iv_shoujirenzheng, "field " +
                "'iv_shoujirenzheng'");
        target.iv_shoujirenzheng = finder.castView(view, R.id.iv_shoujirenzheng, "field " +
                "'iv_shoujirenzheng'");
        view = (View) finder.findRequiredView(source, R.id.iv_shenfenrenzheng, "field " +
                "'iv_shenfenrenzheng'");
        target.iv_shenfenrenzheng = finder.castView(view, R.id.iv_shenfenrenzheng, "field " +
                "'iv_shenfenrenzheng'");
        view = (View) finder.findRequiredView(source, R.id.iv_photo_ta_down, "field " +
                "'iv_photo_ta_down'");
        target.iv_photo_ta_down = finder.castView(view, R.id.iv_photo_ta_down, "field " +
                "'iv_photo_ta_down'");
        view = (View) finder.findRequiredView(source, R.id.tv_name_ta_down, "field " +
                "'tv_name_ta_down'");
        target.tv_name_ta_down = finder.castView(view, R.id.tv_name_ta_down, "field " +
                "'tv_name_ta_down'");
        view = (View) finder.findRequiredView(source, R.id.iv_photo_wo, "field 'iv_photo_wo'");
        target.iv_photo_wo = finder.castView(view, R.id.iv_photo_wo, "field 'iv_photo_wo'");
        view = (View) finder.findRequiredView(source, R.id.tv_name_wo, "field 'tv_name_wo'");
        target.tv_name_wo = finder.castView(view, R.id.tv_name_wo, "field 'tv_name_wo'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = (View) finder.findRequiredView(source, R.id.et_des, "field 'et_des'");
        target.et_des = finder.castView(view, R.id.et_des, "field 'et_des'");
        // iv_to_bdmap, btn_yuezhan and rl_date are looked up only to attach click handlers. No
        // field keeps them, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_to_bdmap, "method 'iv_to_bdmap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_to_bdmap(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_yuezhan, "method 'btn_yuezhan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_yuezhan(p0);
            }
        });
        // The rl_date row forwards to rl_exercise, whose name differs from the view id.
        view = (View) finder.findRequiredView(source, R.id.rl_date, "method 'rl_exercise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_exercise(p0);
            }
        });
    }

    /**
     * unbind only nulls the stored view references, so the activity stops pointing at the old
     * views. The click listeners stay attached to those views.
     */
    public void unbind(T target) {
        target.iv_touxiang_big = null;
        target.tv_name_ta_up = null;
        target.ll_huizhang = null;
        target.tv_des = null;
        target.iv_shoujirenzheng = null;
        target.iv_shenfenrenzheng = null;
        target.iv_photo_ta_down = null;
        target.tv_name_ta_down = null;
        target.iv_photo_wo = null;
        target.tv_name_wo = null;
        target.tv_date = null;
        target.tv_address = null;
        target.et_des = null;

    }
}
