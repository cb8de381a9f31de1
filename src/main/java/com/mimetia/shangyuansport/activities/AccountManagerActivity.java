/*
 * Shows and manages the logged-in user's account bindings for phone, email, QQ and WeChat. On
 * create it registers on a network event bus, binds views and starts an address lookup; each start
 * requests the user's profile, whose reply fills the rows. Tapping the phone or email row opens a
 * binding screen chosen by the row's current status text. Tapping QQ or WeChat runs an OAuth flow,
 * stores the returned openid, then asks the backend to bind it, and a successful bind reply
 * reloads the profile. Network replies come back through netWorkCallBackEvent and are routed by
 * the request tag each call was given.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.ILogin;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.MyInfoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;
import java.util.Set;

/**
 * 账号绑定管理页面
 */
public class AccountManagerActivity extends BaseActivity {

    /**
     * Read once in onCreate from the saved login user and reused for every profile request.
     */
    private int userid;
    private Context context;
    @Bind(R.id.tv_phone)
    TextView tv_phone;//手机号
    @Bind(R.id.tv_phone_stats)
    TextView tv_phone_stats;//绑定状态

    @Bind(R.id.tv_yx)
    TextView tv_yx;//邮箱
    @Bind(R.id.tv_yx_stats)
    TextView tv_yx_stats;//绑定状态

    @Bind(R.id.tv_qq)
    TextView tv_qq;//QQ
    @Bind(R.id.tv_qq_stats)
    TextView tv_qq_stats;//绑定状态

    @Bind(R.id.tv_wx)
    TextView tv_wx;//微信
    @Bind(R.id.tv_wx_stats)
    TextView tv_wx_stats;//绑定状态

    /**
     * Request tags: each business call is given one, and netWorkCallBackEvent switches on
     * event.getStrRequest() to match the reply, so tags handled there must all differ.
     */
    private static final String RQ_QQLOGIN = "d5fda30e-f488-4345-bf55-b7aecb4f5fc8";//Qq绑定
    private static final String RQ_WEIXIN_LOGIN = "";
    private static final String RQ_GET_USER_INFO = "ceaa6043-5927-4ddf-b2b6-efa2a29006b8";
    /**
     * These labels double as UI state: onClick compares the status text with TOBIND and CHANGEBIND
     * to pick an action, so editing one changes behaviour, not just wording.
     */
    private static final String BIND = "已绑定";
    private static final String UNBIND = "未绑定";
    private static final String TOBIND = "去绑定";
    private static final String TOUNBIND = "解除绑定";
    private static final String CHANGEBIND = "更换绑定";

    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;

    @Bind(R.id.ll_yx)
    LinearLayout ll_yx;

    @Bind(R.id.ll_qq)
    LinearLayout ll_qq;

    @Bind(R.id.ll_wx)
    LinearLayout ll_wx;

    SHARE_MEDIA platform = SHARE_MEDIA.QQ;
    /**
     * Filled by the OAuth callbacks from the auth Bundle, and read by getUserInfo when it sends
     * the bind request.
     */
    private String qqOopenid;
    private String wxOpenid;

    /**
     * Recomputed on every profile reply: true exactly when the matching openid is non-empty.
     */
    boolean isQQBind = false;
    boolean isWXBind = false;

    private MyInfoEntity.UserMapEntity userEntity;

    private IUserInfo userBiz = new UserInfoBiz();
    /**
     * Social SDK service, used for OAuth verification and for fetching platform profile info.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private ILogin loginBiz = new LoginBiz();
    private IGIS gisBiz = new GISBiz();

    private String xingeId = "";
    private String bindName = "";
    private String bindAge = "";
    private String bindSex = "";
    private String profile_image_url = "";
    /**
     * Set by the address reply, then passed on to the city id lookup.
     */
    private String addressParticular = "";//地址
    private int at_city_id;
    private int city_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        // Registers before any business call is made, so replies from gisBiz and userBiz are
        // delivered; onDestroy unregisters to balance it.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        xingeId = SettingValues.getInstance().xgToken;
        // Requires a saved login user; the id is then fixed for this activity's lifetime.
        userid = SettingValues.getInstance().getLoginUser(context).getUserid();

        // Starts a two-step chain: the reply tagged "RQ_GIS_ADDRESS" triggers a city id lookup for
        // that address.
        gisBiz.getAddressParticular();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //获取用户信息
        userBiz.getMyInfoDetail(RQ_GET_USER_INFO, userid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below for analytics session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @OnClick({R.id.ll_phone, R.id.ll_yx, R.id.ll_qq, R.id.ll_wx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone://手机
                // The action follows the status text. For example, after initView finds a phone
                // number the text is CHANGEBIND, so the change screen opens. Any text other than
                // TOBIND or CHANGEBIND does nothing.
                String temp = tv_phone_stats.getText().toString();
                if (TOBIND.equals(temp)) {
                    //去绑定
                    startActivity(new Intent(context, BindSJActivity.class));


                } else if (CHANGEBIND.equals(temp)) {
                    //去更换绑定

                    startActivity(new Intent(context, BindChangeSJActivity.class));

                }
                break;
            case R.id.ll_yx://邮箱
                String yxTemp = tv_yx_stats.getText().toString();
                // Both the bind and change states open the same email screen.
                if (TOBIND.equals(yxTemp)) {
                    //去绑定

                    startActivity(new Intent(context, BindYXActivity.class));

                } else if (CHANGEBIND.equals(yxTemp)) {
                    //去更换绑定
                    startActivity(new Intent(context, BindYXActivity.class));

                }
                break;
            case R.id.ll_qq://qq
                // The QQ and WeChat rows always start OAuth, whatever their current status text
                // says.
                login(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_wx://wx
                loginWX(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.title_iv_back:
                finish();
                break;

        }
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Failed events are ignored entirely, so the rows keep their previous text.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case RQ_GET_USER_INFO:
                    MyInfoEntity myInfoEntity = (MyInfoEntity) event.getData();
                    // Only the user map is kept; initView reads the phone, email and openids from
                    // it.
                    userEntity = myInfoEntity.getUserMap();
                    initView();
                    break;
                case RQ_QQLOGIN://绑定QQ
                    // A successful bind reply reloads the profile, so the row flips to the bound
                    // state from the server data rather than from local guesses.
                    updateView();
                    break;
                case RQ_WEIXIN_LOGIN:
                    updateView();
                    break;
                case "RQ_GIS_ADDRESS":
                    // Chained lookup: the resolved address string becomes the input of the city id
                    // request handled in the next case.
                    addressParticular = (String) event.getData();
                    gisBiz.getCityIdByAddress("RQ_GIS_Get_CityId_ByAddress", addressParticular);
                    break;
                case "RQ_GIS_Get_CityId_ByAddress":
                    CitiyAndRegionsEntity entity = (CitiyAndRegionsEntity) event.getData();
                    // Both ids come from the same reply entity and are overwritten on each lookup.
                    at_city_id = entity.getAtCityId();
                    city_id = entity.getCityId();
                    break;
            }
        }
    }

    /**
     * 更新页面UI显示
     */
    private void initView() {
        // Phone and email are only written when non-empty; with no else branch, an empty value
        // leaves whatever text the row already shows.
        if (!StringUtil.isStringEmpty(userEntity.getPhone())) {
            //手机绑定状态
            tv_phone.setText(userEntity.getPhone());
            tv_phone_stats.setText(CHANGEBIND);
        }
        if (!StringUtil.isStringEmpty(userEntity.getEmail())) {
            //邮箱
            tv_yx.setText(userEntity.getEmail());
            tv_yx_stats.setText(CHANGEBIND);
        }
        //判断qq openid 是否为空
        isQQBind = StringUtil.isStringEmpty(userEntity.getQq_openid()) ? false : true;
        //判断微信是否绑定
        isWXBind = StringUtil.isStringEmpty(userEntity.getWx_openid()) ? false : true;
        //QQ绑定
        if (!isQQBind) {
            tv_qq.setText(UNBIND);
            tv_qq_stats.setText(TOBIND);
        } else {
            tv_qq.setText(BIND);
            tv_qq_stats.setText(TOUNBIND);
        }
        //微信绑定
        if (!isWXBind) {
            tv_wx.setText(UNBIND);
            tv_wx_stats.setText(TOBIND);
        } else {
            tv_wx.setText(BIND);
            tv_wx_stats.setText(TOUNBIND);
        }
    }

    /**
     * 获取平台个人信息并绑定
     */
    private void getUserInfo(final SHARE_MEDIA platform) {
        // Fetches the platform profile again. Only on status 200 does it send the bind request,
        // using the openid stored earlier and the current user id as a string. The reply's tag
        // routes it back to updateView.
        mController.getPlatformInfo(context, platform, new SocializeListeners.UMDataListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                if (status == 200) {
                    if (platform == SHARE_MEDIA.QQ) {
                        //绑定QQ
                        loginBiz.qqBind(RQ_QQLOGIN, qqOopenid,
                                "" + SettingValues.getInstance().getLoginUser(context).getUserid());
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        //绑定微信
                        loginBiz.wxBind(RQ_WEIXIN_LOGIN, wxOpenid,
                                "" + SettingValues.getInstance().getLoginUser(context).getUserid());
                    }
                }
                // Logs the returned info map whatever the status was.
                Log.i("TAG", String.valueOf(info));
            }
        });
    }

    /**
     * 绑定后页面信息更新
     */
    private void updateView() {

        userBiz.getMyInfoDetail(RQ_GET_USER_INFO, userid);
    }


    /**
     * 授权
     */
    private void login(final SHARE_MEDIA platform) {
        // Flow: OAuth verification, then a platform info fetch. On success the openid from the
        // auth Bundle is stored and persisted, then getUserInfo sends the bind. On any other
        // status the error is only logged.
        mController.doOauthVerify(context, platform, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(final Bundle value, SHARE_MEDIA platform) {
                mController.getPlatformInfo(context, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // The platform checked below is the parameter of the enclosing onComplete,
                        // which the SDK passes when authorization completes.
                        if (status == 200 && info != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = info.keySet();
                            for (String key : keys) {
                                sb.append(key + "=" + info.get(key).toString() + "\r\n");
                            }
                            if (platform == SHARE_MEDIA.QQ) {
                                // The openid is taken from the auth Bundle, not from the info map.
                                // It is saved into SettingValues and persisted before the bind
                                // request goes out.
                                qqOopenid = (String) value.get("openid");
                                SettingValues.getInstance().qqOpenId = qqOopenid;
                                SettingValues.getInstance().saveInstance();
                            } else {
                                wxOpenid = (String) value.get("openid");
                                SettingValues.getInstance().weixinOpenId = wxOpenid;
                                SettingValues.getInstance().saveInstance();
                            }

                            // This comes only after the openid fields are set, because getUserInfo
                            // reads them to build the bind request.
                            getUserInfo(platform);
                        } else {
                            Log.d("TestData", "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // Cancelling authorization only shows a toast; nothing is stored and no request is
                // sent.
                Toast.makeText(context, "onError...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 微信授权
     */
    private void loginWX(final SHARE_MEDIA platform) {
        // Same flow as login, but it fetches WeChat platform info and also shows toasts when
        // authorization starts and when it fails.
        mController.doOauthVerify(context, platform, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
                Toast.makeText(context, "onStart...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                Toast.makeText(context, "onError...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(final Bundle value, SHARE_MEDIA platform) {
                mController.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        if (status == 200 && info != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = info.keySet();
                            for (String key : keys) {
                                sb.append(key + "=" + info.get(key).toString() + "\r\n");
                            }
                            // Branches on the platform reported by the auth callback. For WeChat
                            // this takes the else branch and fills wxOpenid.
                            if (platform == SHARE_MEDIA.QQ) {
                                qqOopenid = (String) value.get("openid");
                                SettingValues.getInstance().qqOpenId = qqOopenid;
                                SettingValues.getInstance().saveInstance();
                            } else {
                                wxOpenid = (String) value.get("openid");
                                SettingValues.getInstance().weixinOpenId = wxOpenid;
                                SettingValues.getInstance().saveInstance();
                            }

                            getUserInfo(platform);
                        } else {
                            Log.d("TestData", "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // As with QQ, cancelling only shows a toast and leaves the bindings unchanged.
                Toast.makeText(context, "onError...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
