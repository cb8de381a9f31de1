/*
 * Login screen that signs a user in with a phone number and password, or through QQ or Weixin
 * authorization, then seeds the local chat contact list and closes. onCreate binds views,
 * registers on the network event bus, starts an address lookup and fills the fields from the
 * launching intent. Each request sent to loginBiz or gisBiz carries one of the fixed request keys,
 * and netWorkCallBackEvent switches on that key when the reply arrives. The address reply triggers
 * a city-id lookup that fills city_id and at_city_id for the third-party logins. A successful
 * login stores the chat id and upserts the chat user locally before hxLogin runs.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.norbenix.annotates.MobilePhoneNumber;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.ILogin;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.db.DbManager;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.HxEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.hxlib.controller.DemoHXSDKHelper;
import com.mimetia.shangyuansport.hxlib.controller.HXSDKHelper;
import com.mimetia.shangyuansport.hxlib.db.UserDao;
import com.mimetia.shangyuansport.hxlib.domain.User;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 登录界面activity
 */
public class LoginActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Opaque tags sent with each biz request and matched again in netWorkCallBackEvent. They must
     * stay final with literal values, because the switch there uses them as case labels, and they
     * must stay distinct so each reply reaches one branch.
     */
    private final String REQUEST_LOGIN = "121995c4-8d6b-4862-a9c1-6da0425a50f4";
    private final String REQUEST_QQ_LOGIN = "a078afde-d0ce-4bff-8429-8ca585ed06ac";
    private final String REQUEST_WEIXIN_LOGIN = "8d0d9845-b7ff-4639-ae32-c192ecbb1ead";
    private final String RQ_LOGIN_ADDRESS_PARTICULAR = "6064cee7-2936-4e1b-8c0d-6653c7a0de8b";
    private final String RQ_GET_CITYID_BYADDRESS = "0dd6ae56-f30a-4246-9ce6-31caabbbc9ff";
    private static final String SEX_MAN = "1";
    private static final String SEX_WOMAN = "2";
    private ILogin loginBiz = new LoginBiz();
    private IGIS gisBiz = new GISBiz();
    @Bind(R.id.et_loginName)
    @MobilePhoneNumber
    EditText et_loginName;
    @Bind(R.id.et_loginPwd)
    @Password(min = 6, message = "密码至少6位")
    EditText et_loginPwd;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.iv_del_loginName)
    ImageView iv_del_loginName;
    @Bind(R.id.iv_see_pwd)
    ImageView iv_see_pwd;
    DbManager dbManager;
    private UMSocialService mController;
    private Context context;
    private Validator validator;
    /**
     * Filled only when the RQ_GET_CITYID_BYADDRESS reply arrives. Until then both stay 0, so a QQ
     * or Weixin login made before the lookup finishes sends 0 for both.
     */
    private int at_city_id;
    private int city_id;
    /**
     * Push token passed to login, qqLogin and weixinLogin alike; starts empty and is replaced in
     * onCreate.
     */
    private String xingeId = "";

    /**
     * Whether the password is currently shown as plain text; ivLogin flips it on each tap of the
     * eye icon.
     */
    private boolean isShowPWD = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // init must run after setContentView, because ButterKnife.bind looks up views in the
        // inflated layout. It must also run before the address request below, so the activity is
        // already on the bus when the reply is posted.
        init();
        // Opened here and closed in onDestroy; the login branches of netWorkCallBackEvent look up,
        // insert and update chat users through it.
        dbManager = new DbManager(this);
        //聚合登录的控制器
        mController = HomeActivity.mController;
        //获取用户地址信息
        gisBiz.getAddressParticular(RQ_LOGIN_ADDRESS_PARTICULAR);
        // The token from this first getToken call is what saveInstance persists; xingeId is then
        // overwritten by the later getToken result, which is the value sent with logins.
        xingeId = XGPushConfig.getToken(context);
        SettingValues.getInstance().xgToken = xingeId;
        SettingValues.getInstance().saveInstance();

        xingeId = SettingValues.getInstance().xgToken;
        String token = XGPushConfig.getToken(context);
        Log.i("TAG", token);
        SettingValues.getInstance().xgToken = token;
        xingeId = token;
        Intent intent = getIntent();
        String tempPhone = intent.getStringExtra("phone");
        String tempPwd = intent.getStringExtra("pwd");
        // Prefills only when the intent carries both a non-empty phone and a non-empty password;
        // if either is missing, both fields are left as they are.
        if (!StringUtil.isStringEmpty(tempPhone)&&!StringUtil.isStringEmpty(tempPwd)){
            et_loginPwd.setText(tempPwd);
            et_loginName.setText(tempPhone);
        }

    }

    private void init() {
        ButterKnife.bind(this);
        //注册事件监听
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    /**
     * Reports the screen to MobclickAgent for session analytics and is paired with the call in
     * onPause.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets canOpenLogin back to true; netWorkCallBackEvent also does this on every reply. The
        // activity leaves the bus before the database closes, so a late reply cannot reach a
        // branch that uses dbManager.
        SettingValues.canOpenLogin = true;
        EventBus.getInstance().getNetworkBus().unregister(this);
        dbManager.closeDB();
    }

    /**
     * validate(true) runs validation asynchronously. The result comes back through
     * onValidationSucceeded or onValidationFailed, and only onValidationSucceeded sends the login
     * request.
     */
    @OnClick(R.id.btn_login)
    public void btnLogin(View view) {
        //手机号格式验证
        validator.validate(true);
    }

    @OnClick(R.id.iv_back)
    public void iv_back(View view) {
        finish();
    }

    /**
     * The eye icon toggles the password between hidden and visible input types and swaps its
     * image; the cross clears both the name and the password.
     */
    @OnClick({R.id.iv_see_pwd, R.id.iv_del_loginName})
    public void ivLogin(View view) {
        switch (view.getId()) {
            case R.id.iv_see_pwd:
                // Starting hidden with isShowPWD false, the first tap takes the else branch and
                // shows the text, and the second tap hides it again.
                if(isShowPWD) {
                    iv_see_pwd.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ico_eye_pwd));
                    et_loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_NUMBER_VARIATION_NORMAL);
                    isShowPWD = false;
                }
                else {
                    iv_see_pwd.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zhengyanjing));
                    et_loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowPWD = true;
                }
                break;
            case R.id.iv_del_loginName:
                et_loginName.setText("");
                et_loginPwd.setText("");
                break;
        }
    }

    /**
     * Routes both third-party buttons by view id to the matching authorization flow.
     */
    @OnClick({R.id.btn_login_weixin, R.id.btn_login_qq})
    public void oauthLogin(View view) {
        switch (view.getId()) {
            case R.id.btn_login_weixin:
                weixinOauth();
                break;
            case R.id.btn_login_qq:
                qqOauth();
                break;
        }
    }

    /**
     * Two-step QQ sign-in: doOauthVerify authorizes, and only its onComplete starts
     * getPlatformInfo to fetch the profile. onStart, onError and onCancel are empty, so a failed
     * or cancelled QQ authorization leaves the screen unchanged and shows no message.
     */
    private void qqOauth() {
        //qq登录授权
        mController.doOauthVerify(context, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // 获取相关授权信息
                mController.getPlatformInfo(context, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Goes on only when the status is 200 and a profile map is present; any
                        // other outcome is only logged.
                        if (status == 200 && info != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = info.keySet();
                            for (String key : keys) {
                                sb.append(key + "=" + info.get(key).toString() + "\r\n");
                            }
                            String sex = (String) info.get("gender");
                            String nickName = (String) info.get("screen_name");
                            String headUrl = (String) info.get("profile_image_url");
                            // The openid is read from the authorization bundle, not from the
                            // profile map.
                            String openid = (String) value.get("openid");
                            String age = "0";
                            Log.e("TAG", info.toString());
                            // Saves the QQ openid and clears the Weixin openid and the saved
                            // password, so the QQ identity is the only saved credential when the
                            // request goes out.
                            SettingValues.getInstance().qqOpenId = openid;
                            SettingValues.getInstance().weixinOpenId = "";
                            SettingValues.getInstance().loginPassword = "";
                            SettingValues.getInstance().saveInstance();

                            // Gender is converted to a server code: 男 becomes 1, and anything
                            // else, including a missing gender, becomes 2. Age is sent as 0, and
                            // the city ids are whatever the address lookup has filled in so far.
                            loginBiz.qqLogin(REQUEST_QQ_LOGIN, openid, nickName, "男".equals(sex) ? "1" : "2", age, city_id, at_city_id, xingeId, headUrl);

                        } else {
                            Log.d("", "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    /**
     * Follows the same two-step flow as qqOauth, but every stage shows a toast, including errors
     * and cancellation.
     */
    private void weixinOauth() {
        //微信登录授权
        mController.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Toast.makeText(context, "授权开始", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                Toast.makeText(context, "授权错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                Toast.makeText(context, "授权完成", Toast.LENGTH_SHORT).show();
                // 获取相关授权信息
                mController.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                        Toast.makeText(context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        if (status == 200 && info != null) {

                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = info.keySet();
                            for (String key : keys) {
                                sb.append(key + "=" + info.get(key).toString() + "\r\n");
                            }
                            Log.e("TAG", info.toString());
                            Log.e("TAG", sb.toString());
                            // As in the QQ flow, the openid comes from the authorization bundle
                            // and the profile fields come from info.
                            String openid = (String) value.get("openid");
                            String sex = info.get("sex").toString();
                            String nickName = info.get("nickname").toString();
                            // An empty sex is treated as 0 and an empty nickname as an empty
                            // string before the request is sent.
                            sex = StringUtil.isStringEmpty(sex) ? "0" : sex;
                            nickName = StringUtil.isStringEmpty(nickName) ? "" : nickName;
                            String headUrl = info.get("headimgurl").toString();
                            // Saves the Weixin openid and clears the QQ openid and the password,
                            // mirroring the QQ flow.
                            SettingValues.getInstance().weixinOpenId = openid;
                            SettingValues.getInstance().qqOpenId = "";
                            SettingValues.getInstance().loginPassword = "";
                            SettingValues.getInstance().saveInstance();
                            // weixinLogin takes its arguments in a different order from qqLogin,
                            // with the city ids and token before the nickname. Sex is converted
                            // too: 0 (including an empty value set to 0 above) is sent as 2, and a
                            // profile sex of 1 is sent as 1.
                            loginBiz.weixinLogin(REQUEST_WEIXIN_LOGIN, openid, city_id, at_city_id, xingeId, nickName, sex.equals("0") ? "2" : "1", "0", headUrl);

                        } else {
                            Toast.makeText(context, "发生错误", Toast.LENGTH_SHORT).show();
                            Log.d("TestData", "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens registration and finishes this screen, so backing out of registration does not return
     * here.
     */
    @OnClick(R.id.tv_register)
    public void tv_register(View view) {
        startActivity(new Intent(context, RegisterActivity.class));
        finish();
    }

    /**
     * Held in a field so the option handlers, created before dialog.show, can dismiss this dialog.
     */
    private Dialog dialog;

    @OnClick(R.id.tv_forget_pwd)
    public void tv_forget_pwd(View v) {
        // Builds a new title-less dialog on each tap offering phone or email recovery; tapping
        // outside it closes it.
        dialog = new Dialog(this);
        View contentView = View.inflate(context, R.layout.dialog_find_pwd, null);
        contentView.findViewById(R.id.btn_shouji_findpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this.context, FindPwdSJFirstActivity.class);
                // Passes the typed phone number to the phone recovery screen only when the name
                // field is not empty.
                if (!et_loginName.getText().toString().equals("")) {
                    intent.putExtra("phone", et_loginName.getText().toString());
                }
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.btn_youxiang_findpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this.context, FindPwdYXFirstActivity.class);
                startActivity(intent);

            }
        });
        // requestWindowFeature must come before setContentView, because the platform rejects
        // feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * 所有的请求的接口回调事件
     *
     * @param event
     */
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Every reply, success or failure, resets canOpenLogin to true before the switch runs.
        SettingValues.canOpenLogin = true;
        switch (event.getStrRequest()) {
            // First link of the address chain: the address string from the first request becomes
            // the input of the city-id request.
            case RQ_LOGIN_ADDRESS_PARTICULAR:
                String addressParticular = (String) event.getData();
                gisBiz.getCityIdByAddress(RQ_GET_CITYID_BYADDRESS, addressParticular);
                break;
            case RQ_GET_CITYID_BYADDRESS:
                CitiyAndRegionsEntity citiyAndRegionsEntity = (CitiyAndRegionsEntity) event.getData();
                // These ids are read later by qqOauth and weixinOauth when they send their login
                // requests.
                at_city_id = citiyAndRegionsEntity.getAtCityId();
                city_id = citiyAndRegionsEntity.getCityId();
                break;
            // On success, a phone login records the sign-in, sets login type 1, stores the chat id
            // in SettingValues, saves the typed password, upserts the local chat user and hands
            // off to hxLogin, which closes the screen. On failure only the server message is
            // shown.
            case REQUEST_LOGIN:
                if (event.isSuccess()) {
                    LoginEntity entity = (LoginEntity) event.getData();
                    MobclickAgent.onProfileSignIn(entity.getUserid() + "");
                    MyApplication.setLoginType(1);
                    Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
                    // The chat id from the reply is used as both the chat username and the chat
                    // password.
                    currentUsername = entity.getUsermap().getHx_id();
                    currentPassword = entity.getUsermap().getHx_id();
                    MyApplication.setUserId(entity.getUserid());
                    //保存登陆环信ID
                    SettingValues.getInstance().hx_id = currentPassword;
                    SettingValues.getInstance().setLoginPassword(et_loginPwd.getText().toString());
                    Log.i("aaaa", "登陆环信Id;" + currentPassword);
                    // Inserts a chat user row when none exists for this hx_id; otherwise updates
                    // the existing row with the same id, head image and name.
                    if (dbManager.selectHXidbySQLite(entity.getUsermap().getHx_id()) == null) {
                        hxEntity = new HxEntity();
                        hxEntity.setHx_id(entity.getUsermap().getHx_id());
                        hxEntity.setHx_picUrl(entity.getUsermap().getHead_img());
                        hxEntity.setHx_name(entity.getUsermap().getUsername());
                        dbManager.addHx(hxEntity);
                    } else {
                        hxEntity = new HxEntity();
                        hxEntity.setHx_id(entity.getUsermap().getHx_id());
                        hxEntity.setHx_picUrl(entity.getUsermap().getHead_img());
                        hxEntity.setHx_name(entity.getUsermap().getUsername());
                        dbManager.updateHx(hxEntity);//更新用户
                    }
                    hxLogin();
                    DialogUtil.showToast(event.getStrMsg(), context);

                } else {
                    DialogUtil.showToast(event.getStrMsg(), context);
                }
                break;
            // On success, a QQ login sets login type 2 and writes hx_id and itype onto the stored
            // login user rather than onto SettingValues.hx_id. A failed reply takes no action and
            // shows no message.
            case REQUEST_QQ_LOGIN:
                if (event.isSuccess()) {
                    LoginEntity entity = (LoginEntity) event.getData();
                    MobclickAgent.onProfileSignIn("QQ", entity.getUsermap().getUserid() + "");
                    MyApplication.setLoginType(2);
                    //保存登陆状态，环信ID,用户等级
                    SettingValues.getInstance().getLoginUser(context).setHx_id(entity.getUsermap().getHx_id());
                    SettingValues.getInstance().getLoginUser(context).setItype(entity.getUsermap().getItype());
                    MyApplication.setUserId(entity.getUserid());
                    //判断本地是否存有环信ID
                    if (dbManager.selectHXidbySQLite(entity.getUsermap().getHx_id()) == null) {
                        hxEntity = new HxEntity();
                        hxEntity.setHx_id(entity.getUsermap().getHx_id());
                        hxEntity.setHx_picUrl(entity.getUsermap().getHead_img());
                        hxEntity.setHx_name(entity.getUsermap().getUsername());
                        dbManager.addHx(hxEntity);
                    } else {
                        hxEntity = new HxEntity();
                        hxEntity.setHx_id(entity.getUsermap().getHx_id());
                        hxEntity.setHx_picUrl(entity.getUsermap().getHead_img());
                        hxEntity.setHx_name(entity.getUsermap().getUsername());
                        dbManager.updateHx(hxEntity);//更新用户
                    }
                    hxLogin();
                }
                break;
            // Mirrors the QQ branch with login type 3 and the same local upsert before hxLogin.
            case REQUEST_WEIXIN_LOGIN:
                if (event.isSuccess()) {
                    LoginEntity entity = (LoginEntity) event.getData();
                    MobclickAgent.onProfileSignIn("WX", entity.getUserid() + "");
                    MyApplication.setLoginType(3);
                    //保存登陆状态，环信ID,用户等级
                    SettingValues.getInstance().getLoginUser(context).setHx_id(entity.getUsermap().getHx_id());
                    SettingValues.getInstance().getLoginUser(context).setItype(entity.getUsermap().getItype());


                    MyApplication.setUserId(entity.getUserid());
                    //判断本地是否存有环信ID
                    if (dbManager.selectHXidbySQLite(entity.getUsermap().getHx_id()) == null) {
                        hxEntity = new HxEntity();
                        hxEntity.setHx_id(entity.getUsermap().getHx_id());
                        hxEntity.setHx_picUrl(entity.getUsermap().getHead_img());
                        hxEntity.setHx_name(entity.getUsermap().getUsername());
                        dbManager.addHx(hxEntity);
                    } else {
                        hxEntity = new HxEntity();
                        hxEntity.setHx_id(entity.getUsermap().getHx_id());
                        hxEntity.setHx_picUrl(entity.getUsermap().getHead_img());
                        hxEntity.setHx_name(entity.getUsermap().getUsername());
                        dbManager.updateHx(hxEntity);//更新用户
                    }
                    Log.i("aaaa", "===imageUrl:" + hxEntity.getHx_picUrl());
                    hxLogin();
                }
                break;
        }
    }


    /**
     * The last chat user written by a login branch; the Weixin branch reads its image url for
     * logging.
     */
    HxEntity hxEntity;
    /**
     * Set from hx_id in the phone login branch; currentPassword is then copied to
     * SettingValues.hx_id.
     */
    private String currentUsername, currentPassword;

    @Override
    public void onValidationSucceeded() {
        // Sends the raw field text together with the push token; the reply comes back tagged
        // REQUEST_LOGIN.
        loginBiz.login(REQUEST_LOGIN, et_loginName.getText().toString(), et_loginPwd.getText().toString(), xingeId);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows only the first error, on its field. The cast requires every validated view to be
        // an EditText, which is true of both annotated fields.
        EditText etError = (EditText) errors.get(0).getView();
        etError.requestFocus();
        etError.setError(errors.get(0).getCollatedErrorMessage(this));
    }

    /**
     * If building the contact list throws, hxLogin logs out of the chat helper, shows a failure
     * toast on the UI thread and returns without finishing, so the user stays on this screen.
     * Otherwise it updates the chat nick and closes the activity.
     */
    public void hxLogin() {
        try {
            initializeContacts();
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                public void run() {
                    DemoHXSDKHelper.getInstance().logout(true, null);
                    Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // A failed nick update is only logged and does not stop finish.
        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                MyApplication.currentUserNick.trim());
        if (!updatenick) {
            Log.e("LoginActivity", "update current user nick fail");
        }

        finish();
    }

    /**
     * Seeds three fixed entries keyed by their usernames: new friends, group chat and robot. It
     * hands the map to the helper as the in-memory contact list, then saves the same users through
     * UserDao.
     */
    private void initializeContacts() {
        Map<String, User> userlist = new HashMap<String, User>();

        // 添加user"申请与通知"
        User newFriends = new User();

        newFriends.setUsername("item_new_friends");
        String strChat = getResources().getString(
                R.string.Application_and_notify);
        newFriends.setNick(strChat);

        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加"Robot"
        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // 存入内存
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(LoginActivity.this);
        // Copies the map's values into a list because saveContactList takes a List.
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }
}
