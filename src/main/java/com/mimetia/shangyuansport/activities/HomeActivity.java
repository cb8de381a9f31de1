/*
 * Main screen that keeps four tab fragments in one container and switches between them with
 * showTab. A tab's fragment is created the first time that tab is shown; afterwards showTab only
 * hides or shows it. onCreate first looks the fragments up by the tags "tab0" to "tab3", so ones
 * the system restored are reused. It then selects tab 0, starts an automatic login from the saved
 * settings, and handles the chat-notification extra. The second tab also shows a row of three
 * sub-tabs, whose clicks are passed on to YueBaseFragment.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.ILogin;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.fragments.FindFragment;
import com.mimetia.shangyuansport.fragments.JhFragment;
import com.mimetia.shangyuansport.fragments.MyFragment;
import com.mimetia.shangyuansport.fragments.YueBaseFragment;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 主界面: 底部四个标签(江湖, 约约, 发现, 我的)切换四个Fragment, 通讯录进入RelationActivity
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    //聚合登录的控制器, LoginActivity使用
    public static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * Request tag for the QQ and WeChat automatic logins; the phone-number login through autoLogin
     * takes no tag.
     */
    private static final String REQUEST_AUTO_LOGIN = "5f0c3a8e-7d21-4b6e-9a43-2c8e1f7b6d90";
    private ILogin loginBiz = new LoginBiz();
    /**
     * Slot i holds the fragment for tab i, or null until that tab is first shown; tabs holds the
     * matching labels.
     */
    private Fragment[] fragments = new Fragment[4];
    private TextView[] tabs = new TextView[4];
    private View ll_yue_tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        MyApplication.homeContext = this;
        int[] ids = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int i = 0; i < ids.length; i++) {
            tabs[i] = (TextView) findViewById(ids[i]);
            tabs[i].setOnClickListener(this);
            // After recreation the fragment manager already holds the fragments added earlier.
            // Looking them up by tag keeps showTab from adding a second copy over them.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        ll_yue_tabs = findViewById(R.id.home_ll_yue_tabs);
        findViewById(R.id.home_tv_yuezhan).setOnClickListener(this);
        findViewById(R.id.home_tv_yueren).setOnClickListener(this);
        findViewById(R.id.home_tv_yueba).setOnClickListener(this);
        findViewById(R.id.home_tv_relation).setOnClickListener(this);
        // Called after ll_yue_tabs is found, since showTab sets that row's visibility.
        showTab(0);
        //上次退出时仍是登录状态则自动登录: 手机号用密码, QQ或微信(登录时清空了密码)用保存的openid
        SettingValues settings = SettingValues.getInstance();
        // The three branches are checked in this order and only one runs, so a saved password
        // takes precedence over any openid. When not logged in, or with nothing saved, no login is
        // sent.
        if (settings.isLogined() && !StringUtil.isStringEmpty(settings.loginId) && !StringUtil.isStringEmpty(settings.loginPassword)) {
            loginBiz.autoLogin(settings.loginId, settings.loginPassword, settings.xgToken);
        } else if (settings.isLogined() && !StringUtil.isStringEmpty(settings.qqOpenId)) {
            loginBiz.qqLogin(REQUEST_AUTO_LOGIN, settings.qqOpenId, 0, 0, settings.xgToken);
        } else if (settings.isLogined() && !StringUtil.isStringEmpty(settings.weixinOpenId)) {
            loginBiz.weixinLogin(REQUEST_AUTO_LOGIN, settings.weixinOpenId, 0, 0, settings.xgToken);
        }
        // Handles the notification extra on a fresh start; onNewIntent does the same when the
        // activity already exists.
        toMsg(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // started the activity.
        setIntent(intent);
        toMsg(intent);
    }

    //通知栏的聊天消息进入通讯录
    private void toMsg(Intent intent) {
        if (intent.getBooleanExtra("isToMsg", false)) {
            startActivity(new Intent(this, RelationActivity.class));
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new JhFragment();
            case 1:
                return new YueBaseFragment();
            case 2:
                return new FindFragment();
            // Any index other than 0 to 2 gives the fourth tab.
            default:
                return new MyFragment();
        }
    }

    /**
     * Each tab is added on its first selection and then only hidden or shown, so it keeps its
     * state.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // All four tabs go through one transaction. The chosen one is added or shown and every
        // other created one is hidden. Each label turns green when selected and black otherwise.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragments[i] == null) {
                    fragments[i] = newTab(i);
                    ft.add(R.id.home_fl_content, fragments[i], "tab" + i);
                } else {
                    ft.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                ft.hide(fragments[i]);
            }
            tabs[i].setTextColor(Color.parseColor(i == index ? "#8ac33e" : "#000000"));
        }
        // commit only schedules the transaction, while the sub-tab row below changes at once.
        ft.commit();
        // 约约的三个子页面(约战, 约人, 约吧)
        ll_yue_tabs.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // fragments[1] is null until the second tab has been shown. The sub-tab row that uses it
        // is visible only while that tab is selected.
        YueBaseFragment yue = (YueBaseFragment) fragments[1];
        switch (v.getId()) {
            case R.id.tab1:
                showTab(0);
                break;
            case R.id.tab2:
                showTab(1);
                break;
            case R.id.tab3:
                showTab(2);
                break;
            case R.id.tab4:
                showTab(3);
                break;
            case R.id.home_tv_yuezhan:
                yue.showFirstFragment();
                break;
            case R.id.home_tv_yueren:
                yue.showSecondFragment();
                break;
            case R.id.home_tv_yueba:
                yue.showThirdFragment();
                break;
            case R.id.home_tv_relation:
                startActivity(new Intent(this, RelationActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
