/*
 * Handles account sign-in, social-account sign-in and binding, password recovery by email, and
 * sign-out, all by posting form requests through HttpUtil.httpPostGetData with an OkHttpCallBack.
 * Results reach the rest of the app only as events on the EventBus network bus, mostly a
 * NetworkEvent tagged with the caller's request code. A successful login stores the returned user
 * map in the SettingValues singleton, sets MyApplication's name and icon, then logs in to the
 * Easemob chat service through loginHx, using the hx_id as both account and password. A rejected
 * login calls logout, which clears the stored user only if one is present.
 */
package com.mimetia.shangyuansport.bizs;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.norbenix.utils.HttpUtil.HttpRequest;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.bizInterfaces.ILogin;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.LoginEvent;
import com.mimetia.shangyuansport.events.LogoutEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.events.RefreshUserEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

public class LoginBiz implements ILogin{
	
	/**
	 * One Gson instance is shared by every login callback to turn the response body into a
	 * LoginEntity.
	 */
	private Gson gson = new Gson();

	/**
	 * Sends phone, password and xingeId to the login URL. The outcome arrives later as a
	 * NetworkEvent whose request string is strRequestCode, so a subscriber can tell which request
	 * it answers.
	 */
	@Override
	public void login(String strRequestCode, final String strID, final String strPsw,String xingeId) {
		// The event is built before the request and captured by both callbacks, so success and
		// failure post the same object with the same request code.
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.getLoginUrl());
		httpRequest.addParam("phone", strID);
		httpRequest.addParam("password", strPsw);
		httpRequest.addParam("xingeId", xingeId);
		OkHttpCallBack callBack = new OkHttpCallBack(){
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				LoginEntity entity = gson.fromJson(str, LoginEntity.class);
				if(entity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(entity.getMsg());
					event.setData(entity);
					// Keeps the user map, phone and password in SettingValues and saves them.
					// hx_id is assigned only after saveInstance runs.
					SettingValues.getInstance().setLoginUser(entity.getUsermap());
					SettingValues.getInstance().loginId = strID;
					SettingValues.getInstance().loginPassword = strPsw;
					SettingValues.getInstance().saveInstance();
					SettingValues.getInstance().hx_id = entity.getUsermap().getHx_id();
					MyApplication.setMYNAME(entity.getUsermap().getUsername());
					MyApplication.setMYICON(entity.getUsermap().getHead_img());
					//登陆环信
					loginHx(entity.getUsermap().getHx_id().toString(), entity.getUsermap().getHx_id().toString());
					// LoginEvent and RefreshUserEvent go out before the NetworkEvent at the end of
					// onSuccess, so their subscribers see the new user before the requesting
					// screen gets its result.
					EventBus.getInstance().getNetworkBus().post(new LoginEvent());
					EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
				}else{
					// logout acts only when a user is already stored. A rejected first login
					// therefore posts just the failed NetworkEvent and no LogoutEvent.
					logout();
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
				// The message is the fixed prefix plus the HTTP status, for example a 404 response
				// gives "网络错误404".
				event.setStrMsg("网络错误"+ response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * Silent re-login with saved credentials. It posts LoginEvent and RefreshUserEvent on success
	 * but never posts a NetworkEvent, so there is no request code to match.
	 */
	@Override
	public void autoLogin(final String strID, final String strPsw,String xingeId) {
		HttpRequest httpRequest = new HttpRequest(URLUtil.getLoginUrl());
		httpRequest.addParam("phone", strID);
		httpRequest.addParam("password", strPsw);
		httpRequest.addParam("xingeId", xingeId);
		OkHttpCallBack callBack = new OkHttpCallBack(){
			// These hooks, and onFailure below, are overridden with empty bodies and no super
			// call, so whatever OkHttpCallBack does there is skipped for this background request.
			@Override
			public void onStart() {
			}

			@Override
			public void onConnctError() {
			}

			@Override
			public void onSuccess(String str) {
				// Unlike login, super.onSuccess is not called here, and loginId, loginPassword and
				// hx_id in SettingValues are left as they were.
				LoginEntity entity = gson.fromJson(str, LoginEntity.class);
				if(entity.isSuccess()){
					SettingValues.getInstance().setLoginUser(entity.getUsermap());
					SettingValues.getInstance().saveInstance();
					MyApplication.setMYNAME(entity.getUsermap().getUsername());
					MyApplication.setMYICON(entity.getUsermap().getHead_img());
					//登陆环信
					loginHx(entity.getUsermap().getHx_id().toString(), entity.getUsermap().getHx_id().toString());
					//登陆成功！发送登陆成功和用户信息变更成功消息
					EventBus.getInstance().getNetworkBus().post(new LoginEvent());
					EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
				} else {
					// When the server rejects the stored credentials, the saved user is cleared
					// and a LogoutEvent follows.
					logout();
				}				
			}

			// A transport failure leaves the saved login untouched and reports nothing.
			@Override
			public void onFailure(Response response) {
				
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);		
	}

	/**
	 * Clears the saved user, signs the analytics profile off and announces the logout.
	 */
	@Override
	public void logout() {
		// The isLogined guard makes a second call a no-op, so neither the sign-off nor the
		// LogoutEvent repeats.
		if(SettingValues.getInstance().isLogined()){
			SettingValues.getInstance().setLoginUser(null);
			SettingValues.getInstance().saveInstance();

			// Signed off whatever the login type, which is still 0 after an auto-login.
			MobclickAgent.onProfileSignOff();

			// Posted only after the stored user has been cleared and saved, so LogoutEvent
			// subscribers already see the logged-out state.
			EventBus.getInstance().getNetworkBus().post(new LogoutEvent());
		}
	}

	/**
	 * Asks the server to start password recovery for the given email. Only the success flag and
	 * the server's msg are forwarded.
	 */
	@Override
	public void findPWDFromYXFirst(String strRequestCode, final String email) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.findPwdByEamilUrl());
		httpRequest.addParam("email", email);
		OkHttpCallBack callBack = new OkHttpCallBack(){

			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				JSONObject jsonObject = JSONObject.parseObject(str);
				// The response is read as a raw fastjson object instead of a LoginEntity, since
				// only "success" and "msg" are needed.
				boolean success = jsonObject.getBoolean("success");
				if(success){
					event.setIsSuccess(true);
					event.setStrMsg(jsonObject.getString("msg"));
					event.setData(null);
				}else{
					event.setIsSuccess(false);
					event.setStrMsg(jsonObject.getString("msg"));
					event.setData(null);
				}
				// Both branches carry the server's msg and null data. Only isSuccess tells them
				// apart.
				EventBus.getInstance().getNetworkBus().post(event);
			}

			@Override
			public void onFailure(Response response) {
				super.onFailure(response);
				event.setIsSuccess(false);
				event.setStrMsg("网络错误"+ response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);

	}

	/**
	 * QQ login by openid alone, sending the city ids and asojdoashidoas as xingeId. It follows the
	 * same success and failure path as login.
	 */
	@Override
	public void qqLogin(String strRequestCode, final String openid, int city_id, int at_city_id, String asojdoashidoas) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.getQQLoginURL());
		httpRequest.addParam("qq_openid", openid);
		// The int ids are sent as decimal text, for example 12 becomes "12".
		httpRequest.addParam("city_id", "" + city_id);
		httpRequest.addParam("at_city_id", "" + at_city_id);
		// The string concatenation turns a null asojdoashidoas into the text "null" instead of
		// leaving the parameter empty.
		httpRequest.addParam("xingeId", "" + asojdoashidoas);
		OkHttpCallBack callBack = new OkHttpCallBack(){
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				LoginEntity entity = gson.fromJson(str, LoginEntity.class);
				if(entity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(entity.getMsg());
					event.setData(entity);
					SettingValues.getInstance().setLoginUser(entity.getUsermap());
					// For social logins, loginId is the server's user id as text rather than a
					// phone number, and loginPassword is not changed. Here hx_id is set before
					// saveInstance.
					SettingValues.getInstance().loginId = entity.getUserid() + "";
					SettingValues.getInstance().hx_id = entity.getUsermap().getHx_id();
					SettingValues.getInstance().saveInstance();
					MyApplication.setMYNAME(entity.getUsermap().getUsername());
					MyApplication.setMYICON(entity.getUsermap().getHead_img());
					//登陆环信
					loginHx(entity.getUsermap().getHx_id().toString(), entity.getUsermap().getHx_id().toString());
					EventBus.getInstance().getNetworkBus().post(new LoginEvent());
					EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
				}else{
					logout();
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
				event.setStrMsg("网络错误"+ response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);		
	}

	/**
	 * QQ login that also sends username, sex, age and head_img, so the server receives profile
	 * data along with the openid. The response handling is identical to the shorter overload.
	 */
	@Override
	public void qqLogin(String strRequestCode, final String openid,
			String username, String sex, String age, int city_id, int at_city_id,
			String asojdoashidoas,String profile_image_url) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.getQQLoginURL());
		httpRequest.addParam("username", username);
		httpRequest.addParam("sex", sex);
		httpRequest.addParam("age", age);
		httpRequest.addParam("qq_openid", openid);
		httpRequest.addParam("city_id", "" + city_id);
		httpRequest.addParam("at_city_id", "" + at_city_id);
		httpRequest.addParam("xingeId", "" + asojdoashidoas);
		// The avatar URL is sent as head_img, the same key the entity's getHead_img reads back.
		httpRequest.addParam("head_img", profile_image_url);
		OkHttpCallBack callBack = new OkHttpCallBack(){
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				LoginEntity entity = gson.fromJson(str, LoginEntity.class);
				if(entity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(entity.getMsg());
					event.setData(entity);
					SettingValues.getInstance().setLoginUser(entity.getUsermap());
					SettingValues.getInstance().loginId = entity.getUserid() + "";
					SettingValues.getInstance().hx_id = entity.getUsermap().getHx_id();
					SettingValues.getInstance().saveInstance();
					MyApplication.setMYNAME(entity.getUsermap().getUsername());
					MyApplication.setMYICON(entity.getUsermap().getHead_img());
					//登陆环信
					loginHx(entity.getUsermap().getHx_id().toString(), entity.getUsermap().getHx_id().toString());
					EventBus.getInstance().getNetworkBus().post(new LoginEvent());
					EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
				}else{
					logout();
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
				event.setStrMsg("网络错误"+ response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
		
	}

	/**
	 * WeChat login by wx_openid, city ids and xingeId. Its result handling matches qqLogin.
	 */
	@Override
	public void weixinLogin(String strRequestCode, final String openid, int city_id, int at_city_id, String xingeId) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.getWXLoginURL());
		httpRequest.addParam("wx_openid", openid);
		httpRequest.addParam("city_id", "" + city_id);
		httpRequest.addParam("at_city_id", "" + at_city_id);
		// As with QQ, a null xingeId is sent as the text "null".
		httpRequest.addParam("xingeId", "" + xingeId);
		OkHttpCallBack callBack = new OkHttpCallBack(){
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				LoginEntity entity = gson.fromJson(str, LoginEntity.class);
				if(entity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(entity.getMsg());
					event.setData(entity);
					SettingValues.getInstance().setLoginUser(entity.getUsermap());
					SettingValues.getInstance().loginId = entity.getUserid() + "";
					SettingValues.getInstance().hx_id = entity.getUsermap().getHx_id();
					SettingValues.getInstance().saveInstance();
					MyApplication.setMYNAME(entity.getUsermap().getUsername());
					MyApplication.setMYICON(entity.getUsermap().getHead_img());
					//登陆环信
					loginHx(entity.getUsermap().getHx_id().toString(), entity.getUsermap().getHx_id().toString());
					EventBus.getInstance().getNetworkBus().post(new LoginEvent());
					EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
				}else{
					logout();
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
				event.setStrMsg("网络错误"+ response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);				
	}

	/**
	 * WeChat overload that also sends username, sex, age and head_img. Its parameter order differs
	 * from the other overloads, with xingeId before the profile fields.
	 */
	@Override
	public void weixinLogin(String strRequestCode, String openid, int city_id, int at_city_id, String xingeId, String username, String sex, String age, String head_img) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.getWXLoginURL());
		httpRequest.addParam("username", username);
		httpRequest.addParam("sex", sex);
		httpRequest.addParam("age", age);
		httpRequest.addParam("wx_openid", openid);
		httpRequest.addParam("city_id", "" + city_id);
		httpRequest.addParam("at_city_id", "" + at_city_id);
		httpRequest.addParam("xingeId", "" + xingeId);
		httpRequest.addParam("head_img", head_img);
		OkHttpCallBack callBack = new OkHttpCallBack(){
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				LoginEntity entity = gson.fromJson(str, LoginEntity.class);
				if(entity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(entity.getMsg());
					event.setData(entity);
					SettingValues.getInstance().setLoginUser(entity.getUsermap());
					SettingValues.getInstance().loginId = entity.getUserid() + "";
					SettingValues.getInstance().hx_id = entity.getUsermap().getHx_id();
					SettingValues.getInstance().saveInstance();
					MyApplication.setMYNAME(entity.getUsermap().getUsername());
					MyApplication.setMYICON(entity.getUsermap().getHead_img());
					//登陆环信
					loginHx(entity.getUsermap().getHx_id().toString(), entity.getUsermap().getHx_id().toString());
					EventBus.getInstance().getNetworkBus().post(new LoginEvent());
					EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
				}else{
					logout();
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
				event.setStrMsg("网络错误"+ response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * WeChat overload with profile fields but no head_img parameter.
	 */
	@Override
	public void weixinLogin(String strRequestCode, final String openid,
			String username, String sex, String age, int city_id,
			int at_city_id, String xingeId) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.getWXLoginURL());
		httpRequest.addParam("username", username);
		httpRequest.addParam("sex", sex);
		httpRequest.addParam("age", age);
		httpRequest.addParam("wx_openid", openid);
		httpRequest.addParam("city_id", "" + city_id);
		httpRequest.addParam("at_city_id", "" + at_city_id);
		httpRequest.addParam("xingeId", "" + xingeId);
		OkHttpCallBack callBack = new OkHttpCallBack(){
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				// As in the other social logins, a rejection clears any stored user through logout
				// before the failed NetworkEvent is posted.
				LoginEntity entity = gson.fromJson(str, LoginEntity.class);
				if(entity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(entity.getMsg());
					event.setData(entity);
					SettingValues.getInstance().setLoginUser(entity.getUsermap());
					SettingValues.getInstance().loginId = entity.getUserid() + "";
					SettingValues.getInstance().hx_id = entity.getUsermap().getHx_id();
					SettingValues.getInstance().saveInstance();
					MyApplication.setMYNAME(entity.getUsermap().getUsername());
					MyApplication.setMYICON(entity.getUsermap().getHead_img());
					//登陆环信
					loginHx(entity.getUsermap().getHx_id().toString(), entity.getUsermap().getHx_id().toString());
					EventBus.getInstance().getNetworkBus().post(new LoginEvent());
					EventBus.getInstance().getNetworkBus().post(new RefreshUserEvent());
				}else{
					logout();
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
				event.setStrMsg("网络错误"+ response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * 登陆环信
	 * @param currentUsername 账号
	 * @param currentPassword 密码
     */
	public void loginHx(final String currentUsername, String currentPassword){
		// Callers pass hx_id for both arguments. The outcome is recorded only through this
		// callback, in MyApplication.isHxLogin.
		EMChatManager.getInstance().login(currentUsername,currentPassword,new EMCallBack() {//回调
			@Override
			public void onSuccess() {
				// 登陆成功，保存用户名
				MyApplication.getInstance().setUserName(currentUsername);

				Log.i("aaaa","=============环信登陆成功==========");
				// The flag is set to true here and to false in onError. It keeps its previous
				// value while the login is pending.
				MyApplication.isHxLogin = true;
				// Groups and conversations are loaded only after a successful chat login, so chat
				// screens have local data to show.
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			// A failed chat login is only logged and flagged. The app login that triggered it
			// stays in place.
			@Override
			public void onError(int code, String message) {
				Log.i("LoginActivity","登陆失败");
				MyApplication.isHxLogin = false;
			}
		});
	}

	/**
	 * Links a WeChat openid to an existing user id. Note the keys "wx_openId" and "userId", which
	 * differ from the login keys.
	 */
	@Override
	public void wxBind(String strRequestCode, String wxOpenid, String userid) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.wxbindingURL());
		httpRequest.addParam("wx_openId", wxOpenid);
		httpRequest.addParam("userId", userid);
		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				JSONObject jsonObject = JSONObject.parseObject(str);
				boolean success = jsonObject.getBoolean("success");
				// Success and failure differ only in isSuccess, and both pass the server's msg
				// with null data.
				if (success) {
					event.setIsSuccess(true);
					event.setData(null);
					event.setStrMsg(jsonObject.getString("msg"));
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
				// Same status-code message format as the login failures, for example "网络错误500".
				event.setStrMsg("网络错误" + response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * Links a QQ openid to an existing user id, sent as "qq_openId" and "userId".
	 */
	@Override
	public void qqBind(String strRequestCode, String qqOpenid, String userid) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		HttpRequest httpRequest = new HttpRequest(URLUtil.qqbindingURL());
		httpRequest.addParam("qq_openId", qqOpenid);
		httpRequest.addParam("userId", userid);
		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				JSONObject jsonObject = JSONObject.parseObject(str);
				// The bind response has no user data, so only the success flag and msg are read.
				boolean success = jsonObject.getBoolean("success");
				if (success) {
					event.setIsSuccess(true);
					event.setData(null);
					event.setStrMsg(jsonObject.getString("msg"));
				} else {
					event.setIsSuccess(false);
					event.setStrMsg(jsonObject.getString("msg"));
					event.setData(null);
				}
				// Bind results do not touch SettingValues or MyApplication. Only this NetworkEvent
				// reports them.
				EventBus.getInstance().getNetworkBus().post(event);
			}

			@Override
			public void onFailure(Response response) {
				super.onFailure(response);
				event.setIsSuccess(false);
				event.setStrMsg("网络错误" + response.code());
				event.setData(null);
				// The failed event is posted under the same request code as a success would be.
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

}
