/*
 * Connects YAddressParticularActivity's five display views to its fields. bind finds each required
 * view by id in source, casts it to ImageView or TextView and stores it on the target, and unbind
 * clears the same five fields. No listeners are attached here; the activity sets the phone view's
 * click handler itself.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimetia.shangyuansport.R;

public class YAddressParticularActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.YAddressParticularActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with a message naming the field when the id is not in the inflated
    // layout, so every id here must exist in the activity's layout.
    view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (ImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  @Override public void unbind(T target) {

    target.iv_photo = null;
    target.tv_content = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_money = null;
  }
}
