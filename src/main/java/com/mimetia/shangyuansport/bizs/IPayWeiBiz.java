/*
 * Sends the IPay recharge request to the same recharge URL, with the same four form parameters, as
 * IPayBiz. A successful body is read as IPayWeiEntity, so listeners on the network bus receive
 * that entity as event data under the caller's request code. Failures are posted the same way,
 * with either the server msg or a status-code message and no data.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IPay;
import com.mimetia.shangyuansport.entities.IPayWeiEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class IPayWeiBiz implements IPay {
    private final String TAG;
    private Gson gson;
    public IPayWeiBiz() {
        TAG = "IPayBiz";
        gson = new Gson();
    }
    @Override
    public void requestIPay(String strRequestCode, Integer userId, Integer rechargeType, Double rechargeAmount, Integer itype) {
        // Built per call and captured by the callback, which fills and posts it once a response or
        // failure arrives.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getRechargeUrl());
        request.addParam("userId", "" + userId);
        request.addParam("rechargeType", "" + rechargeType);
        // Concatenation sends the Double as decimal text, so 30 becomes "30.0", and a null boxed
        // value becomes the text "null".
        request.addParam("rechargeAmount", "" + rechargeAmount);
        request.addParam("itype", "" + itype);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The entity's own success flag, not the HTTP outcome, picks the branch. Only the
                // successful branch attaches the parsed IPayWeiEntity.
                IPayWeiEntity entity = gson.fromJson(body, IPayWeiEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setData(null);
                    event.setStrMsg(entity.getMsg());
                }
                // Both branches post the same event once, so a listener gets a single result per
                // parsed response.
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setData(null);
                // A non-success HTTP response becomes a fixed prefix plus the status code; for
                // example, 404 yields 网络错误404.
                event.setStrMsg("网络错误"+response.code());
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
