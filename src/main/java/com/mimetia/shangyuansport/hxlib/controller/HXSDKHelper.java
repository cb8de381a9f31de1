/*
 * Keeps one process-wide helper: every constructor call overwrites the static instance, and onInit
 * supplies the Context used for the "hxsdk" preferences. The hx id and the password are cached in
 * fields and mirrored to preferences once a Context is set. Logout goes through the chat manager;
 * on success it clears the password and the chat notification, then passes the result on to the
 * caller's callback.
 */
package com.mimetia.shangyuansport.hxlib.controller;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * 环信聊天的应用级帮助类: 保存登录的环信 id 和密码, 负责退出登录和新消息通知.
 * 最后创建的实例就是 getInstance() 返回的实例(MyApplication 创建它).
 */
public abstract class HXSDKHelper {

    private static final String PREF_USERNAME = "username";
    private static final String PREF_PWD = "pwd";
    private static final int CHAT_NOTIFY_ID = 341;

    /**
     * Set by the constructor, so getInstance returns null until some subclass has been created.
     */
    private static HXSDKHelper me = null;

    protected Context appContext = null;
    private String hxId = null;
    private String password = null;
    private HXNotifier notifier = new HXNotifier();

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    public synchronized void onInit(Context context) {
        appContext = context;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    public String getHXId() {
        // Reads preferences only while the cached value is null, so a stored id is loaded once;
        // before onInit it returns the cached field as is.
        if (hxId == null && appContext != null) {
            hxId = getPreferences().getString(PREF_USERNAME, null);
        }
        return hxId;
    }

    public void setHXId(String hxId) {
        this.hxId = hxId;
        // Before onInit the value is kept only in memory and is not written out later.
        if (appContext != null) {
            getPreferences().edit().putString(PREF_USERNAME, hxId).apply();
        }
    }

    public String getPassword() {
        if (password == null && appContext != null) {
            password = getPreferences().getString(PREF_PWD, null);
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        if (appContext != null) {
            getPreferences().edit().putString(PREF_PWD, password).apply();
        }
    }

    /**
     * 退出环信登录; 成功后清掉保存的密码和通知. callback 可为 null.
     * unbindDeviceToken: 是否解绑推送(本应用的聊天没有绑定推送)
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMChatManager.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Only the password is cleared; the hx id stays cached and stored.
                setPassword(null);
                notifier.reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    private SharedPreferences getPreferences() {
        // Each call opens the same private "hxsdk" file and needs appContext to be set.
        return appContext.getSharedPreferences("hxsdk", Context.MODE_PRIVATE);
    }

    /**
     * 聊天新消息通知
     */
    public class HXNotifier {
        /**
         * 回到应用时清除聊天新消息通知
         */
        public void reset() {
            // Without a Context there is nothing to cancel; the inner class reads the outer
            // helper's appContext.
            if (appContext != null) {
                NotificationManager nm = (NotificationManager) appContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(CHAT_NOTIFY_ID);
            }
        }
    }
}
