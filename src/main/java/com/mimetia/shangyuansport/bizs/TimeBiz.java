/*
 * Requests the look-times data for one sport from the server and parses the reply into a
 * LookTimesEntity with Gson. It posts the result on the network bus as a NetworkEvent tagged with
 * the caller's request code.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.ITime;
import com.mimetia.shangyuansport.entities.LookTimesEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class TimeBiz implements ITime {

    private Gson gson = new Gson();

    @Override
    public void getTimes(String strRequestCode, int sportId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.getLookTimes());
        // The int sport id goes out under the key sportItype, so a sport id of 3 is sent as "3".
        httpRequest.addParam("sportItype", "" + sportId);// 运动id
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LookTimesEntity lookTimesEntity = gson.fromJson(response, LookTimesEntity.class);
                // Unlike the ranking parsers, this copies the server msg on success too; the
                // entity becomes the event data only when success is true.
                if (lookTimesEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setStrMsg(lookTimesEntity.getMsg());
                    event.setData(lookTimesEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(lookTimesEntity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // The failure message is the fixed prefix plus the status code, with no data
                // attached.
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }
}
