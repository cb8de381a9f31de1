/*
 * Sends user-profile requests to the server and reports each result asynchronously rather than
 * returning it. Each public method builds either a form request (HttpUtil.HttpRequest with
 * addParam) or a multipart request (HttpUtil.HttpUploadRequest with addHeaderParam and optional
 * files), then attaches an anonymous callback. On success or failure, that callback fills in a
 * NetworkEvent tagged with the caller's request code and posts it on EventBus's network bus, where
 * subscribers tell replies apart by that code. Replies are parsed either by the shared Gson
 * instance into entity classes or by fastjson into a JSONObject read for "success" and "msg".
 * updateUserPosition is the one method that posts nothing.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.norbenix.utils.StringUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.entities.AuthInfoEntity;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;
import com.mimetia.shangyuansport.entities.MyInfoEntity;
import com.mimetia.shangyuansport.entities.UpdateInfoEntity;
import com.mimetia.shangyuansport.entities.UserInfoEntity;
import com.mimetia.shangyuansport.entities.UserInfoYueEntity;
import com.mimetia.shangyuansport.entities.UserSkillEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.events.RefreshUserEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.ArrayList;

/**
 * 用户信息
 */
public class UserInfoBiz implements IUserInfo {
    /**
     * One Gson instance, created in the constructor, is reused by every Gson-parsing callback in
     * this class. The callbacks reach it through the enclosing instance.
     */
    private Gson gson;

    public UserInfoBiz() {
        gson = new Gson();
    }

    @Override
    public void userInfo(String strRequestCode, Integer userId) {
        // The event is final so the anonymous callback can capture it. The request code is set
        // before the request goes out, so whichever callback fires posts an event the caller can
        // match.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpPostMedth = new HttpUtil.HttpRequest(URLUtil.userInfoUrl());
        // The Integer is turned into text by string concatenation, so a null userId is sent as the
        // literal text "null" rather than failing here.
        httpPostMedth.addParam("userId", userId + "");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                UserInfoEntity entity = gson.fromJson(strData, UserInfoEntity.class);
                // Data is set only on success and cleared to null otherwise, so subscribers should
                // read getData only when isSuccess is true. On a server-side failure, the server's
                // msg becomes the event message.
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                // Exactly one event is posted per reply, and the same event object is filled by
                // whichever of onSuccess or onFailure runs.
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // The message is the fixed prefix followed by the HTTP status. For example, a 500
                // reply yields the prefix immediately followed by "500", with no separator.
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(httpPostMedth, callBack);
    }

    @Override
    public void userInfoYue(String strRequestCode, Integer userId, Integer friendUserId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpPostMedth = new HttpUtil.HttpRequest(URLUtil.userInfoYueUrl());
        httpPostMedth.addParam("userId", userId + "");
        // friendUserId goes through the same concatenation as userId, so a null value is sent as
        // the text "null".
        httpPostMedth.addParam("friendUserId", friendUserId + "");
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                // Same flow as userInfo, but the reply is parsed into UserInfoYueEntity and the
                // request carries both user ids.
                UserInfoYueEntity entity = gson.fromJson(strData, UserInfoYueEntity.class);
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
        HttpUtil.httpPostGetData(httpPostMedth, callBack);
    }

    @Override
    public void getMyInfoDetail(String strRequestCode, int userId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpPostMedth = new HttpUtil.HttpRequest(URLUtil.myUserInfoUrl());
        httpPostMedth.addParam("userId", userId + "");
        // This method uses the plain HttpUtil.CallBack interface instead of OkHttpCallBack, so
        // there is no base-class onSuccess or onFailure to call first. Only the two overridden
        // methods run.
        HttpUtil.CallBack callBack = new HttpUtil.CallBack() {
            @Override
            public void onSuccess(String strData) {
                // The reply is parsed into MyInfoEntity. If the body is not valid JSON for that
                // class, Gson throws inside the callback and no event is posted.
                MyInfoEntity entity = gson.fromJson(strData, MyInfoEntity.class);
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
                event.setIsSuccess(false);
                event.setData(null);
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(httpPostMedth, callBack);
    }

    @Override
    public void updateInfo(String strRequestCode, Integer userId, String name, Integer sex, Integer age, Integer homeCome, Integer currentCity, Integer height, double weight, String sportType, String favorite) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest httpPostMedth = new HttpUtil.HttpRequest(URLUtil.UpdateInfoUrl());
        httpPostMedth.addParam("userId", userId + "");
        // Text fields are omitted when StringUtil.isStringEmpty reports them empty, so an empty
        // name does not overwrite the stored username.
        if (!StringUtil.isStringEmpty(name)) {
            httpPostMedth.addParam("username", name);
        }
        if (sex != -1) {
            httpPostMedth.addParam("sex", sex + "");
        }
        if (age != -1) {
            httpPostMedth.addParam("age", age + "");
        }
        if (homeCome != -1) {
            // The parameter is renamed on the wire. homeCome is sent under "city" and currentCity
            // under "at_city_id", so a value of 12 for currentCity is sent as at_city_id=12.
            httpPostMedth.addParam("city", homeCome + "");
        }
        if (currentCity != -1) {
            httpPostMedth.addParam("at_city_id", currentCity + "");
        }
        if (height != -1) {
            httpPostMedth.addParam("height", height + "");
        }
        // Weight is a double compared against -1, so only exactly -1.0 skips it. A value of 65.5
        // is sent as "65.5", and 70 is sent as "70.0" because of double-to-string conversion.
        if (weight != -1) {
            httpPostMedth.addParam("weight", weight + "");
        }
        if (!StringUtil.isStringEmpty(sportType)) {
            httpPostMedth.addParam("sports_type", sportType);
        }
        if (!StringUtil.isStringEmpty(favorite)) {
            // favorite is sent under the key accept_type, the same key that updateYZStats sends.
            httpPostMedth.addParam("accept_type", favorite);
        }

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                UpdateInfoEntity entity = gson.fromJson(strData, UpdateInfoEntity.class);
                // On success the server's msg is copied too, unlike the read methods, which set a
                // message only on failure. A RefreshUserEvent is posted on the same bus before the
                // result event, so refresh listeners run their handling first.
                if (entity.isSuccess()) {
                    event.setData(entity);
                    event.setStrMsg(entity.getMsg());
                    event.setIsSuccess(true);
                    // 状态发生变化，需要通知处理
                    EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
                } else {
                    event.setIsSuccess(false);
                    event.setData(null);
                    event.setStrMsg(entity.getMsg());
                }
                // This result event is posted in every success-branch outcome, after the
                // RefreshUserEvent when the update succeeded.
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
        HttpUtil.httpPostGetData(httpPostMedth, callBack);
    }

    @Override
    public void authCoachInfo(String strRequestCode, int userId, String accountNum, String accountBank, String cardHolder, String sport, ArrayList<String> listUrls) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpUploadRequest uploadMethod = new HttpUtil.HttpUploadRequest(URLUtil.getAuthCoachUrl());
        uploadMethod.addHeaderParam("userId", userId + "");
        uploadMethod.addHeaderParam("accountNum", accountNum);
        uploadMethod.addHeaderParam("accountBank", accountBank);
        uploadMethod.addHeaderParam("cardHolder", cardHolder);
        uploadMethod.addHeaderParam("sport", sport);

        // listUrls must not be null because size() is called on it. An empty list sends the form
        // with no file part, while a list of two paths attaches two Files under the single part
        // name "file".
        if (listUrls.size() != 0) {
            ArrayList<File> listFiles = new ArrayList<>();
            for (String strUrl : listUrls) {
                listFiles.add(new File(strUrl));
            }
            uploadMethod.addUploadFile("file", listFiles);
        }
        OkHttpCallBack callback = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                JSONObject jsonObject = JSON.parseObject(strData);
                // getBoolean yields a Boolean that the if unboxes, so the reply must contain a
                // "success" field. The outcome then depends only on that field.
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                } else {
                    event.setIsSuccess(false);
                }
                // msg is copied for both outcomes, so subscribers get the server's text on success
                // as well as on failure.
                event.setStrMsg(jsonObject.getString("msg"));
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // Transport failures report a fixed message without the HTTP status code, and data
                // is left as the event's default.
                event.setStrMsg("发布失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.uploadFiles(uploadMethod, callback);
    }

    @Override
    public void updateHeadSign(String strRequesetCode, int userId, String signature, ArrayList<String> listUrls) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequesetCode);
        HttpUtil.HttpUploadRequest uploadMethod = new HttpUtil.HttpUploadRequest(URLUtil.updateUserAvatarOrSignature());
        uploadMethod.addHeaderParam("userId", userId + "");
        // The signature is sent only when non-empty, so an avatar-only update does not clear the
        // stored signature.
        if (!StringUtil.isStringEmpty(signature)) {
            uploadMethod.addHeaderParam("signature", signature);
        }
        // A null list means no avatar file is sent. A non-null list must hold at least one path,
        // because only element 0 is read and any further paths are ignored.
        if (listUrls != null) {
            ArrayList<File> listFiles = new ArrayList<>();
            listFiles.add(new File(listUrls.get(0)));
            uploadMethod.addUploadFile("file", listFiles);
        }
        OkHttpCallBack callback = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                JSONObject jsonObject = JSON.parseObject(strData);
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
                event.setStrMsg("发布失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.uploadFiles(uploadMethod, callback);
    }

    @Override
    public void updateUserID(String strRequesetCode, int userId, String userName, String IDNum, ArrayList<String> listUrls) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequesetCode);

        HttpUtil.HttpUploadRequest uploadMethod = new HttpUtil.HttpUploadRequest(URLUtil.updateUserIDUrl());
        // Real name and card number are sent as header params on the multipart request, together
        // with the user id.
        uploadMethod.addHeaderParam("userId", userId + "");
        uploadMethod.addHeaderParam("realName", userName);
        uploadMethod.addHeaderParam("cardNum", IDNum);
        ArrayList<File> listFiles = new ArrayList<>();
        // listUrls is required to be non-null and non-empty here. Only its first path is uploaded,
        // under the part name "file".
        listFiles.add(new File(listUrls.get(0)));
        uploadMethod.addUploadFile("file", listFiles);
        OkHttpCallBack callback = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                JSONObject jsonObject = JSON.parseObject(strData);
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
                event.setStrMsg("发布失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.uploadFiles(uploadMethod, callback);
    }

    @Override
    public void getCheckInfo(String strRequesetCode, int userId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequesetCode);

        HttpUtil.HttpRequest httpPostMedth = new HttpUtil.HttpRequest(URLUtil.getCheckinfoUrl());
        httpPostMedth.addParam("userId", userId + "");
        // Like getMyInfoDetail, this uses HttpUtil.CallBack directly. The reply is parsed into
        // AuthInfoEntity and carried in the event on success.
        HttpUtil.CallBack callBack = new HttpUtil.CallBack() {
            @Override
            public void onSuccess(String strData) {
                AuthInfoEntity entity = gson.fromJson(strData, AuthInfoEntity.class);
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
                event.setIsSuccess(false);
                event.setData(null);
                event.setStrMsg("网络错误" + response.code());
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(httpPostMedth, callBack);
    }

    @Override
    public void getCoachInfo(String strRequesetCode, int userId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequesetCode);

        HttpUtil.HttpRequest method = new HttpUtil.HttpRequest(URLUtil.getCoachInfoUrl());
        // The id is sent under "coachUserId" instead of "userId", so the same user id names the
        // coach whose details are requested.
        method.addParam("coachUserId", userId + "");
        OkHttpCallBack callback = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                // The parsed CoachInfoEntity becomes the event data on success. On a server-side
                // failure, the data is cleared and the server's msg is used.
                CoachInfoEntity entity = gson.fromJson(strData, CoachInfoEntity.class);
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
                // On transport failure, only the flag and a fixed message are set, and getData is
                // not reset in this branch.
                event.setStrMsg("发布失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(method, callback);
    }

    @Override
    public void getUserSkill(String strRequestCode, int userId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest method = new HttpUtil.HttpRequest(URLUtil.getUserSkillURL());
        method.addParam("userId", userId + "");
        OkHttpCallBack callback = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                // The reply is parsed into UserSkillEntity and handled the same way as the other
                // Gson-based reads.
                UserSkillEntity entity = gson.fromJson(strData, UserSkillEntity.class);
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
                // Transport failures report a fixed text, and the status code is not included.
                event.setStrMsg("获取失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(method, callback);
    }

    @Override
    public void updateUserSkill(String strRequestCode, int userId, int itype, String killvalue) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest method = new HttpUtil.HttpRequest(URLUtil.updateUserSkillURL());
        // All three values are sent as form params. itype is converted to text, and killvalue is
        // passed unchanged, so a null killvalue is handed to addParam as null.
        method.addParam("userId", userId + "");
        method.addParam("itype", itype + "");
        method.addParam("killvalue", killvalue);
        OkHttpCallBack callback = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                JSONObject jsonObject = JSON.parseObject(strData);
                // The success flag is taken straight from the reply's "success" field, and msg is
                // copied whatever the outcome.
                event.setIsSuccess(jsonObject.getBoolean("success"));
                event.setStrMsg(jsonObject.getString("msg"));
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                event.setStrMsg("获取失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(method, callback);
    }

    @Override
    public void updateUserPosition(int userId, double oplongitude, double oplatitude) {
        // No request code and no NetworkEvent are involved, so callers receive no reply for this
        // request. Longitude and latitude are sent as their default double text, for example 120.5
        // becomes "120.5".
        HttpUtil.HttpRequest method = new HttpUtil.HttpRequest(URLUtil.updateUserPositionURL());
        method.addParam("userId", userId + "");
        method.addParam("oplongitude", oplongitude + "");
        method.addParam("oplatitude", oplatitude + "");
        OkHttpCallBack callback = new OkHttpCallBack() {
            // Every OkHttpCallBack hook is overridden, including start, connection error and
            // progress, and none of them calls the base class. No hook here produces any
            // notification.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String strData) {
                JSON.parseObject(strData);
            }

            @Override
            public void onFailure(Response response) {

            }

            @Override
            public void onConnctError() {

            }

            @Override
            public void onProgress(long curSize, long fileSize) {

            }
        };
        HttpUtil.httpPostGetData(method, callback);
    }

    @Override
    public void updateYZStats(String strRequestCode, int stats, int userId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        // The status value is sent under the header param "accept_type" through the multipart
        // upload path, with no file attached. This is the same key that updateInfo uses for
        // favorite.
        HttpUtil.HttpUploadRequest uploadMethod = new HttpUtil.HttpUploadRequest(URLUtil.updateYZStatsURL());
        uploadMethod.addHeaderParam("accept_type", stats + "");
        uploadMethod.addHeaderParam("userId", userId + "");
        OkHttpCallBack callback = new OkHttpCallBack() {
            @Override
            public void onSuccess(String strData) {
                super.onSuccess(strData);
                JSONObject jsonObject = JSON.parseObject(strData);
                // The reply is read the same way as the other upload methods: the "success" field
                // must be present, and msg is copied for both outcomes.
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
                event.setStrMsg("发布失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.uploadFiles(uploadMethod, callback);
    }

}
