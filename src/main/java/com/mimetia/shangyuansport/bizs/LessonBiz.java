/*
 * Sends lesson requests to server endpoints and reports each outcome by posting a NetworkEvent on
 * the shared network bus instead of returning a value. Every public method follows one path:
 * create an event tagged with the caller's request string, build an HttpUtil.HttpRequest for a
 * URLUtil endpoint, add the arguments as text parameters, then hand the request and an
 * OkHttpCallBack to HttpUtil.httpPostGetData. The callback parses the body, either into a Gson
 * entity class or into a fastjson JSONObject, copies the success flag and message into the event,
 * and posts it. Only the Gson-parsed calls attach the parsed entity as event data, and only on
 * success. Subscribers tell replies apart by the request string, since every method posts the same
 * event type on the same bus.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.ILesson;
import com.mimetia.shangyuansport.entities.CoachLessonEntity;
import com.mimetia.shangyuansport.entities.LessonCommentEntity;
import com.mimetia.shangyuansport.entities.LessonCountEntity;
import com.mimetia.shangyuansport.entities.LessonDetailEntity;
import com.mimetia.shangyuansport.entities.MyLessonEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

/**
 * Holds no per-call state beyond the shared Gson; each call builds its own event and callback, so
 * overlapping calls never share an event object.
 */
public class LessonBiz implements ILesson{
    /**
     * Shared by every Gson-parsing callback below; a Gson instance keeps no state between parses,
     * so one instance serves all responses.
     */
    Gson gson =new Gson();
    @Override
    public void getMyLessons(final String strRequst, int userId, int beginIndex, int rows) {
        // Declared final so the anonymous callback can capture it; the callback fills in this same
        // object and posts it.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequst);
        // Parameters are sent as strings; concatenating with "" turns each int into its decimal
        // text. For example, a page of 10 starting at item 20 sends beginIndex=20 and
        // resultSize=10, with rows carried under the name resultSize.
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getMyLessons());
        request.addParam("userId",""+userId);
        request.addParam("beginIndex", "" + beginIndex);
        request.addParam("resultSize","" + rows);
        OkHttpCallBack callBack = new OkHttpCallBack(){

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The body is mapped onto MyLessonEntity, and its isSuccess result picks the
                // branch below.
                MyLessonEntity entity = gson.fromJson(body,MyLessonEntity.class);
                // The message is copied in both branches, but only a successful reply carries the
                // parsed entity as event data, so subscribers should read getData only when the
                // success flag is true.
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                }
                // Posting sits after both branches, so each parsed reply yields exactly one event
                // carrying the caller's request tag.
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // A failed request is posted with only the request tag set in this method; no
                // success flag, message or data is assigned here, so subscribers must not count on
                // a server message on this path.
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        // getMyLessons returns nothing; its result reaches callers only through the event posted
        // by the callback.
        HttpUtil.httpPostGetData(request,callBack);
    }

    @Override
    public void getLessonDetail(String strRequest, int rowId, int beginIndex, int resultSize, double oplongitude, double oplatitude) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getLessonDetail());
        request.addParam("rowId",""+rowId);
        request.addParam("beginIndex", "" + beginIndex);
        request.addParam("resultSize","" + resultSize);
        // Coordinates become text through Java's double formatting, so 118.78 is sent as "118.78"
        // and a whole value such as 32.0 as "32.0".
        request.addParam("oplongitude", "" + oplongitude);
        request.addParam("oplatitude","" + oplatitude);
        OkHttpCallBack callBack = new OkHttpCallBack(){

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Same success and failure handling as getMyLessons; only the endpoint, the
                // parameters and the target class LessonDetailEntity differ.
                LessonDetailEntity entity = gson.fromJson(body,LessonDetailEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void getLessonDetailWithComments(String strRequest, int rowId, int beginIndex, int resultSize) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        // Takes the same rowId and paging values as getLessonDetail but no coordinates, and the
        // reply is parsed as LessonCommentEntity.
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getLessonDetailWithComments());
        request.addParam("rowId",""+rowId);
        request.addParam("beginIndex", "" + beginIndex);
        request.addParam("resultSize","" + resultSize);
        OkHttpCallBack callBack = new OkHttpCallBack(){

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                LessonCommentEntity entity = gson.fromJson(body,LessonCommentEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void addLessonComment(String strRequest, int uId, int cId, int score, String comment) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        // Argument names differ from the parameter names sent: uId goes out as userId, cId as
        // classId and score as comScore.
        HttpUtil.HttpRequest request =new HttpUtil.HttpRequest(URLUtil.addLessonComment());
        request.addParam("userId",""+uId);
        request.addParam("classId", "" + cId);
        request.addParam("comScore","" + score);
        // Concatenation sends a null comment as the text "null" and an empty comment as an empty
        // parameter.
        request.addParam("content","" + comment);
        OkHttpCallBack callBack = new OkHttpCallBack(){

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Parsed with fastjson into a plain JSONObject because only the success and msg
                // fields are read; no entity is attached, so the event's data stays unset on both
                // branches.
                JSONObject rootObj = JSON.parseObject(body);
                if(rootObj.getBoolean("success")){
                    event.setIsSuccess(true);
                    event.setStrMsg(rootObj.getString("msg"));
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(rootObj.getString("msg"));
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    @Override
    public void getCoachLessons(String strRequst,int userId, int coachUserId, int sportItype, int beginIndex,int rows,int isSelf) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequst);
        HttpUtil.HttpRequest request =new HttpUtil.HttpRequest(URLUtil.getCoachLessons());
        // -1 means the filter is omitted: with userId -1 the userId parameter is left out entirely
        // rather than sent as "-1", while coachUserId is always sent.
        if(userId!=-1) request.addParam("userId",""+userId);
        request.addParam("coachUserId",""+coachUserId);
        // sportItype follows the same -1 rule, so userId 5 with sportItype -1 sends userId=5 and
        // no sportItype parameter.
        if(sportItype!=-1) request.addParam("sportItype",""+sportItype);
        request.addParam("beginIndex",""+beginIndex);
        request.addParam("resultSize",""+rows);
        // isSelf is always sent as its integer text, with no -1 check, unlike userId and
        // sportItype.
        request.addParam("isSelf",""+isSelf);
        OkHttpCallBack callBack = new OkHttpCallBack(){

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                CoachLessonEntity entity = gson.fromJson(body,CoachLessonEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void addCoachLesson(String strRequest, int coachUserId, int classItype,int sportItype, String endTime, int venueId, String venuePosition,
                               int timeId, int cityId, int atCityId, String openTime) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        // All ten parameters below are added unconditionally. The string fields endTime,
        // venuePosition and openTime are passed through as given with no formatting, and a null
        // among them is sent as the text "null".
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.createCoachLessonURL());
        request.addParam("coachUserId", "" + coachUserId);
        request.addParam("classItype","" + classItype);
        request.addParam("sportItype","" + sportItype);
        request.addParam("endTime","" + endTime);
        request.addParam("venueId","" + venueId);
        request.addParam("venuePosition","" + venuePosition);
        request.addParam("timeId","" + timeId);
        request.addParam("cityId","" + cityId);
        request.addParam("atCityId","" + atCityId);
        request.addParam("openTime","" + openTime);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject jsonObject = JSON.parseObject(body);
                // The message is set before the branch, so it reaches subscribers whether or not
                // the server reports success; no data is attached in either case.
                event.setStrMsg(jsonObject.getString("msg"));
                if(jsonObject.getBoolean("success")){
                    event.setIsSuccess(true);
                }else{
                    event.setIsSuccess(false);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    @Override
    public void getLessonCount(String strRequst, int userId, int sportItype, int classItype) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequst);
        // userId is always sent, while classItype and sportItype are added only when they are not
        // -1.
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getLessonCountURL());
        request.addParam("userId",""+userId);
        // For example, classItype -1 with sportItype 3 sends userId and sportItype=3 and no
        // classItype parameter.
        if(classItype!=-1) request.addParam("classItype",""+classItype);
        if(sportItype!=-1) request.addParam("sportItype",""+sportItype);

        OkHttpCallBack callBack = new OkHttpCallBack(){

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                LessonCountEntity entity = gson.fromJson(body,LessonCountEntity.class);
                // Unlike the earlier Gson calls, the message is copied before the branch; the
                // parsed LessonCountEntity is attached only when isSuccess is true.
                event.setStrMsg(entity.getMsg());
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setData(entity);
                }else{
                    event.setIsSuccess(false);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    @Override
    public void setLesson(String strRequest, int userId, int rowId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        // Sends the user id and the lesson row id to the URLUtil.getYueLessonURL endpoint; the
        // reply is read only for its success and msg fields.
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getYueLessonURL());
        request.addParam("userId",""+userId);
        request.addParam("rowId",""+rowId);
        OkHttpCallBack callBack = new OkHttpCallBack(){

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject jsonObject = JSON.parseObject(body);
                event.setStrMsg(jsonObject.getString("msg"));
                if(jsonObject.getBoolean("success")){
                    event.setIsSuccess(true);
                }else {
                    event.setIsSuccess(false);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    @Override
    public void cancelLesson(String strRequest, int rowId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.cancelLessonURL());
        // The rowId argument goes out under the name classId, the same parameter name
        // addLessonComment uses for its lesson id.
        request.addParam("classId",""+rowId);
        OkHttpCallBack callBack = new OkHttpCallBack(){

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject jsonObject = JSON.parseObject(body);
                // Same fastjson handling as setLesson: the message is set first, then the success
                // flag, and no data is attached.
                event.setStrMsg(jsonObject.getString("msg"));
                if(jsonObject.getBoolean("success")){
                    event.setIsSuccess(true);
                }else {
                    event.setIsSuccess(false);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }
}
