/*
 * Sends a request with no parameters to the callback URL and reports the parsed CallBackEntity as
 * a NetworkEvent on the network bus. requestcallback builds the event with the caller's request
 * code. The OkHttpCallBack fills in success, data and message, and both of its callbacks post that
 * same event.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.CallBack;
import com.mimetia.shangyuansport.entities.CallBackEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class CallBackBiz implements CallBack {
    private final String TAG = "CallBackBiz";
    private Gson gson = new Gson();

    @Override
    public void requestcallback(String strRequestCode) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        // No parameters are added, so the request is just the URL from URLUtil.
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getCallBackUrl());

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                CallBackEntity callBackEntity = gson.fromJson(body, CallBackEntity.class);
                // On a server-side refusal the data is cleared and the server's msg is passed on;
                // on success only the entity is set.
                if (callBackEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(callBackEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setData(null);
                    event.setStrMsg(callBackEntity.getMsg());

                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);

                event.setIsSuccess(false);
                event.setData(null);
                // The message is a fixed prefix plus the status code; for example, 503 yields the
                // prefix followed by "503".
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }
}
