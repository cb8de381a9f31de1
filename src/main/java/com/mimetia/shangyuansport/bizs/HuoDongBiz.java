/*
 * Sends activity-related requests: activity lists, activity details, a user's own activities, an
 * activity's participants, and sign-up. Each method adds its arguments as string parameters to an
 * HttpUtil.HttpRequest and posts it with HttpUtil.httpPostGetData. It then waits for an
 * OkHttpCallBack to parse the body, most often with Gson into an entity class. The callback sets
 * success, message and data on a NetworkEvent created for that call and tagged with the caller's
 * request code. The event is then posted on EventBus's network bus, and results reach callers only
 * through that bus.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IHuoDong;
import com.mimetia.shangyuansport.entities.ActivityListEntity;
import com.mimetia.shangyuansport.entities.ActivityParticularEntity;
import com.mimetia.shangyuansport.entities.HuoDongPeopleEntity;
import com.mimetia.shangyuansport.entities.MyActivityCenter;
import com.mimetia.shangyuansport.entities.ShangActivityEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class HuoDongBiz implements IHuoDong {

    /**
     * Shared Gson instance, created once per HuoDongBiz and used by every callback except the
     * sign-up one, which parses with fastjson.
     */
    private Gson gson;

    public HuoDongBiz() {
        gson = new Gson();
    }

    @Override
    public void getActionList(String strRequestCode, int city_id, int pub_itype, int page_no, int page_size) {
        // A fresh final event per call lets the anonymous callback fill it in after the method has
        // returned. The request code lets subscribers tell this answer apart from others on the
        // same bus.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getActivityListUrl());
        // Every int argument is turned into text by concatenation. For example, page_no 1 and
        // page_size 10 are sent as "1" and "10".
        request.addParam("city_id", city_id + "");
        request.addParam("pub_itype", pub_itype + "");
        request.addParam("page_no", page_no + "");
        request.addParam("page_size", page_size + "");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The entity's own success flag picks the branch. On success both the server
                // message and the entity are passed on; on failure data is null.
                ActivityListEntity entity = gson.fromJson(body, ActivityListEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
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
                // HTTP failure: the message is a fixed prefix plus the status code, for example
                // the prefix followed by "404".
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        // Asynchronous: getActionList returns before the event is posted.
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getHuoDongPARTICULAR(String strRequestCode, String activity_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getActivityDetailsURL());
        // The id is already a String and is sent unchanged, unlike getHuodongPeoples, which takes
        // an int.
        request.addParam("activity_id", activity_id);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into ActivityParticularEntity, which holds the details of one activity.
                ActivityParticularEntity entity = gson.fromJson(body, ActivityParticularEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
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
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getShangActionList(String strRequestCode, int city_id, int pub_itype, int page_no, int page_size) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        // Same URL and the same four parameters as getActionList; only the entity type used for
        // the response and the extra connection-error handler differ.
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getActivityListUrl());
        request.addParam("city_id", city_id + "");
        request.addParam("pub_itype", pub_itype + "");
        request.addParam("page_no", page_no + "");
        request.addParam("page_size", page_size + "");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into ShangActivityEntity instead of ActivityListEntity, so a subscriber
                // must cast data to the type matching the request code it sent.
                ShangActivityEntity entity = gson.fromJson(body, ShangActivityEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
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
            public void onConnctError() {
                super.onConnctError();
                event.setStrMsg("网络连接失败");
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getMyActivityCenter(String strRequestCode, int userid, int page_no, int page_size) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getMyActivityURL());
        // The userid argument is sent under the key "user_id", and the paging values follow as
        // text.
        request.addParam("user_id", userid + "");
        request.addParam("page_no", page_no + "");
        request.addParam("page_size", page_size + "");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into MyActivityCenter, which holds the user's own paged activity list.
                MyActivityCenter entity = gson.fromJson(body, MyActivityCenter.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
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
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getHuodongPeoples(String strRequestCode, int activity_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getHuoDongPeopleURL());
        // The int id is converted to text, for example 42 becomes "42".
        request.addParam("activity_id", activity_id + "");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed into HuoDongPeopleEntity, the list of people for one activity.
                HuoDongPeopleEntity entity = gson.fromJson(body, HuoDongPeopleEntity.class);
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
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
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getRegistActivity(String strRequestCode, String activity_id, int userid, String phone, String context) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new
                HttpUtil.HttpRequest(URLUtil.getRegistActivityURL());
        // Concatenating a String with "" leaves it unchanged, except that a null id becomes the
        // text "null".
        request.addParam("activity_id", activity_id + "");
        request.addParam("user_id", userid + "");
        // The context argument is sent under the key "recommend", and the phone number follows.
        request.addParam("recommend", context);
        request.addParam("phone", phone);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed with fastjson into a generic JSONObject instead of an entity class; only
                // the "success" and "msg" fields are read.
                JSONObject jsonObject = JSONObject.parseObject(body);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    // On success the data is a fixed confirmation string rather than a parsed
                    // entity, and strMsg is not set, so subscribers should read data for the text
                    // to show.
                    event.setData("恭喜，报名成功！");
                } else {
                    event.setIsSuccess(false);
                    // On server-reported failure the "msg" field of the body becomes the event
                    // message.
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // HTTP failure is handled as in the other methods: a prefixed status-code message,
                // with data null.
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

}
