/*
 * Fetches a user's message data from the server and deletes messages, reporting results as a
 * NetworkEvent posted to the EventBus network bus instead of returning them. Each method creates
 * its own event tagged with the caller's request code. It fills an HttpUtil.HttpRequest with text
 * parameters and hands it, together with an OkHttpCallBack, to HttpUtil.httpPostGetData. The
 * callback later completes the event and posts it. Two replies are read field by field with
 * fastjson, and two are mapped whole through the shared Gson instance.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IMessage;
import com.mimetia.shangyuansport.entities.MessageEntity;
import com.mimetia.shangyuansport.entities.SysMsgEntity;
import com.mimetia.shangyuansport.entities.YZMsgEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class MessageBiz implements IMessage {
    /**
     * Used only by the Gson-based callbacks of querySysMsg and queryYZMsg; the other two methods
     * parse with fastjson instead.
     */
    Gson gson = new Gson();

    @Override
    public void queryNoReadeMsg(final String strRequsetCode, final int user_id) {
        // A new event per call, declared final so the anonymous callback can fill it later; the
        // request code set next stays on it in both the success and the failure path.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequsetCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getNoReadeMsg());
        // The id is sent as text, e.g. user_id 42 becomes the parameter value "42".
        request.addParam("user_id", String.valueOf(user_id));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The body is read field by field rather than mapped, so only the integer fields
                // system and yue reach the MessageEntity and anything else in the reply is
                // ignored.
                JSONObject result = JSONObject.parseObject(body);
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setSystem(result.getInteger("system"));
                messageEntity.setYue(result.getInteger("yue"));
                // Success here means only that the callback reached onSuccess; no status field in
                // the body is checked before the event is marked successful.
                event.setIsSuccess(true);
                event.setData(messageEntity);
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // On failure the event carries the OkHttp response's status message and no data.
                event.setStrMsg(response.message());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override
    public void querySysMsg(final String strRequestCode, final int user_id, int beginIndex, int resultSize) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getSysMsg());
        request.addParam("user_id", String.valueOf(user_id));
        // beginIndex and resultSize go to the server as given, e.g. 0 and 20 are sent as "0" and
        // "20"; paging bounds are not checked here.
        request.addParam("beginIndex", String.valueOf(beginIndex));
        request.addParam("resultSize", String.valueOf(resultSize));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Unlike queryNoReadeMsg, the whole body is mapped onto SysMsgEntity, and the
                // event gets the entity's msg plus the value of getSystem() rather than the entity
                // itself.
                SysMsgEntity sysMsgEntity = gson.fromJson(body, SysMsgEntity.class);
                event.setIsSuccess(true);
                event.setStrMsg(sysMsgEntity.getMsg());
                event.setData(sysMsgEntity.getSystem());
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
    public void queryYZMsg(final String strRequestCode, final int user_id, int beginIndex, int resultSize) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getYZMsg());
        request.addParam("user_id", String.valueOf(user_id));
        request.addParam("beginIndex",String.valueOf(beginIndex));
        request.addParam("resultSize",String.valueOf(resultSize));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Only getYue() goes into the event; strMsg is not set on success, so it keeps
                // whatever a new NetworkEvent starts with.
                YZMsgEntity msgEntity = gson.fromJson(body, YZMsgEntity.class);
                event.setIsSuccess(true);
                event.setData(msgEntity.getYue());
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
    public void requestDelMsg(String strRequestCode, int msg_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getDelMsg());
        // Deletion is keyed by the message id alone, sent as msgId; no user id is added to this
        // request.
        request.addParam("msgId",String.valueOf(msg_id));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Only the msg string of the reply is kept, and the event's data is never set
                // anywhere in this method.
                JSONObject result = JSONObject.parseObject(body);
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
}
