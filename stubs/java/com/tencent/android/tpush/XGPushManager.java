// Stand-in for the Tencent XG push SDK: registering makes this install a random token, kept in
// SharedPreferences; no push server.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        if (prefs.getString(XGPushConfig.KEY_TOKEN, null) == null) {
            String token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(XGPushConfig.KEY_TOKEN, token).commit();
        }
    }
}
