/*
 * Fetches advertisement data: getAdveMessage asks for one item by adve_id and getAdve asks for the
 * list, both through HttpUtil.httpPostGetData. Each call creates a NetworkEvent tagged with the
 * caller's request code and parses the reply into an entity with the shared Gson instance. The
 * event is posted on the network bus from whichever callback runs. On success the whole entity
 * becomes the event data; on a server-side refusal or a failed response the data is set to null,
 * so neither case hands listeners an entity.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IAdve;
import com.mimetia.shangyuansport.entities.AdveListEntity;
import com.mimetia.shangyuansport.entities.AdveMessageEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class AdveBiz implements IAdve {
    /**
     * Shared by the callbacks of both methods to parse replies.
     */
    Gson gson = new Gson();

    @Override
    public void getAdveMessage(final String strRequestCode, Integer adve_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getAdveMessageURL());
        // String concatenation turns the Integer into text, so 7 is sent as "7" and a null id as
        // "null".
        request.addParam("adve_id", "" + adve_id);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                AdveMessageEntity adveEntity = gson.fromJson(body, AdveMessageEntity.class);
                // The server's own success flag, not just a completed response, decides the
                // outcome, and msg is passed on either way.
                if (adveEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setStrMsg(adveEntity.getMsg());
                    event.setData(adveEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(adveEntity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);

                event.setIsSuccess(false);
                // The message is a fixed prefix plus the status code; for example, a 500 response
                // yields the prefix followed by "500".
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getAdve(final String strRequestCode) {

        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        // No parameters are added, so the list request is the bare URL.
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getAdveURL());

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                AdveListEntity adveEntity = gson.fromJson(body, AdveListEntity.class);
                if (adveEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setStrMsg(adveEntity.getMsg());
                    // Listeners receive the whole AdveListEntity, not just its items.
                    event.setData(adveEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(adveEntity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);

                event.setIsSuccess(false);
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }
}
