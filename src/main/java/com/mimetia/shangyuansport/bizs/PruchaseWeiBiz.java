/*
 * Sends a recharge request for a user and reports the server's answer as a NetworkEvent posted to
 * the EventBus network bus. requestIPay fills the recharge URL with the user, recharge type,
 * amount and itype parameters. Its callback maps the reply through Gson into a PruchaseWeiEntity
 * and picks success or failure from that entity's own flag. The event carries the entity on
 * success, or null data with a message on failure.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IPay;
import com.mimetia.shangyuansport.entities.PruchaseWeiEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class PruchaseWeiBiz implements IPay {
    private final String TAG = "PurchaseZhiBiz";
    private Gson gson = new Gson();

    public PruchaseWeiBiz() {
    }

    @Override
    public void requestIPay(final String strRequestCode, Integer userId, Integer rechargeType, Double rechargeAmount, Integer itype) {
        // One event per call, completed and posted by whichever callback method runs.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getRechargeUrl());
        // Boxed arguments become text by joining with "", so a null Integer is sent as "null" and
        // an amount of 50.0 as "50.0".
        request.addParam("userId", userId + "");
        request.addParam("rechargeType", rechargeType + "");
        request.addParam("rechargeAmount", rechargeAmount + "");
        request.addParam("itype", itype + "");

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                PruchaseWeiEntity entity = gson.fromJson(body, PruchaseWeiEntity.class);
                // A reply that parses but reports failure posts a failed event with the server's
                // msg and null data.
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
                // A transport failure gives a network-error prefix plus the HTTP code, e.g. 404
                // yields the prefix then "404".
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getUserAccountInfo(String strRequestCode, int userId, int beginIndex, int resultSize) {

    }

    @Override
    public void getBankInfoByCardNo(String strRequestCode, String cardNumber) {

    }

    @Override
    public void userGerCash(String strRequestCode, int userId, String password, double applyAccount, String houseHold, String bankName, String bankCardNum) {

    }
}
