/*
 * Loads one page of the boutique list. boutiqueList sends the page number and page size, parses
 * the reply into a BoutiqueListEntity, and posts a NetworkEvent with the caller's request code on
 * the network bus. The server's success flag decides the event: on success listeners get the whole
 * entity, otherwise they get its message with null data. A failed response is logged and reported
 * with its status code.
 */
package com.mimetia.shangyuansport.bizs;

import android.util.Log;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IBoutiqueList;
import com.mimetia.shangyuansport.entities.BoutiqueListEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class BoutiqueListBiz implements IBoutiqueList {
    private final String TAG = "BoutiqueListBiz";
    private Gson gson = new Gson();


    @Override
    public void boutiqueList(final String strRequestCode, Integer page_no, Integer page_size) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.boutiqueListUrl());
        // Both paging values are sent as text, so page 2 of size 20 goes out as "2" and "20", and
        // a null Integer becomes "null".
        request.addParam("page_no", "" + page_no);
        request.addParam("page_size", "" + page_size);

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                BoutiqueListEntity boutiqueListEntity = gson.fromJson(body, BoutiqueListEntity.class);
                // Success sets no message, only the entity.
                if (boutiqueListEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(boutiqueListEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(boutiqueListEntity.getMsg());
                    event.setData(null);

                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);

                event.setIsSuccess(false);
                // The status code is logged under TAG before the event is posted, so it shows in
                // the log whatever the bus listeners do.
                Log.e(TAG, "onFailure: "+response.code() );
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);

            }
        };
        HttpUtil.httpPostGetData(request, callBack);


    }
}
