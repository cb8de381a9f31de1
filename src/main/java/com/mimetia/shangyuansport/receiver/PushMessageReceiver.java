/*
 * For each push text message, copies the title, the content and the itype value from the JSON
 * custom content into NotificationUtil's static fields, then calls start, which reads them.
 */
package com.mimetia.shangyuansport.receiver;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.mimetia.shangyuansport.utils.NotificationUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 信鸽推送消息: 标题和内容来自消息, 类型(itype)来自消息的自定义内容, 由NotificationUtil显示通知
 */
public class PushMessageReceiver extends XGPushBaseReceiver {
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        NotificationUtil.contentTitle = message.getTitle();
        NotificationUtil.content = message.getContent();
        JSONObject customContent = JSONObject.parseObject(message.getCustomContent());
        // A null parse result sets itype to null rather than keeping the previous message's value.
        NotificationUtil.itype = customContent == null ? null : customContent.getString("itype");
        NotificationUtil.start();
    }
}
