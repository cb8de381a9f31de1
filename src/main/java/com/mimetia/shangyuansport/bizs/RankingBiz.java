/*
 * Fetches three paged ranking lists (friend, plant and skill) from the server and reports each
 * result on the shared network event bus instead of returning it. Each public method creates a
 * NetworkEvent tagged with the caller's request code and posts the id and page parameters to its
 * own URL. It hands HttpUtil a callback that turns the JSON reply into the matching entity with
 * the shared Gson instance, fills in the event and posts it. Callers receive results by
 * subscribing to the network bus and matching events by request code.
 */
package com.mimetia.shangyuansport.bizs;

import android.util.Log;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IRanking;
import com.mimetia.shangyuansport.entities.FriendRankingEntity;
import com.mimetia.shangyuansport.entities.PlantRankingEntity;
import com.mimetia.shangyuansport.entities.SkillRankingEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class RankingBiz implements IRanking {
    /**
     * Log tag used in the failure branches of all three callbacks.
     */
    private final String TAG = "RankingBiz";
    /**
     * Created once in the constructor and reused by every response parser below; the anonymous
     * callbacks reach it through the enclosing instance.
     */
    private Gson gson;

    public RankingBiz() {
        gson = new Gson();
    }

    @Override
    public void friendRanking(String strRequestCode, Integer id, Integer page_no, Integer page_size) {
        // A fresh event per call, final so the anonymous callback can complete it later. Setting
        // the request code before anything is sent means the posted event always tells subscribers
        // which call it answers.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.friendRankingUrl());
        // Boxed Integer arguments become strings by concatenation, so page_no 2 is sent as "2" and
        // a null id is sent as the text "null" rather than failing here.
        httpRequest.addParam("id", "" + id);
        httpRequest.addParam("page_no", "" + page_no);
        httpRequest.addParam("page_size", "" + page_size);
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Log.e("TAG", response.toString());
                FriendRankingEntity friendRankingEntity = gson.fromJson(response, FriendRankingEntity.class);
                // A parsed reply with success false still posts an event, but with isSuccess
                // false, the server's msg and null data, so subscribers get an event from this
                // callback in both cases.
                if (friendRankingEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(friendRankingEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(friendRankingEntity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // HTTP-level failure: no body is parsed, and the message is the fixed prefix plus
                // the status code, so a 404 yields the prefix followed by 404.
                Log.e(TAG, "onFailure: " + response.code());
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        // The request is sent only here; everything above just prepares the request and the event
        // that the callback will complete.
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    @Override
    public void plantRanking(String strRequestCode, Integer id, Integer page_no, Integer page_size) {
        // Same flow as friendRanking, differing only in the URL and in parsing into
        // PlantRankingEntity, which becomes the event data on success.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.plantRankingUrl());
        httpRequest.addParam("id", "" + id);
        httpRequest.addParam("page_no", "" + page_no);
        httpRequest.addParam("page_size", "" + page_size);
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                PlantRankingEntity plantRankingEntity = gson.fromJson(response, PlantRankingEntity.class);
                if (plantRankingEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(plantRankingEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(plantRankingEntity.getMsg());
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    @Override
    public void skillRanking(String strRequestCode, Integer id, Integer page_no, Integer page_size) {
        // Same flow again, with the skill ranking URL and SkillRankingEntity as the parsed type.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.skillRankingUrl());
        httpRequest.addParam("id", "" + id);
        httpRequest.addParam("page_no", "" + page_no);
        httpRequest.addParam("page_size", "" + page_size);
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                SkillRankingEntity skillRankingEntity = gson.fromJson(response, SkillRankingEntity.class);
                if (skillRankingEntity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(skillRankingEntity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(skillRankingEntity.getMsg());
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }
}
