/*
 * Submits a purchase for a user and reports the outcome as a NetworkEvent posted to the EventBus
 * network bus. requestPurchasr sends every purchase field as a text parameter to the purchase URL.
 * Its callback maps the reply through Gson into a PurchaeEntity, whose own success flag picks
 * between two results: a successful event carrying the entity, or a failed one carrying the
 * server's msg and null data.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.PurchasrIPay;
import com.mimetia.shangyuansport.entities.PurchaeEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class PurchaeBiz implements PurchasrIPay {
    private final String TAG = "PurchaeBiz";
    private Gson gson = new Gson();

    @Override
    public void requestPurchasr(final String strRequestCode, Integer userId, Integer sportItype, Integer classItype, Integer classNum, Double totalCost, Integer wItype, String outTradeNo) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getPirchaseUrl());
        request.addParam("userId", userId + "");
        request.addParam("sportItype", sportItype + "");
        request.addParam("classItype", classItype + "");
        // Each boxed value becomes text through + "", e.g. classNum 10 gives "10" and totalCost
        // 199.0 gives "199.0"; a null argument is sent as "null".
        request.addParam("classNum", classNum + "");
        request.addParam("totalCost", totalCost + "");
        request.addParam("wItype", wItype + "");
        // outTradeNo is already a String, but the concatenation still turns null into "null".
        request.addParam("outTradeNo", outTradeNo + "");

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                PurchaeEntity entity = gson.fromJson(body, PurchaeEntity.class);
                // The server's flag, not the HTTP result, decides success; a failed reply still
                // reaches this branch through onSuccess.
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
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
                // A transport failure gives a network-error prefix plus the HTTP code, e.g. 502
                // yields the prefix then "502".
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }
}
