/*
 * Posts one system notification. Its title and text come from the static fields contentTitle and
 * content, and its tap target comes from itype; callers set these fields and then call start.
 * start maps itype to an activity intent, wraps it in a PendingIntent and posts it through a
 * lazily fetched NotificationManager. itype must hold a decimal integer, because parseInt throws
 * NumberFormatException on any other text.
 */
package com.mimetia.shangyuansport.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.AuthInfoActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.SystemMsgActivity;
import com.mimetia.shangyuansport.activities.YZmsgActivity;

public class NotificationUtil {
    public static String contentTitle = "", content, itype;
    private static NotificationManager nm;

    public static void start() {
        // Fetched once from the application context and reused by later calls.
        if (null == nm) {
            nm = (NotificationManager) MyApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A missing or unknown type opens the home screen.
        Intent intent = itype == null ? null : getTypetoIntent(Integer.parseInt(itype));
        if (intent == null) {
            intent = new Intent(MyApplication.appContext, HomeActivity.class);
        }
        PendingIntent pi = PendingIntent.getActivity(MyApplication.appContext, 0,
                intent, 0);
        Notification.Builder builder = new Notification.Builder(MyApplication.appContext);
        // Tapping the notification also removes it.
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContentTitle(contentTitle);
        builder.setContentText(content);
        // The sound is the raw resource normal, addressed by package name and resource id.
        builder.setSound(Uri.parse("android.resource://com.mimetia.shangyuansport/" + R.raw.normal));
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pi);
        builder.setTicker(contentTitle);
        // A fixed id means each call to start replaces the previous notification instead of adding
        // another one.
        int notificationRef = 291;
        nm.notify(notificationRef, builder.getNotification());
    }

    /**
     * 根据消息类型返回通知点击后跳转的Intent
     *
     * @param type
     * @return
     */
    private static Intent getTypetoIntent(int type) {
        Intent intent = null;
        // Example: itype 7 or 8 opens YZmsgActivity, 11 opens HomeActivity with isToMsg true, and
        // 15 matches no case, so null is returned.
        switch (type) {
            case 1://Types.AuthInfoActivity;
                intent = new Intent(MyApplication.appContext, AuthInfoActivity.class);
                break;
            case 2:    //Types.SystemMsgActivity;
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
                intent = new Intent(MyApplication.appContext, SystemMsgActivity.class);
                break;
            case 7:    //Types.YZmsgActivity;
            case 8:
                intent = new Intent(MyApplication.appContext, YZmsgActivity.class);
                break;
            case 11:
                intent = new Intent(MyApplication.appContext, HomeActivity.class);
                intent.putExtra("isToMsg", true);
                break;
        }
        return intent;
    }
}
