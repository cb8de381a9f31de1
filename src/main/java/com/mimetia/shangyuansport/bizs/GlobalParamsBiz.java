/*
 * Fetches shared lookup data from the server: card info, time slots, static content, lesson types,
 * hour types, cities and regions. Each public method builds an HttpUtil.HttpRequest from a URLUtil
 * address, adds any query values, and sends it with HttpUtil.httpPostGetData. The result comes
 * back later through an anonymous OkHttpCallBack. That callback fills in a NetworkEvent created
 * for this one call and tagged with the caller's request code, then posts it on EventBus's network
 * bus. Callers never get a return value; they must subscribe to that bus and match events by
 * request code.
 */
package com.mimetia.shangyuansport.bizs;

import android.util.Log;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.norbenix.utils.StringUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.entities.CityEntity;
import com.mimetia.shangyuansport.entities.GetStaticEntity;
import com.mimetia.shangyuansport.entities.HourItypeEntity;
import com.mimetia.shangyuansport.entities.LessonTypeEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.LookTimeEntity;
import com.mimetia.shangyuansport.entities.RegionEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class GlobalParamsBiz implements IGlobalParams {
    /**
     * One Gson instance, made in the constructor and reused by every callback this object creates
     * to turn response bodies into entity classes.
     */
    private Gson gson;
    /**
     * Log tag for the HTTP-failure log lines; getListCitys and getRegionByCityId do not log, so
     * they never use it.
     */
    private final String TAG = GlobalParamsBiz.class.getSimpleName();

    public GlobalParamsBiz() {
        gson = new Gson();
    }

    @Override
    public void getCardInfos(String strRequestCode) {
        // A new event is made for each call and captured by the anonymous callback, which is why
        // it is final. The request code set next is the only thing that tells subscribers which
        // caller a posted event answers, since every result here shares one bus.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        // This request carries no parameters; only the URL from URLUtil is sent.
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.lookCardsUrl());
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The branch below is decided by the success flag inside the JSON body, not by the
                // HTTP status; a 200 response can still become a failed event.
                LookCardEntity entity = gson.fromJson(body, LookCardEntity.class);
                if (entity.isSuccess()) {
                    // On success the parsed entity itself is the payload, and no message is
                    // copied, so strMsg keeps whatever NetworkEvent starts with.
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    // Server-reported failure: the server's message is passed through and data is
                    // cleared to null, so subscribers should check isSuccess before reading data.
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                // Posted from both branches, so every parsed response reaches subscribers, whether
                // the server reported success or not.
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // HTTP-level failure. The message is a fixed prefix followed by the status code,
                // so a 500 response gives the prefix plus "500".
                event.setIsSuccess(false);
                Log.e(TAG, "onFailure: " + response.code());
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };

        // Returns at once. The event is posted later from the callback, so getCardInfos finishes
        // before any result exists.
        HttpUtil.httpPostGetData(request, callBack);

    }

    @Override
    public void getListTimes(String strRequestCode, final int sportItype) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.lookTimesUrl());
        // The int is turned into text by concatenation with an empty string, so sportItype 3 is
        // sent as "3".
        request.addParam("sportItype", "" + sportItype);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Same pattern as getCardInfos, but the body is parsed into LookTimeEntity.
                LookTimeEntity entity = gson.fromJson(body, LookTimeEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                Log.e(TAG, "onFailure: " + response.code());
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };

        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getStatic(String strRequestCode, final int itype) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getStaticUrl());
        // Sent under the key "itype"; for example itype 2 becomes the string "2".
        request.addParam("itype", itype + "");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into GetStaticEntity; on success the whole entity becomes the event data.
                GetStaticEntity entity = gson.fromJson(body, GetStaticEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                Log.e(TAG, "onFailure: " + response.code());
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };

        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getAllLessonType(String strRequestCode) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getLessonTypeUrl());
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into LessonTypeEntity for the lesson-type list.
                LessonTypeEntity entity = gson.fromJson(body, LessonTypeEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    // Unlike the other methods in this class, the success path also copies the
                    // server message, so subscribers may show it even when the call worked.
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                Log.e(TAG, "onFailure: " + response.code());
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getHourItypes(String strRequestCode) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getHourItypesUrl());
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into HourItypeEntity; apart from the entity type and URL, this method
                // matches getCardInfos.
                HourItypeEntity entity = gson.fromJson(body, HourItypeEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                Log.e(TAG, "onFailure: " + response.code());
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getListCitys(String strRequestCode) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getCitysURL());
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into CityEntity; the request sends no filter, so the server decides which
                // cities come back.
                CityEntity entity = gson.fromJson(body, CityEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // Unlike the earlier methods, this failure path writes nothing to the log and only
                // builds the prefixed status-code message.
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };

        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getRegionByCityId(String strRequestCode, String cityName, String cityId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getRegionByCityUrl());
        // Both filters are optional. A value that StringUtil reports as empty is left out, so the
        // request may carry cityName, cityId, both, or neither, and the server decides how to
        // match them.
        if (!StringUtil.isStringEmpty(cityName)) {
            request.addParam("cityName", cityName);
        }
        if (!StringUtil.isStringEmpty(cityId)) {
            request.addParam("cityId", cityId);
        }

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into RegionEntity; the success and failure handling matches the other
                // methods in this class.
                RegionEntity entity = gson.fromJson(body, RegionEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // Same prefixed status-code message as the other methods; this one also writes no
                // log line.
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };

        HttpUtil.httpPostGetData(request, callBack);
    }


}
