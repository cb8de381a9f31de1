/*
 * Holds process-wide static state and starts the app's libraries and background services when the
 * process starts. Other code reads and writes the static fields (user id, login type, nickname,
 * avatar, location, contexts) directly or through the static accessors, so every component shares
 * these values; this class does not save them anywhere. onCreate sets instance and appContext
 * before the helpers that take appContext, so getInstance() and appContext stay null until then.
 * The user name and password are not kept here: their accessors pass straight through to
 * hxSDKHelper.
 */
package com.mimetia.shangyuansport;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.norbenix.annotates.BankCard;
import com.norbenix.annotates.MobilePhoneNumber;
import com.norbenix.annotates.QQ;
import com.norbenix.utils.HttpUtil;
import com.mobsandgeeks.saripaar.Validator;
import com.mimetia.shangyuansport.entities.JiangHuEntity;
import com.mimetia.shangyuansport.hxlib.controller.DemoHXSDKHelper;
import com.mimetia.shangyuansport.services.LocationService;
import com.mimetia.shangyuansport.utils.FinalValues;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

public class MyApplication extends Application {
    public static Context homeContext;
    public static Context nowContext;

    /**
     * Stays null until other code sets it, so readers must check for null before using it.
     */
    public static double[] latLng = null;
    public static JiangHuEntity.JiangHu jiangHuEntity;
    public static String addressParticular = "";

    public static String currentUserNick = "";

    //环信
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
    public final String PREF_USERNAME = "username";

    public static boolean isHxLogin = false;


    public static String MYNAME="";//用户昵称
    public static String MYICON="";//用户头像

    public static Context appContext;
    public static int userId;
    public static int loginType;

    public static int getLoginType() {
        return loginType;
    }

    public static void setLoginType(int loginType) {
        MyApplication.loginType = loginType;
    }

    public static String getMYNAME() {
        return MYNAME;
    }

    public static void setMYNAME(String MYNAME) {
        MyApplication.MYNAME = MYNAME;
    }

    public static String getMYICON() {
        return MYICON;
    }

    public static void setMYICON(String MYICON) {
        MyApplication.MYICON = MYICON;
    }

    /**
     * Assigned in onCreate, so getInstance() returns null before the Application has been created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static String getUserName() {
        return hxSDKHelper.getHXId();
    }

    /**
     * Unlike the static getUserName, this is an instance method, so callers go through
     * getInstance().setUserName(...).
     */
    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }

    public static int getCurrentUserId() {
        return userId;
    }

    public static void setUserId(int userId) {
        MyApplication.userId = userId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the custom annotations with Validator before any screen can validate fields
        // that carry them.
        initSariPaar();
        SDKInitializer.initialize(getApplicationContext());
        // Both fields are set here, ahead of FinalValues, ImageLoaderUtils and hxSDKHelper below,
        // which all receive appContext.
        appContext = this;
        instance = this;

        FinalValues.initPath(appContext);

        ImageLoaderUtils.getInstance(appContext); // 初始化图片加载
        ImageLoaderUtils.getInstanceOptions();
        hxSDKHelper.onInit(appContext);

        //初始化网络请求
        HttpUtil.initClient();
        // 注册消息推送
        //信鸽推送
        Context context = getApplicationContext();
        // Registers with the push manager before the push service is started below.
        XGPushManager.registerPush(context);

        //启动服务
        Intent service = new Intent(context, XGPushService.class);
        context.startService(service);
        //开始定位
        Intent intent = new Intent(context, LocationService.class);
        // Called on the Application itself, which starts the service the same way as
        // context.startService above.
        startService(intent);

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex in attachBaseContext so classes in secondary dex files can be loaded
        // before onCreate runs.
        MultiDex.install(this);
    }

    private void initSariPaar() {
        Validator.registerAnnotation(QQ.class);
        Validator.registerAnnotation(MobilePhoneNumber.class);
        Validator.registerAnnotation(BankCard.class);
    }

    public String getPassword() {
        return hxSDKHelper.getPassword();
    }

    public void setPassword(String pwd) {
        hxSDKHelper.setPassword(pwd);
    }

    /**
     * Passes isGCM and the callback unchanged to hxSDKHelper, which reports the result through
     * emCallBack.
     */
    public void logout(boolean isGCM, final EMCallBack emCallBack) {
        hxSDKHelper.logout(isGCM, emCallBack);
    }
}
