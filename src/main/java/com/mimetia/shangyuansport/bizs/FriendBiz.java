/*
 * Wraps the friend-related server calls: recommended friends, sending a friend application, the
 * friend list, nearby users, isAddFriend with a type and a message id, and searching by user id.
 * Each public method builds a NetworkEvent tagged with the caller's request code and fills an
 * HttpUtil request. An OkHttpCallBack then posts that same event on the network bus from whichever
 * callback runs. Most success callbacks here mark the event successful without reading the body's
 * success flag, and most failures carry the response's own status message. A private helper,
 * inputContacts, turns the friendList field into a name-and-avatar map keyed by each friend's hx
 * id and writes it to external storage.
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
import com.mimetia.shangyuansport.bizInterfaces.IFriend;
import com.mimetia.shangyuansport.entities.FriendsEntity;
import com.mimetia.shangyuansport.entities.HxEntity;
import com.mimetia.shangyuansport.entities.NearByFriendEntity;
import com.mimetia.shangyuansport.entities.RecoomenFriendEntity;
import com.mimetia.shangyuansport.entities.SeachFriendEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendBiz implements IFriend {
    /**
     * Shared by every callback in this class to parse replies.
     */
    Gson gson = new Gson();
    HxEntity hxEntity;
    /**
     * A scratch map that inputContacts reassigns for each entry; making a new one per entry keeps
     * entries from sharing one map.
     */
    HashMap<String, String> map;
    /**
     * Grows across calls to inputContacts. Keys written earlier stay until the same key is written
     * again, and the whole map is saved each time.
     */
    HashMap<String, Map<String, String>> map_contacts = new HashMap<>();
    /**
     * Read by inputContacts, which needs this field to hold a list before it runs.
     */
    List<FriendsEntity.Friend> friendList;

    @Override
    public void recommendFriend(final String strRequestCode, int userId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getRecommentdFriendURL());
        request.addParam("user_id", String.valueOf(userId));
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // Response.message() is the HTTP status message, not text from the server's JSON.
                event.setStrMsg(response.message());
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                RecoomenFriendEntity rfEntity = gson.fromJson(body, RecoomenFriendEntity.class);
                // Any completed reply counts as success, and only the friends list, not the whole
                // entity, becomes the data.
                event.setData(rfEntity.getFriends());
                event.setStrMsg(rfEntity.getMsg());
                event.setIsSuccess(true);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void applyAddFriend(final String strRequestCode, int one_user_id, int two_user_id, String description) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getApplyFriendUlr());
        request.addParam("one_user_id", String.valueOf(one_user_id));
        request.addParam("two_user_id", String.valueOf(two_user_id));
        Log.i("aaaa", "==one" + one_user_id + "two==" + two_user_id);
        request.addParam("description", description);

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Success depends on which callback the HTTP layer invokes and on the body's
                // success flag when present, and the message is fixed.
                JSONObject result = JSON.parseObject(body);
                // Worked cases: a body with "success":false gives failure. A body with
                // "success":true gives success, and so does a body with no success key, because ok
                // is then null. A null parse result is handled the same way as a missing key.
                Boolean ok = result == null ? null : result.getBoolean("success");
                if (ok != null && !ok) {
                    event.setIsSuccess(false);
                    event.setStrMsg("申请添加好友失败");
                } else {
                    event.setIsSuccess(true);
                    event.setStrMsg("申请添加好友成功");
                }
                EventBus.getInstance().getNetworkBus().post(event);

            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);

                event.setIsSuccess(false);
                event.setStrMsg("申请添加好友失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }


    @Override
    public void friendList(final String strRequestCode, int user_id, int page_no, int pageSize) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getMyFriendListUrl());
        request.addParam("user_id", String.valueOf(user_id));
        request.addParam("page_no", String.valueOf(page_no));
        // The page size is sent under the key "pageSize", while the page number uses the
        // underscore style "page_no".
        request.addParam("pageSize", String.valueOf(pageSize));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                FriendsEntity friendsEntity = gson.fromJson(body, FriendsEntity.class);
                // Success is set without checking the body, and the data is the friend list alone.
                event.setIsSuccess(true);
                event.setStrMsg(friendsEntity.getMsg());
                event.setData(friendsEntity.getFriend_list());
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
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void nearbyFriend(final String strRequestCode, double longitude, double latitude, int sex, int user_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getNearByFriend());
        // String.valueOf on a double gives Java's decimal form, so 118.5 goes out as "118.5".
        request.addParam("longitude", String.valueOf(longitude));
        request.addParam("latitude", String.valueOf(latitude));
        request.addParam("user_id", String.valueOf(user_id));
        // A sex of 0 leaves the key out: sex 0 sends only longitude, latitude and user_id, while
        // sex 1 adds "sex"="1".
        if (sex != 0) {
            request.addParam("sex", String.valueOf(sex));
        }

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                NearByFriendEntity nearByFriendEntity = gson.fromJson(body, NearByFriendEntity.class);
                event.setIsSuccess(true);
                event.setStrMsg(nearByFriendEntity.getMsg());
                event.setData(nearByFriendEntity.getUsers());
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
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void isAddFriend(final String strRequestCode, int one_user_id, int two_user_id, int itype, int msgId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getIsApplyFriendUrl());
        request.addParam("one_user_id", String.valueOf(one_user_id));
        request.addParam("two_user_id", String.valueOf(two_user_id));
        request.addParam("itype", String.valueOf(itype));
        request.addParam("msgId", String.valueOf(msgId));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject result = JSON.parseObject(body);

                // Only msg is read from the reply; its success value is not checked and no data is
                // attached.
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
        HttpUtil.httpPostGetData(request, callBack);

    }

    @Override
    public void seachFriend(final String strRequestCode, String user_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getSearchFriendUrl());
        // This request uses the key "userId", where the other methods use "user_id", and the
        // String id is passed as it is.
        request.addParam("userId", user_id);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                SeachFriendEntity sFriend = gson.fromJson(body, SeachFriendEntity.class);
                if (sFriend.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setStrMsg(sFriend.getMsg());
                    event.setData(sFriend);
                } else {
                    event.setIsSuccess(false);
                    // On a refusal the data is left unset rather than cleared to null.
                    event.setStrMsg(sFriend.getMsg());
                }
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
        HttpUtil.httpPostGetData(request, callBack);
    }

    // Saves the friends' names and avatars, plus the own user's, keyed by IM id, to external storage.
    private void inputContacts() {
        // Each friend gets its own inner map holding the username and head image, with a null
        // image stored as an empty string; the outer key is the hx id as text.
        for (int i = 0; i < friendList.size(); i++) {
            FriendsEntity.Friend friend = friendList.get(i);
            String str_pic = friend.getHead_img();
            map = new HashMap<>();
            map.put("uname", friend.getUsername());
            map.put("user_pic", str_pic == null ? "" : str_pic);
            map_contacts.put(String.valueOf(friend.getHx_id()), map);
        }
        // The user's own entry is added after the loop, keyed by MyApplication.getUserName(), so
        // it replaces any friend entry stored under the same key.
        map = new HashMap<>();
        map.put("uname", MyApplication.getMYNAME());
        map.put("user_pic", MyApplication.getMYICON() == null ? "" : MyApplication.getMYICON());
        map_contacts.put(MyApplication.getUserName(), map);
        // The whole accumulated map is written under the name "contacts" in the external storage
        // root.
        FileUtil.saveObjectToFile(Environment.getExternalStorageDirectory().toString(), "contacts", map_contacts);
    }
}
