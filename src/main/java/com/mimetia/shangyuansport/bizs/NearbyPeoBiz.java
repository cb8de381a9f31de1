/*
 * Asks the server for people near a given position, one page at a time and optionally filtered by
 * sex, and reports the result as a NetworkEvent posted to the EventBus network bus. Both overloads
 * build the same request against the nearby-person URL and differ only in the extra sex parameter.
 * Both map the reply through the shared Gson into a NearbyPeoEntity. The event ends in one of
 * three states: success with the entity as data, a server-reported failure carrying the entity's
 * msg, or a transport failure carrying an error text with the HTTP code.
 */
package com.mimetia.shangyuansport.bizs;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.INearbyPeo;
import com.mimetia.shangyuansport.entities.NearbyPeoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class NearbyPeoBiz implements INearbyPeo {
    private Gson gson = new Gson();

    public NearbyPeoBiz(){
    }

    @Override
    public void nearbyPerson(final String strRequestCode, String logitude, String latitude, int page_no, int page_size) {
        // One event per call, finished and posted by whichever of the two callback methods runs.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getNearbyPersonUrl());
        // Coordinates are forwarded exactly as the caller's strings, with no parsing or range
        // check here.
        request.addParam("longitude", logitude);
        request.addParam("latitude", latitude);
        // Concatenating with "" turns the int into text, e.g. page 3 with size 20 sends "3" and
        // "20".
        request.addParam("page_no", page_no + "");
        request.addParam("page_size", page_size + "");

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                NearbyPeoEntity entity = gson.fromJson(body, NearbyPeoEntity.class);
                // The body's own success flag decides the outcome, so an HTTP success can still
                // post a failed event; that branch clears data to null so subscribers get no
                // entity with a failure.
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
                // A transport failure carries a fixed network-error prefix followed by the status
                // code, e.g. code 500 yields the prefix then "500".
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void nearbyPerson(final String strRequestCode, String logitude, String latitude, int sex, int page_no, int page_size) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getNearbyPersonUrl());
        request.addParam("longitude", logitude);
        request.addParam("latitude", latitude);
        // Only this overload sends sex; the rest of the request and the callback match the
        // overload above.
        request.addParam("sex", sex + "");
        request.addParam("page_no", page_no + "");
        request.addParam("page_size", page_size + "");

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                NearbyPeoEntity entity = gson.fromJson(body, NearbyPeoEntity.class);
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

}
