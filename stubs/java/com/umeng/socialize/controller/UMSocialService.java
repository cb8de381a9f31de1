// Stand-in for the Umeng social SDK (QQ/WeChat sign-in): authorizes at once with a local
// identity made from the platform and this install (an id kept in SharedPreferences), and
// answers platform info from it; no QQ or WeChat server.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMSocialService {

    public static final int STATUS_OK = 200;
    public static final int STATUS_NO_OAUTH = -101;

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    UMSocialService() {
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform,
                              SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        String openid = openid(context, platform);
        synchronized (authorized) {
            authorized.add(platform);
        }
        Bundle value = new Bundle();
        value.putString("uid", openid);
        value.putString("openid", openid);
        listener.onComplete(value, platform);
    }

    /**
     * Answers with the keys each platform gives: screen_name/gender/profile_image_url for QQ,
     * nickname/sex/headimgurl for WeChat. The local identity has no picture and no known gender.
     */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
                                SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> info = new HashMap<String, Object>();
        synchronized (authorized) {
            if (!authorized.contains(platform)) {
                listener.onComplete(STATUS_NO_OAUTH, info);
                return;
            }
        }
        String openid = openid(context, platform);
        String nickname = platform.name() + "_" + openid.substring(openid.length() - 6);
        info.put("openid", openid);
        if (platform == SHARE_MEDIA.QQ) {
            info.put("screen_name", nickname);
            info.put("gender", "");
            info.put("profile_image_url", "");
        } else {
            info.put("nickname", nickname);
            info.put("sex", 0);
            info.put("headimgurl", "");
        }
        listener.onComplete(STATUS_OK, info);
    }

    private static String openid(Context context, SHARE_MEDIA platform) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_stub", Context.MODE_PRIVATE);
        String installId = prefs.getString("install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("install_id", installId).commit();
        }
        return platform.name().toLowerCase() + installId;
    }
}
