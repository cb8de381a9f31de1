/*
 * Wraps the server's group endpoints for the app. Each public method fills an HttpUtil request
 * with form fields, or a multipart upload when creating a group, and sends it without blocking. It
 * then reports the outcome by posting a NetworkEvent on the shared network bus instead of
 * returning a value. The event carries the caller's request tag, so subscribers can match a result
 * to the call that started it. Replies are read in one of two ways: Gson into a typed entity whose
 * own success flag decides the outcome, or fastjson into a JSONObject from which "msg" is read.
 * The private inputContacts turns the two group list fields and the current user into a
 * name/picture map and writes it to external storage.
 */
package com.mimetia.shangyuansport.bizs;

import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.FileUtil;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.entities.GroupCardListEntity;
import com.mimetia.shangyuansport.entities.GroupDetail;
import com.mimetia.shangyuansport.entities.GroupEnity;
import com.mimetia.shangyuansport.entities.GroupMessageEntity;
import com.mimetia.shangyuansport.entities.GroupUserListEntity;
import com.mimetia.shangyuansport.entities.NearbyGroupEntity;
import com.mimetia.shangyuansport.entities.SelectGroupEntity;
import com.mimetia.shangyuansport.entities.SystemBiaoQianEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QunBiz implements IQun {
    /**
     * Groups read by inputContacts; each one becomes a map_contacts entry keyed by its group id
     * text.
     */
    List<GroupEnity.GroupList> groupList = new ArrayList<>();
    /**
     * Second group list read by inputContacts after groupList, so on a shared id its entry
     * replaces the one from groupList.
     */
    List<GroupEnity.MyGroupList> myGroupLists = new ArrayList<>();
    /**
     * Holds the current user's name/picture map, replaced each time inputContacts runs; the loops
     * there use their own local maps of the same name.
     */
    HashMap<String, String> map;
    /**
     * Keyed by id text, each value holding "uname" and "user_pic"; entries pile up across calls
     * and are never removed, and a repeated key overwrites the older value.
     */
    HashMap<String, Map<String, String>> map_contacts = new HashMap<>();

    /**
     * One Gson instance, shared by every callback in this class to turn reply bodies into
     * entities.
     */
    private Gson gson = new Gson();


    /**
     * Asks for nearby groups around a coordinate, filtered by card and paged; the reply arrives
     * later as a NetworkEvent tagged with str.
     */
    @Override
    public void getNearbyQunList(final String str, double longitude, double latitude, final int card, final int page_no, final int page_size) {
        // A fresh event per call, captured by the callback, so overlapping requests never write
        // into each other's result.
        final NetworkEvent event = new NetworkEvent();
        // Subscribers compare this tag to tell which request a posted event answers.
        event.setStrRequest(str);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getNearbyGroupListUrl());
        String uuid = SettingValues.getInstance().uuid;
        // Numbers become form text by string concatenation, so longitude 121.5 is sent as "121.5"
        // and card 0 as "0".
        request.addParam("longitude", longitude + "");
        request.addParam("latitude", latitude + "");
        request.addParam("card",card+"");
        request.addParam("page_no",page_no+"");
        request.addParam("page_size",page_size+"");
        // onSuccess is the path for a reply that came back; the server can still report failure
        // inside the body, which is checked below.
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // A body that does not match NearbyGroupEntity leaves unmapped fields at their
                // defaults.
                NearbyGroupEntity result = gson.fromJson(body,NearbyGroupEntity.class);
                // On a server-side failure the server message is still passed on, but data is
                // null, so subscribers must check isSuccess before casting the data.
                if(result.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(result.getMsg());
                    event.setData(result);
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(result.getMsg());
                    event.setData(null);
                }
                // The callbacks reach the UI only through this bus post, so each branch ends with
                // it.
                EventBus.getInstance().getNetworkBus().post(event);
            }
            @Override
            public void onFailure(Response response) {
                // Transport failures reuse the same event shape as server failures: isSuccess
                // false and null data.
                super.onFailure(response);
                event.setIsSuccess(false);
                // The message is a fixed prefix joined with the HTTP status, so a 500 reply reads
                // as the prefix followed by "500".
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        // Sends asynchronously, so the method returns before any event is posted.
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * Same nearby query with only the coordinates, leaving card and paging to whatever the server
     * assumes when they are absent.
     */
    @Override
    public void getNearbyQunList(final String str, double longitude, double latitude) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getNearbyGroupListUrl());
        String uuid = SettingValues.getInstance().uuid;
        request.addParam("longitude", longitude + "");
        request.addParam("latitude", latitude + "");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                NearbyGroupEntity result = gson.fromJson(body,NearbyGroupEntity.class);
                if(result.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(result.getMsg());
                    event.setData(result);
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(result.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }
            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * Nearby query with paging but no card filter; the other two overloads share its reply
     * handling.
     */
    @Override
    public void getNearbyQunList(final String str, double longitude, double latitude, final int page_no, final int page_size) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getNearbyGroupListUrl());
        request.addParam("longitude", longitude + "");
        request.addParam("latitude", latitude + "");
        request.addParam("page_no",page_no+"");
        request.addParam("page_size",page_size+"");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                NearbyGroupEntity result = gson.fromJson(body,NearbyGroupEntity.class);
                if(result.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(result.getMsg());
                    event.setData(result);
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(result.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }
            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * Fetches the message data of one group, sent as group_id; the parsed GroupMessageEntity
     * becomes the event data on success.
     */
    @Override
    public void getQunParticulars(final String str, final int group_id) {
        final NetworkEvent event=new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request=new HttpUtil.HttpRequest(URLUtil.getGroupMessageUrl());
        // The int id becomes text by concatenation, for example 42 becomes "42".
        request.addParam("group_id",group_id+"");
        OkHttpCallBack callBack=new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                GroupMessageEntity entity=gson.fromJson(body,GroupMessageEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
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
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * Same group message request, but also sends user_id, so the server can tailor the reply to
     * that user.
     */
    @Override
    public void getQunParticulars(final String str, final int id, final String user_id) {
        final NetworkEvent event=new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request=new HttpUtil.HttpRequest(URLUtil.getGroupMessageUrl());
        request.addParam("group_id",id+"");
        // Concatenation turns a null user_id into the text "null" and sends it rather than leaving
        // the field out.
        request.addParam("user_id",user_id+"");
        OkHttpCallBack callBack=new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                GroupMessageEntity entity=gson.fromJson(body,GroupMessageEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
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
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * Lists a group's members one page at a time; the page_on argument is sent under the field
     * name page_no.
     */
    @Override
    public void getQunPeoples(final String str, String group_id, int page_on, int page_size) {
        final NetworkEvent event=new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request=new HttpUtil.HttpRequest(URLUtil.getGroupUserListUrl());
        // group_id is already text here and is passed through unchanged.
        request.addParam("group_id",group_id);
        request.addParam("page_no",page_on+"");
        request.addParam("page_size",page_size+"");
        OkHttpCallBack callBack=new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                GroupUserListEntity entity=gson.fromJson(body,GroupUserListEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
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
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }


    /**
     * Member list for a group without paging fields; the reply is handled exactly like the paged
     * overload.
     */
    @Override
    public void getQunPeoples(final String str, String group_id) {
        final NetworkEvent event=new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request=new HttpUtil.HttpRequest(URLUtil.getGroupUserListUrl());
        request.addParam("group_id",group_id);
        OkHttpCallBack callBack=new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                GroupUserListEntity entity=gson.fromJson(body,GroupUserListEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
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
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * Reads the cards attached to one group; on success the event data is the whole
     * GroupCardListEntity.
     */
    @Override
    public void getQunBiaoQians(final String str, String group_id) {
        final NetworkEvent event=new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request=new HttpUtil.HttpRequest(URLUtil.getGroupCardList());
        request.addParam("group_id", group_id);
        OkHttpCallBack callBack=new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                GroupCardListEntity entity=gson.fromJson(body,GroupCardListEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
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
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * Loads the system-wide card list; the request carries no form fields at all.
     */
    @Override
    public void getQunBiaoQianSyss(final String str) {
        final NetworkEvent event=new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request=new HttpUtil.HttpRequest(URLUtil.getSystemCardList());
        OkHttpCallBack callBack=new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                SystemBiaoQianEntity entity=gson.fromJson(body,SystemBiaoQianEntity.class);
                if(entity.isSuccess()){
                    event.setIsSuccess(true);
                    event.setStrMsg(entity.getMsg());
                    event.setData(entity);
                }else{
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
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * Saves a group's cards, with sysLabeStr as system_card and myLabeStr as custom_card; the
     * event reports only status and message.
     */
    @Override
    public void updateCards(final String str, String group_id, String sysLabeStr, String myLabeStr) {
        final NetworkEvent event=new NetworkEvent();
        event.setStrRequest(str);
        HttpUtil.HttpRequest request=new HttpUtil.HttpRequest(URLUtil.getEditCardUrl());
        request.addParam("group_id",group_id);
        request.addParam("system_card",sysLabeStr);
        request.addParam("custom_card",myLabeStr);
        OkHttpCallBack callBack=new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Read as a loose JSONObject because only "success" and "msg" are needed from the
                // reply.
                JSONObject result = JSONObject.parseObject(body);
                if(result.getBoolean("success")){
                    event.setIsSuccess(true);
                    event.setStrMsg(result.getString("msg"));
                    // Data stays null on both branches; a subscriber needing the new cards has to
                    // request them again.
                    event.setData(null);
                }else{
                    event.setIsSuccess(false);
                    event.setStrMsg(result.getString("msg"));
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }
            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setStrMsg("网络错误"+response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     *获取群列表
     */
    @Override
    public void requestGroupList(String strRequest,int user_id,int page_no,int page_size) {

        // Loads the groups of a user page by page; unlike the methods above, any parsed reply
        // counts as success without checking a server flag.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getMyGroupListUrl());
        // String.valueOf gives the same text as the concatenation used above, so 3 becomes "3".
        request.addParam("user_id",String.valueOf(user_id));
        request.addParam("page_no",String.valueOf(page_no));
        request.addParam("page_size",String.valueOf(page_size));
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                GroupEnity groups = gson.fromJson(body, GroupEnity.class);
                event.setIsSuccess(true);
                // The whole GroupEnity is handed on, so subscribers read both group lists from it.
                event.setData(groups);
                event.setStrMsg(groups.getMsg());
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // On failure the HTTP reason phrase is sent instead of the status code, and data
                // is left unset.
                event.setStrMsg(response.message());
                EventBus.getInstance().getNetworkBus().post(event);

            }

        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * 创建群
     */
    @Override
    public void requestCreateGroup(String strRequest, File headFile, Integer master_user_id, Integer is_accept, String title, String position, String system_card, String custom_card, Double longitude, Double latitude) {
        // Creates a group by multipart upload: the text fields go in through addHeaderParam and
        // the head image goes in as a file part.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpUploadRequest request=new HttpUtil.HttpUploadRequest(URLUtil.getCreateGroupUrl());
        // String.valueOf on a null boxed argument sends the text "null", which applies to the ids
        // and to both coordinates.
        request.addHeaderParam("master_user_id", String.valueOf(master_user_id));
        request.addHeaderParam("is_accept", String.valueOf(is_accept));
        request.addHeaderParam("title", title);
        request.addHeaderParam("position ", position);
        // The two card fields are left out entirely when null, while every other field is always
        // added.
        if (system_card!=null)
        request.addHeaderParam("system_card",system_card);
        if (custom_card!=null)
        request.addHeaderParam("custom_card", custom_card);
        request.addHeaderParam("longitude", String.valueOf(longitude));
        request.addHeaderParam("latitude", String.valueOf(latitude));
        // addUploadFile takes a list, so the single head image is wrapped in a one-element list
        // under the part name "file".
        ArrayList<File> listFiles = new ArrayList<>();
        listFiles.add(headFile);
        request.addUploadFile("file",listFiles);

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Any parsed reply is reported as success; the event carries the message but no
                // data.
                JSONObject result = JSONObject.parseObject(body);
                event.setStrMsg(result.getString("msg"));
                event.setIsSuccess(true);
                // The returned hx_group_id is only logged, so callers cannot get it from the
                // event.
                Log.i("aaaa", "" + result.getString("hx_group_id"));
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setStrMsg(response.message());
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        // Uses the upload path rather than httpPostGetData, because the request carries a file.
        HttpUtil.uploadFiles(request,callBack);
    }

    /**
     * 退出群
     */
    @Override
    public void requestExitGroup(String strRequest,Integer group_id,Integer user_id) {
        // Asks the server to remove user_id from group_id; the result reports the server message
        // only.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getExitGroupUrl());
        request.addParam("group_id", String.valueOf(group_id));
        request.addParam("user_id", String.valueOf(user_id));
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Both JSON.parseObject and JSONObject.parseObject come from fastjson; they are
                // used interchangeably in this class.
                JSONObject result = JSON.parseObject(body);
                event.setStrMsg(result.getString("msg"));
                // Success here only means a reply arrived and parsed; the server's own verdict is
                // visible only through the message text.
                event.setIsSuccess(true);
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setStrMsg(response.message());

                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);
            }

        };
        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * 申请加群
     */
    @Override
    public void requestAddGroup(String strRequest,Integer group_id, Integer user_id, String info) {
        // Sends a user's request to join a group, together with the free-text info shown to
        // whoever handles it.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getApplyGroupUrl());
        request.addParam("user_id", String.valueOf(user_id));
        request.addParam("group_id", String.valueOf(group_id));
        // info is sent as given, with no length or null check on this side.
        request.addParam("info", info);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject result = JSON.parseObject(body);
                event.setIsSuccess(true);
                event.setStrMsg(result.getString("msg"));
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {

                super.onFailure(response);
                event.setIsSuccess(false);
                event.setStrMsg(response.message());
                EventBus.getInstance().getNetworkBus().post(event);
            }

        };
        HttpUtil.httpPostGetData(request,callBack);

    }

    /**
     * 处理申请加群
     */
    @Override
    public void requestIsAddGrrop(String strRequest, Integer user_id, Integer master_user_id, Integer group_id, Integer itype,int msgId) {
        // Answers a join request: itype carries the decision, and msgId points at the message
        // being answered; master_user_id is sent alongside.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getIsApplyGroupUrl());
        request.addParam("user_id", String.valueOf(user_id));
        request.addParam("group_id", String.valueOf(group_id));
        request.addParam("master_user_id", String.valueOf(master_user_id));
        request.addParam("itype", String.valueOf(itype));
        // msgId is a primitive int, so it can never become the text "null", unlike the boxed ids
        // above.
        request.addParam("msgId",msgId+"");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject result = JSON.parseObject(body);
                // As with the other fastjson replies, only "msg" is read and success is set
                // without looking at the body.
                event.setIsSuccess(true);
                event.setStrMsg(result.getString("msg"));
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setStrMsg(response.message());
                EventBus.getInstance().getNetworkBus().post(event);
            }

        };
        HttpUtil.httpPostGetData(request,callBack);

    }

    /**
     * 群详情
     */
    @Override
    public void requestSelectGroup(String strRequest,String hx_ids,Integer user_id){
        // Loads the detail of one group for a user; the hx_ids argument is sent under the field
        // name group_id.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getGroupDetailUrl());
        request.addParam("group_id", hx_ids);
        request.addParam("user_id", String.valueOf(user_id));
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Gson maps the whole body into GroupDetail, which becomes the event data without
                // a success-flag check.
                GroupDetail groupDetail = gson.fromJson(body,GroupDetail.class);
                event.setStrMsg(groupDetail.getMsg()); // 返回信息
                event.setData(groupDetail);// 设置对象数
                event.setIsSuccess(true);// 返回结果状态
                EventBus.getInstance().getNetworkBus().post(event);//发送事件
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // Failure carries the HTTP reason phrase and leaves the data unset.
                event.setStrMsg(response.message());
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);

            }

        };
        HttpUtil.httpPostGetData(request,callBack);

    }

    /**
     * 群成员邀请加群
     */
    @Override
    public void requestInviteFriend(String strRequest, int user_id, List<String> invite_id, int group_id) {
        // Invites one or more users to a group on behalf of user_id, which the server receives as
        // invite_id.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getFriendAddGroupUrl());
        request.addParam("invite_id", String.valueOf(user_id));
        // Joins the ids with commas and then drops the trailing one: ["12","34","56"] builds
        // "12,34,56," and the substring leaves "12,34,56".
        if (invite_id.size()>1){   // 存在多用户群邀请时
            StringBuffer sb_str = new StringBuffer();
            for (int i=0;i<invite_id.size();i++){
                sb_str.append(invite_id.get(i)+",");
            }
            String iv_id = sb_str.substring(0,sb_str.length()-1);
            request.addParam("ids", iv_id);
        } else {
            // A single id goes out as it is; this branch reads element 0, so it needs at least one
            // id in the list.
            request.addParam("ids", String.valueOf(invite_id.get(0)));
        }

        // group_id is added after ids; field order does not change the form's meaning.
        request.addParam("group_id", String.valueOf(group_id));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The reply is read only for its message; the server's count or list of invited
                // users is not passed on.
                JSONObject result = JSON.parseObject(body);
                event.setIsSuccess(true);
                event.setStrMsg(result.getString("msg"));
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setStrMsg(response.message());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };

        HttpUtil.httpPostGetData(request,callBack);
    }

    /**
     * 更改群备注
     */
    @Override
    public void requestUpdateGroupCard(String strRequest, int user_id, int group_id, String groupCard) {
        // Sets a user's card text inside a group; groupCard is sent under group_card.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getUpdateGroupInfoUrl());
        request.addParam("user_id", String.valueOf(user_id));
        request.addParam("group_id", String.valueOf(group_id));
        request.addParam("group_card",groupCard);

        OkHttpCallBack callBack =new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject result = JSON.parseObject(body);
                event.setIsSuccess(true);
                event.setStrMsg(result.getString("msg"));
                // This log reads "msg" through get(...).toString(), which needs the field to be
                // present in the reply.
                Log.i("aaaa", "====strmsg:"+result.get("msg").toString());
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // A transport failure reports the HTTP reason phrase and leaves the data unset.
                event.setStrMsg(response.message());
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);

            }
        };
        HttpUtil.httpPostGetData(request,callBack);

    }

    /**
     * 邀请加群信息处理
     */
    @Override
    public void requestIsInviteGroup(String strRequest, int user_id, int group_id, int itype, int msgId) {
        // Answers an invitation to join a group: itype holds the user's choice, and msgId names
        // the invitation message.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getIsInviteGroup());
        request.addParam("user_id", String.valueOf(user_id));
        request.addParam("group_id", String.valueOf(group_id));
        request.addParam("itype", String.valueOf(itype));
        // Same field name and text form as msgId in requestIsAddGrrop, so both replies go to
        // matching server fields.
        request.addParam("msgId",String.valueOf(msgId));
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject result = JSON.parseObject(body);
                event.setStrMsg(result.getString("msg"));
                // Success is set as soon as the reply parses, whatever the server says inside it.
                event.setIsSuccess(true);
                EventBus.getInstance().getNetworkBus().post(event);    // 发送网络请求结果
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setStrMsg(response.message());
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);

    }

    /**
     * 群设置内成员请求
     * @param strRequest 请求下标
     * @param hx_id 群ID组
     * @param user_id 用户ID
     */
    @Override
    public void requestGroupSetting(String strRequest,String hx_id,int user_id) {
        // Loads the member data behind the group settings screen; the hx_id text is sent under
        // hx_ids.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequest);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getGroupPersonUrl());
        request.addParam("hx_ids",hx_id);
        request.addParam("user_id",String.valueOf(user_id));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Only the group list inside the entity is posted as data, not the entity itself.
                SelectGroupEntity selectGroupEntity = gson.fromJson(body,SelectGroupEntity.class);
                event.setIsSuccess(true);
                event.setStrMsg(selectGroupEntity.getMsg());
                // Subscribers receive whatever type getGroup_list returns, so their casts must
                // match it rather than SelectGroupEntity.
                event.setData(selectGroupEntity.getGroup_list());
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // HTTP failures post the reason phrase with no data, as in the other request
                // methods.
                event.setStrMsg(response.message());
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request,callBack);

    }

    /**
     * Builds an id-to-profile map for groups and the current user, then writes the whole
     * accumulated map to a file.
     */
    private void inputContacts() {
        for (int i = 0; i < groupList.size(); i++) {
            GroupEnity.GroupList group = groupList.get(i);
            Map<String, String> map;
            // A missing head image is stored as an empty string, so readers of the map never get a
            // null picture.
            String str_pic = group.getHead_img();
            map = new HashMap<>();
            map.put("uname", group.getTitle());
            map.put("user_pic", str_pic == null ? "" : str_pic);
            // The id is made text by concatenation, so a numeric id 1001 becomes the key "1001".
            map_contacts.put(group.getHx_group_id()+"", map);
            }
        // This loop runs after the groupList loop, so a group found in both lists keeps the values
        // from myGroupLists.
        for (int i = 0; i < myGroupLists.size(); i++) {
            GroupEnity.MyGroupList myGroup = myGroupLists.get(i);
            Map<String, String> map;
            String str_pic = myGroup.getHead_img();
            map = new HashMap<>();
            map.put("uname", myGroup.getTitle());
            map.put("user_pic", str_pic == null ? "" : str_pic);
            map_contacts.put(myGroup.getHx_group_id()+"", map);
        }

        // Assigns the field, not a local map, so the current user's entry replaces the previous
        // one each time this runs.
        map = new HashMap<>();
        map.put("uname", MyApplication.getMYNAME());
        // An absent icon is stored as an empty string, matching the group entries.
        map.put("user_pic", MyApplication.getMYICON() == null ? "" : MyApplication.getMYICON());
        // The current user is keyed by user name, not by a group id, and sits in the same map as
        // the groups.
        map_contacts.put(MyApplication.getUserName(), map);
        // Writes the complete map, old entries included, as an object named "group" at the root of
        // external storage.
        FileUtil.saveObjectToFile(Environment.getExternalStorageDirectory().toString(), "group", map_contacts);

    }
}
