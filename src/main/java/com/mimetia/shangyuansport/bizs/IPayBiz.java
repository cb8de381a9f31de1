/*
 * Sends the payment form posts for the IPay interface: starting a recharge, paging a user's
 * account records, looking up a bank by card number and applying for a cash withdrawal. Each
 * method builds a new NetworkEvent tagged with the caller's request code and fills an
 * HttpUtil.HttpRequest with string parameters. It then hands the request and an OkHttpCallBack to
 * HttpUtil.httpPostGetData. The callback, not the method, reports the result: it writes success or
 * failure into the event and posts it to the network bus of the EventBus singleton. Callers must
 * therefore subscribe there and match events by request code.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IPay;
import com.mimetia.shangyuansport.entities.BankEntity;
import com.mimetia.shangyuansport.entities.IPayEntity;
import com.mimetia.shangyuansport.entities.UserAccountEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class IPayBiz implements IPay {
    private final String TAG;
    /**
     * Reused by every callback of this instance to map JSON response bodies onto entity classes.
     */
    private Gson gson;
    public IPayBiz() {
        TAG = "IPayBiz";
        gson = new Gson();
    }

    @Override
    public void requestIPay(String strRequestCode, Integer userId, Integer rechargeType, Double rechargeAmount, Integer itype) {
        // Each call gets its own event, so overlapping requests keep separate results. It is final
        // because the anonymous callback below captures it and fills it in when the response
        // arrives.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getRechargeUrl());
        // String concatenation turns each boxed value into text. A null Integer is sent as the
        // text "null", and a Double of 100 is sent as "100.0".
        request.addParam("userId", "" + userId);
        request.addParam("rechargeType", "" + rechargeType);
        request.addParam("rechargeAmount", "" + rechargeAmount);
        request.addParam("itype", "" + itype);

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The entity's own success flag decides the branch. An HTTP-level success can
                // therefore still be posted as a failed event that carries the server's msg and no
                // data.
                IPayEntity entity = gson.fromJson(body, IPayEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setData(null);
                    event.setStrMsg(entity.getMsg());
                }
                // Both branches end here, so every parsed response posts exactly one event for the
                // request code.
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setData(null);
                // A non-success HTTP response becomes a fixed prefix plus the status code, with no
                // data attached. For example, status 500 gives the message 网络错误500.
                event.setStrMsg("网络错误"+response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getUserAccountInfo(String strRequestCode, int userId, int beginIndex, int resultSize) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getUserAccountURL());
        request.addParam("userId", "" + userId);
        request.addParam("beginIndex", "" + beginIndex);
        request.addParam("resultSize", "" + resultSize);

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // On success the whole UserAccountEntity becomes the event data, so listeners read
                // the records from it and not from the message.
                UserAccountEntity entity = gson.fromJson(body, UserAccountEntity.class);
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
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getBankInfoByCardNo(String strRequestCode, String cardNumber) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getBankByCardNOURL());
        request.addParam("cardNumber", "" + cardNumber);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                BankEntity entity = gson.fromJson(body, BankEntity.class);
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
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void userGerCash(String strRequestCode, int userId, String password, double applyAccount, String houseHold, String bankName, String bankCardNum) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.addUserGetCashURL());
        request.addParam("userId", "" + userId);
        request.addParam("password", password);
        request.addParam("applyAccount", "" + applyAccount);
        request.addParam("houseHold", "" + houseHold);
        request.addParam("bankName", "" + bankName);
        request.addParam("bankCardNum", "" + bankCardNum);
        
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Unlike the other methods, this response is read with fastjson into a raw
                // JSONObject. The msg is copied into the event before the success check, so
                // listeners receive the server message on both outcomes; no entity is attached.
                JSONObject root = JSON.parseObject(body);
                event.setStrMsg(root.getString("msg"));
                if (root.getBoolean("success")){
                    event.setIsSuccess(true);
                }else {
                    event.setIsSuccess(false);
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setData(null);
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }
}
