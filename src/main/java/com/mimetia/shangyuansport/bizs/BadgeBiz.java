/*
 * Requests the badge list for one user and reports the outcome as a NetworkEvent on the network
 * bus. badgeList sends user_id through HttpUtil.httpPostGetData. The callback parses the reply
 * into a BadgeListEntity with the class's Gson, then sets the event's success flag, data and
 * message before posting it.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IBadge;
import com.mimetia.shangyuansport.entities.BadgeListEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class BadgeBiz implements IBadge {
    private Gson gson = new Gson();

    @Override
    public void badgeList(final String strRequestCode, Integer user_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.badgeListUrl());
        // String concatenation sends a null user_id as the text "null".
        request.addParam("user_id", "" + user_id);

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                BadgeListEntity badgeListEntity = gson.fromJson(body, BadgeListEntity.class);
                // Only the failure branch sets a message; on success the event carries just the
                // entity.
                if (badgeListEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(badgeListEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setData(null);
                    event.setStrMsg(badgeListEntity.getMsg());
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);

                event.setIsSuccess(false);
                event.setData(null);
                // The failure text is a fixed prefix plus the HTTP code; for example, 404 gives
                // the prefix followed by "404".
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }
}
