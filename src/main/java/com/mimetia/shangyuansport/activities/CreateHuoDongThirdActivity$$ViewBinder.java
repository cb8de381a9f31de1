/*
 * Connects the views of the third event-creation page to the fields of its activity and connects
 * two click handlers to them. bind finds each id as a required view and casts it into the matching
 * field. It then attaches debouncing click listeners that forward to target.title_iv_right and
 * target.rl_endTime. unbind clears only the four view fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.MySlipSwitch;

public class CreateHuoDongThirdActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.CreateHuoDongThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.et_feiyong, "field 'et_feiyong'");
    target.et_feiyong = finder.castView(view, R.id.et_feiyong, "field 'et_feiyong'");
    view = finder.findRequiredView(source, R.id.tv_baoming_end, "field 'tv_baoming_end'");
    target.tv_baoming_end = finder.castView(view, R.id.tv_baoming_end, "field 'tv_baoming_end'");
    view = finder.findRequiredView(source, R.id.et_renshu, "field 'et_renshu'");
    target.et_renshu = finder.castView(view, R.id.et_renshu, "field 'et_renshu'");
    view = finder.findRequiredView(source, R.id.sw_phone, "field 'sw_phone'");
    target.sw_phone = finder.castView(view, R.id.sw_phone, "field 'sw_phone'");
    view = finder.findRequiredView(source, R.id.title_iv_right, "method 'title_iv_right'");
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call the target
    // method twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.title_iv_right(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_endTime, "method 'rl_endTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_endTime(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.et_feiyong = null;
    target.tv_baoming_end = null;
    target.et_renshu = null;
    target.sw_phone = null;
  }
}
