/*
 * Posts a piece of user-written content with the user's id to the release-idea URL. It reports the
 * result as a NetworkEvent on the network bus, tagged with the caller's request code.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.mimetia.shangyuansport.bizInterfaces.IReleaseIdea;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class ReleaseIdeaBiz implements IReleaseIdea {
    /**
     * A null user_id is sent as the text "null" because of the string concatenation; the content
     * is passed as given.
     */
    @Override
    public void releaseIdea(String strRequestCode, Integer user_id, String content) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.releaseIdeaUrl());
        httpRequest.addParam("user_id", "" + user_id);
        httpRequest.addParam("content", content);
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Only the success flag and msg are read. Data is null in both branches, so
                // subscribers see just the outcome and the server's message.
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // On failure the message is the fixed prefix plus the HTTP status code.
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }
}
