/*
 * Publishes an activity. createActivity packs the caller's activity fields and any local image
 * paths into one multipart upload request and hands it to HttpUtil.uploadFiles. The reply becomes
 * a NetworkEvent posted on the shared network bus. The event is created before the request and
 * captured by the callback, so whichever callback runs posts that same event with the caller's
 * request code.
 */
package com.mimetia.shangyuansport.bizs;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.mimetia.shangyuansport.bizInterfaces.IActivity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityBiz implements IActivity {
    @Override
    public void createActivity(final String strRequesetCode, String user_id, String itype, String startTime, String position, String title, String lat, String lng, String actiondes, String money, String jiezhiTime, String renshu, List<String> uriList, final int needPhone, final String endTime, final String cityId) {
        // Created first so the anonymous callback can capture it, which lets strRequesetCode
        // travel back with the result.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequesetCode);
        HttpUtil.HttpUploadRequest uploadRequest = new HttpUtil.HttpUploadRequest(URLUtil.getReleaseActivityURL());
        uploadRequest.addHeaderParam("user_id", user_id);
        uploadRequest.addHeaderParam("itype", itype);
        uploadRequest.addHeaderParam("activity_time", startTime);
        uploadRequest.addHeaderParam("position", position);
        uploadRequest.addHeaderParam("title", title);
        uploadRequest.addHeaderParam("content", actiondes);
        uploadRequest.addHeaderParam("cost", money);
        uploadRequest.addHeaderParam("deadline_time", jiezhiTime);
        uploadRequest.addHeaderParam("max_num", renshu);
        // Every value is sent as a string, so the int needPhone is turned into text: 1 goes out as
        // "1".
        uploadRequest.addHeaderParam("is_need_phone", "" + needPhone);
        uploadRequest.addHeaderParam("longitude", lng);
        uploadRequest.addHeaderParam("latitude", lat);
        uploadRequest.addHeaderParam("end_time", endTime);
        uploadRequest.addHeaderParam("city_id", "" + cityId);
        // A null list adds no file part, but an empty list still calls addUploadFile with no
        // files. Each path, for example one image path, becomes one File, and all of them share
        // the part name "file".
        if (uriList != null) {
            int size = uriList.size();
            Log.i("ActivityBiz", "size=" + size);
            ArrayList<File> fileList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                fileList.add(new File(uriList.get(i)));
            }
            uploadRequest.addUploadFile("file", fileList);
        }

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject jsonObject = JSONObject.parseObject(body);
                // The server's success flag decides the event's flag, and the msg from the body is
                // copied in both branches.
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                } else {
                    event.setIsSuccess(false);
                }
                event.setStrMsg(jsonObject.getString("msg"));
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // When the failure callback runs, the message is a fixed text and nothing is read
                // from the response.
                event.setStrMsg("发布失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.uploadFiles(uploadRequest, callBack);
    }
}
