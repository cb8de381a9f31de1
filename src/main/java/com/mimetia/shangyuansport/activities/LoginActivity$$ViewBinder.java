/*
 * Binds LoginActivity's views and click handlers. bind looks up each required view by id in the
 * source, stores the five widgets the activity keeps in fields, and attaches debounced click
 * listeners that pass the clicked view to the matching activity method. Several ids share one
 * handler (ivLogin, oauthLogin), which then switches on the view id. unbind clears only the stored
 * fields.
 */
package com.mimetia.shangyuansport.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class LoginActivity$$ViewBinder<T extends com.mimetia.shangyuansport.activities.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the layout,
    // so every id looked up here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_loginName, "field 'et_loginName'");
    target.et_loginName = finder.castView(view, R.id.et_loginName, "field 'et_loginName'");
    view = finder.findRequiredView(source, R.id.et_loginPwd, "field 'et_loginPwd'");
    target.et_loginPwd = finder.castView(view, R.id.et_loginPwd, "field 'et_loginPwd'");
    // One lookup serves both the field and the listener, so this button is stored in
    // target.btn_login and its clicks call btnLogin.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'btnLogin'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not send two login requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnLogin(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_del_loginName, "field 'iv_del_loginName' and method 'ivLogin'");
    target.iv_del_loginName = finder.castView(view, R.id.iv_del_loginName, "field 'iv_del_loginName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ivLogin(
            p0
          );
        }
      });
    // Shares ivLogin with the delete icon above; ivLogin tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.iv_see_pwd, "field 'iv_see_pwd' and method 'ivLogin'");
    target.iv_see_pwd = finder.castView(view, R.id.iv_see_pwd, "field 'iv_see_pwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ivLogin(
            p0
          );
        }
      });
    // From here on, views are wired for clicks only and get no field assignment, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_back(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_weixin, "method 'oauthLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.oauthLogin(
            p0
          );
        }
      });
    // Shares oauthLogin with the Weixin button; oauthLogin picks the platform from the view id.
    view = finder.findRequiredView(source, R.id.btn_login_qq, "method 'oauthLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.oauthLogin(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'tv_register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_register(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'tv_forget_pwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_forget_pwd(
            p0
          );
        }
      });
  }

  /**
   * Nulls the five fields set in bind so the activity stops holding its views; the click listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.et_loginName = null;
    target.et_loginPwd = null;
    target.btn_login = null;
    target.iv_del_loginName = null;
    target.iv_see_pwd = null;
  }
}
