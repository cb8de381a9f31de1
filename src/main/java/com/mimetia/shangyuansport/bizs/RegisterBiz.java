/*
 * Sends account requests (registration, requesting and checking a verification code, two kinds of
 * password change, and phone and email binding) to the server and delivers each outcome as a
 * NetworkEvent on the network bus. Every method follows one pattern: build a new event tagged with
 * the caller's request code, add form parameters to a request for a method-specific URL, and give
 * HttpUtil a callback that reads the JSON reply with fastjson and posts the filled-in event. The
 * replies are read for their success flag and msg text; getCode alone also passes on a value, the
 * codenum field.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.norbenix.utils.Md5Util;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IRegister;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

public class RegisterBiz implements IRegister {

    private Gson gson = new Gson();

    /**
     * Registers a new user from the form values: the name goes out under the key username, and the
     * two passwords are sent as given under password and passwordtwo.
     */
    @Override
    public void register(String strRequestCode, final String sex, final String name, final String phone,
                         final String pwd, final String pwdok, String verification, final int city_id, final int at_city_id) {
        // Each call builds its own event, so separate requests do not share one; the request code
        // set next is what lets a subscriber match this event to the call.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.registerUrl());
        httpRequest.addParam("phone", phone);//number
        httpRequest.addParam("sex", sex);//sex
        httpRequest.addParam("username", name);
        httpRequest.addParam("password", pwd);
        httpRequest.addParam("passwordtwo", pwdok);
        httpRequest.addParam("code", verification);
        // The int city ids become decimal strings, so city_id 0 is sent as "0"; unlike the Integer
        // parameters in other methods, these cannot be null.
        httpRequest.addParam("city_id", "" + city_id);
        httpRequest.addParam("at_city_id", "" + at_city_id);
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // fastjson parses the body into a JSONObject, and only its success flag and msg
                // are read. Both branches set data to null, so subscribers learn the outcome only
                // from isSuccess and strMsg.
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                }
                // Posted after both branches so that a success and a server-reported failure reach
                // subscribers the same way; only the isSuccess flag tells them apart.
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                // Network or HTTP failure: the message is the fixed prefix plus the status code,
                // so status 500 gives the prefix followed by 500, and data stays null.
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        // The request goes out only here, after the callback that completes the event has been
        // built.
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    /**
     * Asks the server for a verification code for the phone. Besides the phone, the request
     * carries the device uuid held in the SettingValues singleton and a codeKey that
     * Md5Util.codeKey derives from the phone.
     */
    @Override
    public void getCode(String strRequestCode, String phone) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.appRegistGetCodeUrl());
        // Read at call time, so whatever uuid SettingValues holds at that moment is what gets
        // sent.
        String uuidStr = SettingValues.getInstance().uuid;
        httpRequest.addParam("uuid", uuidStr);
        httpRequest.addParam("phone", phone);//number
        httpRequest.addParam("codeKey", Md5Util.codeKey(phone));
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    // The only success path in this class that carries data: the reply's codenum
                    // field, as a String, becomes the event data, and a reply without that field
                    // gives null data.
                    event.setData(jsonObject.getString("codenum"));
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    /**
     * Checks a verification code on its own. Only the code is sent, and the result comes back
     * through isSuccess and msg alone.
     */
    @Override
    public void checkCode(String strRequestCode, String code) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        // The code goes out under the key code, the same key that register and the binding methods
        // use for the verification code.
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.checkCodeUrl());
        httpRequest.addParam("code", code);
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    /**
     * First of two updatePwd overloads, told apart by argument count. This one identifies the
     * account by phone and posts to URLUtil.updatePwd() with the keys password and passwordtwo.
     */
    @Override
    public void updatePwd(String strRequestCode, String phone, String et_pwd, String et_pwd_ok) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.updatePwd());
        httpRequest.addParam("phone", phone);//number
        httpRequest.addParam("password", et_pwd);
        httpRequest.addParam("passwordtwo", et_pwd_ok);
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    /**
     * Second overload, for a known user: sends userId, the old password and the new password
     * twice, under oldpassword, password and passwordagain, to URLUtil.updatePwdUrl(). Choosing
     * the wrong overload sends different keys to a different URL.
     */
    @Override
    public void updatePwd(String strRequestCode, String userId, String oldPwd, String newPwd, String newPwd2) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.updatePwdUrl());
        httpRequest.addParam("userId", userId);// 用户id
        httpRequest.addParam("oldpassword", oldPwd);//原密码
        httpRequest.addParam("password", newPwd);// 新密码
        httpRequest.addParam("passwordagain", newPwd2); // 再次输入新密码
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    /**
     * 首次绑定手机
     *
     * @param userId
     * @param phone
     * @param code
     * @param password
     */
    @Override
    public void firstBindPhone(String strRequestCode, int userId, String phone, String code, String password) {
        // Same request-and-callback pattern as the methods above. The int userId is converted to
        // text, so 42 becomes "42", and a password is sent along with the phone and code.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.firstBindPhoneURL());
        httpRequest.addParam("userId", "" + userId);// 用户id
        httpRequest.addParam("phone", phone);//手机号
        httpRequest.addParam("code", code);//验证码
        httpRequest.addParam("password", password); // 密码
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    /**
     * 更换手机
     *
     * @param userId
     * @param phone
     * @param code
     */
    @Override
    public void changeBindSJ(String strRequestCode, int userId, String phone, String code) {
        // Like firstBindPhone but without a password: only userId, the new phone and the code are
        // sent, to the change-binding URL.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.changeBindPhoneURL());
        httpRequest.addParam("userId", "" + userId);// 用户id
        httpRequest.addParam("phone", phone);//手机号
        httpRequest.addParam("code", code);//验证码
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }

    /**
     * 邮箱绑定
     *
     * @param userId
     * @param email
     * @param code
     */
    @Override
    public void emailbinding(String strRequestCode, int userId, String email, String code) {
        // Same pattern for email binding. The reply's msg is passed through unchanged in both
        // branches, so any text shown to the user comes from the server.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest httpRequest = new HttpUtil.HttpRequest(URLUtil.emailbindingURL());
        httpRequest.addParam("userId", "" + userId);// 用户id
        httpRequest.addParam("email", email);//邮箱
        httpRequest.addParam("code", code);//验证码
        OkHttpCallBack okHttpCallBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                    event.setStrMsg(jsonObject.getString("msg"));
                    event.setData(null);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(jsonObject.getString("msg"));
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
        HttpUtil.httpPostGetData(httpRequest, okHttpCallBack);
    }
}
