/*
 * Binds SystemMsgActivity's message list and refresh layout into its fields. Clicks on the back
 * button go to onClick through a debouncing listener. unbind clears only the two view fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;

public class SystemMsgActivity$$ViewBinder<T extends SystemMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_msg_lv, "field 'lv_system_msg'");
    target.lv_system_msg = finder.castView(view, R.id.system_msg_lv, "field 'lv_system_msg'");
    view = finder.findRequiredView(source, R.id.sys_msg_wrl, "field 'wrl_sys'");
    target.wrl_sys = finder.castView(view, R.id.sys_msg_wrl, "field 'wrl_sys'");
    // The back button is not kept in a field, only its click is wired.
    view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_system_msg = null;
    target.wrl_sys = null;
  }
}
