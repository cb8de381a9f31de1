/*
 * Submits a purchase to the purchase URL with the same parameters PurchaeBiz sends, and reports
 * the result as a NetworkEvent posted to the EventBus network bus. The reply is mapped through
 * Gson into a PurchaseYuEntity, and its success flag decides the outcome. Unlike PurchaeBiz, a
 * successful event carries the server's msg alongside the entity.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.PurchasrIPay;
import com.mimetia.shangyuansport.entities.PurchaseYuEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class PurchaseYuBiz implements PurchasrIPay {
    private final String TAG = "PurchaseYuBiz";

    private Gson gson = new Gson();

    public PurchaseYuBiz(){
    }

    @Override
    public void requestPurchasr(final String strRequestCode, Integer userId, Integer sportItype, Integer classItype, Integer classNum, Double totalCost, Integer wItype, String outTradeNo) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getPirchaseUrl());
        request.addParam("userId", userId + "");
        request.addParam("sportItype", sportItype + "");
        request.addParam("classItype", classItype + "");
        request.addParam("classNum", classNum + "");
        // Text conversion through + "" means a totalCost of 30.5 is sent as "30.5" and a null one
        // as "null".
        request.addParam("totalCost", totalCost + "");
        request.addParam("wItype", wItype + "");
        request.addParam("outTradeNo", outTradeNo + "");

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                PurchaseYuEntity entity = gson.fromJson(body, PurchaseYuEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    // Appending "" always yields a non-null string on success, e.g. a missing msg
                    // is posted as "null"; the failure branch below passes msg through as is, so
                    // it may be null there.
                    event.setStrMsg(entity.getMsg()+"");
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setData(null);
                    event.setStrMsg(entity.getMsg());
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setData(null);
                // A transport failure gives a network-error prefix plus the HTTP code, e.g. 500
                // yields the prefix then "500".
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }
}
