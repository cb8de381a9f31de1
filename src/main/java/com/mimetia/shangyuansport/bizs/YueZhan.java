/*
 * Each public method sends one asynchronous request to a backend endpoint and reports the outcome
 * through an event instead of a return value. A method creates a NetworkEvent tagged with the
 * caller's request code and fills an HttpRequest whose URL comes from URLUtil with string
 * parameters. It then hands the request and an OkHttpCallBack to HttpUtil.httpPostGetData. On
 * success the callback parses the body, either with the shared Gson into a typed entity or with
 * fastjson into a JSONObject, copies the success flag and message into the event, and posts it on
 * the EventBus network bus; on failure it posts the same event marked unsuccessful. Callers must
 * subscribe to that bus and match events by the request code they passed in, and since the Gson
 * instance is the only shared state, the methods can be called in any order.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.norbenix.utils.HttpUtil.HttpRequest;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.entities.FindVenueEntity;
import com.mimetia.shangyuansport.entities.GroupMessageMatchEntity;
import com.mimetia.shangyuansport.entities.IsGroupEntity;
import com.mimetia.shangyuansport.entities.JiaoLiansEntity;
import com.mimetia.shangyuansport.entities.LookClassPriceEntity;
import com.mimetia.shangyuansport.entities.LookVenueEntity;
import com.mimetia.shangyuansport.entities.MatchyesEntity;
import com.mimetia.shangyuansport.entities.MyMatchEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

/**
 * Every method returns at once; its result arrives later as a posted NetworkEvent.
 */
public class YueZhan implements IYueZhan {

	/**
	 * One Gson instance is reused by every typed success callback in this class to map response
	 * bodies onto entity classes, so no converter is built per response.
	 */
	private Gson gson = new Gson();
	
	/**
	 * Fetches a page of venues filtered by sport and city; the outcome is posted as a NetworkEvent
	 * carrying a FindVenueEntity.
	 */
	@Override
	public void getFindVenues(String strRequestCode, int sportId, int cityId,
			int page_no, int page_size, double log, double lat, int at_city_id) {
		// The event is final so the anonymous callback can capture it; the request code set here
		// is what lets a subscriber tell this response apart from others of the same type.
		final NetworkEvent<FindVenueEntity> event = new NetworkEvent<FindVenueEntity>();
		event.setStrRequest(strRequestCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getFindVenuesUrl());
		httpRequest.addParam("city_id", ""+cityId);
		httpRequest.addParam("at_city_id", ""+ at_city_id);
		httpRequest.addParam("page_no", "" + page_no);
		httpRequest.addParam("page_size", "" + page_size);
		// A longitude of -1 means no position is given: then neither longitude nor latitude is
		// sent, whatever lat holds. For example log -1 with lat 31.2 sends no coordinates, while
		// log 121.4 with lat 31.2 sends "121.4" and "31.2".
		if (log != -1) {
			httpRequest.addParam("longitude", "" + log);
			httpRequest.addParam("latitude", "" + lat);
		}
		
		httpRequest.addParam("sportId", "" + sportId);

		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				// The whole body is mapped onto FindVenueEntity; the entity's own success flag,
				// not the HTTP outcome, decides which branch runs.
				FindVenueEntity findVenueEntity = gson.fromJson(strResponse, FindVenueEntity.class);
				// On a reported failure the message is still passed on so the subscriber can show
				// it, but data is cleared, so only successful events carry an entity.
				if(findVenueEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(findVenueEntity.getMsg());
					event.setData(findVenueEntity);
				}else{
					event.setIsSuccess(false);
					event.setStrMsg(findVenueEntity.getMsg());
					event.setData(null);
				}
				// Posting happens inside the callback, so subscribers receive the event on
				// whatever thread HttpUtil runs the callback on.
				EventBus.getInstance().getNetworkBus().post(event);
			}

			@Override
			public void onFailure(Response response) {
				super.onFailure(response);
				event.setIsSuccess(false);
				// The message is a fixed prefix followed by the HTTP status code, so a 500
				// response yields that prefix plus "500".
				event.setStrMsg("网络错误"+response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}

		};
		// Sending is the last step, after the callback is built; the method then returns without
		// waiting for the response.
		HttpUtil.httpPostGetData(httpRequest, callBack);

	}

	/**
	 * Fetches details for one venue by its id and posts a NetworkEvent with a LookVenueEntity;
	 * venue_id is sent exactly as given.
	 */
	@Override
	public void getYueAddressParticular(String strRequesCode, String venue_id) {
		final NetworkEvent<LookVenueEntity> event = new NetworkEvent<LookVenueEntity>();
		event.setStrRequest(strRequesCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getLookVenueUrl());
		httpRequest.addParam("venue_id", venue_id);
		
		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				// Same handling as the other typed callbacks: the entity's success flag decides
				// whether it is attached to the event or replaced by null.
				LookVenueEntity lookVenueEntity = gson.fromJson(strResponse, LookVenueEntity.class);
				if(lookVenueEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(lookVenueEntity.getMsg());
					event.setData(lookVenueEntity);
				}else{
					event.setIsSuccess(false);
					event.setStrMsg(lookVenueEntity.getMsg());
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
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * 读取约战群和约战个人
	 */
	@Override
	public void getYZQunAndPeople(String strRequesCode, int itype,int cityid,int repupation,
			int totalmatch, int page_no, int page_size, int kills, int atCityId, int userid) {
		// On success the event carries the parsed MatchyesEntity.
		final NetworkEvent< MatchyesEntity> event = new NetworkEvent< MatchyesEntity>();
		event.setStrRequest(strRequesCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getMatchyesUrl());
		httpRequest.addParam("itype", itype+"");
		// Paging goes out under the keys beginIndex and resultSize, with page_no passed unchanged;
		// whether it counts pages or rows is decided by the server.
		httpRequest.addParam("beginIndex", page_no+"");
		httpRequest.addParam("resultSize",  page_size+"");
		// A city id of 0 leaves the cityid key out of the request entirely; every other numeric
		// argument is always sent, zero included.
		if (cityid != 0) {
			httpRequest.addParam("cityid", cityid + "");
		}
		httpRequest.addParam("repupation", repupation+"");
		httpRequest.addParam("totalmatch", totalmatch+"");
		httpRequest.addParam("kills", kills+"");
		httpRequest.addParam("at_city_id", atCityId+"");
		httpRequest.addParam("userid", userid+"");
		
		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				MatchyesEntity matchyesEntity = gson.fromJson(strResponse, MatchyesEntity.class);
				if(matchyesEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(matchyesEntity.getMsg());
					event.setData(matchyesEntity);
				} else {
					event.setIsSuccess(false);
					event.setStrMsg(matchyesEntity.getMsg());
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
		HttpUtil.httpPostGetData(httpRequest, callBack);
		
	}

	/**
	 * Fetches match data for a group and a user and posts a GroupMessageMatchEntity.
	 */
	@Override
	public void getGroupMessageMatch(String strRequestCode, String groupId, String userId) {
		final NetworkEvent<GroupMessageMatchEntity> event = new NetworkEvent<GroupMessageMatchEntity>();
		event.setStrRequest(strRequestCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getGroupMessageMatchURL());
		// Both ids are already strings and are passed through unchanged.
		httpRequest.addParam("group_id", groupId);
		httpRequest.addParam("user_id", userId);
		
		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				GroupMessageMatchEntity groupMatchEntity = gson.fromJson(strResponse, GroupMessageMatchEntity.class);
				if(groupMatchEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(groupMatchEntity.getMsg());
					event.setData(groupMatchEntity);
				} else {
					event.setIsSuccess(false);
					event.setStrMsg(groupMatchEntity.getMsg());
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
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * Sends a one-to-one match request built from two user ids, a place, coordinates and a time
	 * range; the response is read only for its success flag and message, so the posted event never
	 * carries data.
	 */
	@Override
	public void peoToPeoYueZhan(final String strRequestCode, int userid, int userId, String title, String address, double lng,
			double lat, String startTime, String endTime, int city_id, int selectTimeId, int itype) {
		// A raw NetworkEvent is enough because no entity is ever attached to it.
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getEveryaroundURL());
		// userid is sent as ActiveUserId and userId as PassiveUserId; the two parameters differ
		// only in case, so swapping them at a call site swaps the roles.
		httpRequest.addParam("ActiveUserId", userid+"");
		httpRequest.addParam("PassiveUserId", userId+"");
		// Appending an empty string turns a null title, address or time into the text "null"
		// instead of leaving the key out.
		httpRequest.addParam("title", title+"");
		httpRequest.addParam("venue_position", address+"");
		httpRequest.addParam("longitude", lng+"");
		httpRequest.addParam("latitude", lat+"");
		httpRequest.addParam("start_time", startTime+"");
		httpRequest.addParam("end_time", endTime+"");
		httpRequest.addParam("city_id", city_id+"");
		httpRequest.addParam("time_id", selectTimeId+"");
		httpRequest.addParam("itype", itype+"");
		
		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				// Parsed with fastjson instead of Gson because only the success and msg keys are
				// read.
				JSONObject jsonObject = JSONObject.parseObject(strResponse);
				if(jsonObject.getBoolean("success")){
					event.setIsSuccess(true);
					event.setStrMsg(jsonObject.getString("msg"));
					// data is null in both branches; subscribers learn the result only from the
					// success flag and the message.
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
				event.setStrMsg("网络错误"+response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}

		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * Sends a group-versus-group match request to the same URL as peoToPeoYueZhan, adding the two
	 * group ids; unlike that method, the response is parsed as a GroupMessageMatchEntity and
	 * attached on success.
	 */
	@Override
	public void qunToQunYueZhan(String strRequestCode,int groupId, int beidongGroupId, int userid, int userId, String title, String address,
			double lng, double lat, String startTime, String endTime, int city_id, int selectTimeId, int itype) {
		final NetworkEvent<GroupMessageMatchEntity> event = new NetworkEvent();
		event.setStrRequest(strRequestCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getEveryaroundURL());
		// groupId goes out as chall_group_id and beidongGroupId as resp_group_id; the remaining
		// keys match the one-to-one request exactly.
		httpRequest.addParam("chall_group_id", groupId+"");
		httpRequest.addParam("resp_group_id", beidongGroupId+"");
		httpRequest.addParam("ActiveUserId", userid+"");
		httpRequest.addParam("PassiveUserId", userId+"");
		httpRequest.addParam("title", title+"");
		httpRequest.addParam("venue_position", address+"");
		httpRequest.addParam("longitude", lng+"");
		httpRequest.addParam("latitude", lat+"");
		httpRequest.addParam("start_time", startTime+"");
		httpRequest.addParam("end_time", endTime+"");
		httpRequest.addParam("city_id", city_id+"");
		httpRequest.addParam("time_id", selectTimeId+"");
		httpRequest.addParam("itype", itype+"");
		
		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				GroupMessageMatchEntity groupMatchEntity = gson.fromJson(strResponse, GroupMessageMatchEntity.class);
				if(groupMatchEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(groupMatchEntity.getMsg());
					event.setData(groupMatchEntity);
				} else {
					event.setIsSuccess(false);
					event.setStrMsg(groupMatchEntity.getMsg());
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
		HttpUtil.httpPostGetData(httpRequest, callBack);
		
	}

	/**
	 * Queries the server for the given user and itype and posts an IsGroupEntity.
	 */
	@Override
	public void yzQualification(String strRequestCode,int userid, int itype) {
		final NetworkEvent<IsGroupEntity> event = new NetworkEvent<IsGroupEntity>();
		event.setStrRequest(strRequestCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getIsgroupURL());
		// The key here is spelled userId, while getYZQunAndPeople sends userid; each endpoint's
		// key spelling has to be kept as written.
		httpRequest.addParam("userId", userid+"");
		httpRequest.addParam("itype", itype+"");

		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				IsGroupEntity isGroupEntity = gson.fromJson(strResponse, IsGroupEntity.class);
				if(isGroupEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(isGroupEntity.getMsg());
					event.setData(isGroupEntity);
				} else {
					event.setIsSuccess(false);
					event.setStrMsg(isGroupEntity.getMsg());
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
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * Fetches one page of rows filtered by sport type and city and posts a JiaoLiansEntity.
	 */
	@Override
	public void getYueJiaoLianList(String strRequestCode, int sportItype,
			int atCityId, int isCommentRow, int beginIndex, int resultSize) {
		final NetworkEvent<JiaoLiansEntity> event = new NetworkEvent<JiaoLiansEntity>();
		event.setStrRequest(strRequestCode);

		// Unlike getYZQunAndPeople, this method receives beginIndex and resultSize directly and
		// sends them under the same names.
		HttpRequest httpRequest = new HttpRequest(URLUtil.getSelectCoachRowListsUrl());
		httpRequest.addParam("sportItype", sportItype+"");
		httpRequest.addParam("atCityId", atCityId+"");
		// isCommentRow is sent as a plain number; its meaning is set by the server.
		httpRequest.addParam("isCommentRow", isCommentRow+"");
		httpRequest.addParam("beginIndex", beginIndex+"");
		httpRequest.addParam("resultSize", resultSize+"");
		
		OkHttpCallBack callBack = new OkHttpCallBack() {
			
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				JiaoLiansEntity jiaoLiansEntity = gson.fromJson(strResponse, JiaoLiansEntity.class);
				if(jiaoLiansEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(jiaoLiansEntity.getMsg());
					event.setData(jiaoLiansEntity);
				} else {
					event.setIsSuccess(false);
					event.setStrMsg(jiaoLiansEntity.getMsg());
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
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * Requests a price for a combination of three type ids and posts a LookClassPriceEntity.
	 */
	@Override
	public void lookClassPrice(String strRequestCode, int hourId, int classItypeId, int cardId) {
		final NetworkEvent<LookClassPriceEntity> event = new NetworkEvent<LookClassPriceEntity>();
		event.setStrRequest(strRequestCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getLookClassPriceUrl());
		httpRequest.addParam("hourItype", hourId+"");
		httpRequest.addParam("classItype", classItypeId+"");
		// cardId is sent under the key sportItype, so parameter names and request keys do not line
		// up one-to-one here; this mapping must be kept if the signature changes.
		httpRequest.addParam("sportItype", cardId+"");

		OkHttpCallBack callBack = new OkHttpCallBack() {
			
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				LookClassPriceEntity lookClassPriceEntity = gson.fromJson(strResponse,LookClassPriceEntity.class);
				if(lookClassPriceEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(lookClassPriceEntity.getMsg());
					event.setData(lookClassPriceEntity);
				}else{
					event.setIsSuccess(false);
					event.setStrMsg(lookClassPriceEntity.getMsg());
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
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * Fetches the given user's matches and posts a MyMatchEntity.
	 */
	@Override
	public void getmMyMatch(String strRequestCode,int userid) {
		final NetworkEvent<MyMatchEntity> event = new NetworkEvent<MyMatchEntity>();
		event.setStrRequest(strRequestCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getMyMatchURL());
		// Only the user id is sent, as the key userId.
		httpRequest.addParam("userId", userid+"");
		
		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				MyMatchEntity myMatchEntity = gson.fromJson(strResponse, MyMatchEntity.class);
				if(myMatchEntity.isSuccess()){
					event.setIsSuccess(true);
					event.setStrMsg(myMatchEntity.getMsg());
					event.setData(myMatchEntity);
				} else {
					event.setIsSuccess(false);
					event.setStrMsg(myMatchEntity.getMsg());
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
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}

	/**
	 * Reports the end of a match with a winner, a loser and a text; as in the other JSONObject
	 * callbacks, the event carries only a flag and a message.
	 */
	@Override
	public void getMatchend(String strRequestCode, int matchId, int userid, int failuserId, String str) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);

		HttpRequest httpRequest = new HttpRequest(URLUtil.getMatchendURL());
		httpRequest.addParam("matchId", matchId+"");
		// The userid argument is the winner and is sent as winuserId, next to failuserId.
		httpRequest.addParam("winuserId", userid+"");
		httpRequest.addParam("failuserId", failuserId+"");
		// str is added as given, with no empty string appended, unlike most other string arguments
		// in this class.
		httpRequest.addParam("speech", str);

		OkHttpCallBack callBack = new OkHttpCallBack() {
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				JSONObject jsonObject = JSONObject.parseObject(strResponse);
				if(jsonObject.getBoolean("success")){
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
				event.setStrMsg("网络错误"+response.code());
				event.setData(null);
				EventBus.getInstance().getNetworkBus().post(event);
			}

		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
		
	}

	/**
	 * Changes the status of one match for a user; the event carries only a flag and a message.
	 */
	@Override
	public void requestChangeMatch(String strRquestCode, int matchId, int istatus, int userId) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRquestCode);
		
		HttpRequest httpRequest = new HttpRequest(URLUtil.getChangeMatch());
		// String.valueOf gives the same text as the +"" form used elsewhere, so 7 becomes "7"
		// either way.
		httpRequest.addParam("matchId", String.valueOf(matchId));
		httpRequest.addParam("istatus", String.valueOf(istatus));
		httpRequest.addParam("userId", userId+"");
		
		OkHttpCallBack callBack = new OkHttpCallBack(){
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				// Only the "success" and "msg" keys are read from the body.
				JSONObject result = JSONObject.parseObject(strResponse);
				event.setStrMsg(result.getString("msg"));
				// getBooleanValue yields false when the key is absent or null, so a body without
				// "success" is posted as unsuccessful.
				event.setIsSuccess(result.getBooleanValue("success"));
				EventBus.getInstance().getNetworkBus().post(event);
			}

			@Override
			public void onFailure(Response response) {
				super.onFailure(response);
				// On failure the message is the HTTP reason phrase from response.message(), not
				// the prefixed status code the other methods build.
				event.setStrMsg(response.message());
				event.setIsSuccess(false);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);

	}

	/**
	 * Group counterpart of requestChangeMatch: same status parameters and parsing, sent to the
	 * group URL and without a user id.
	 */
	@Override
	public void requestChangeGroupMatch(String strRequestCode, int matchId, int istatus) {
		final NetworkEvent event = new NetworkEvent();
		event.setStrRequest(strRequestCode);
		
		HttpRequest httpRequest = new HttpRequest(URLUtil.getGroupChangeMatch());
		httpRequest.addParam("matchId", String.valueOf(matchId));
		httpRequest.addParam("istatus", String.valueOf(istatus));
		
		OkHttpCallBack callBack = new OkHttpCallBack(){
			@Override
			public void onSuccess(String strResponse) {
				super.onSuccess(strResponse);
				// JSONObject.parseObject in requestChangeMatch is the same static method,
				// inherited from JSON, so both produce an identical JSONObject.
				JSONObject result = JSON.parseObject(strResponse);
				event.setStrMsg(result.getString("msg"));
				event.setIsSuccess(result.getBooleanValue("success"));
				EventBus.getInstance().getNetworkBus().post(event);
			}

			@Override
			public void onFailure(Response response) {
				super.onFailure(response);
				// Same reason-phrase message as requestChangeMatch, with success set to false.
				event.setStrMsg(response.message());
				event.setIsSuccess(false);
				EventBus.getInstance().getNetworkBus().post(event);
			}
		};
		HttpUtil.httpPostGetData(httpRequest, callBack);
	}
}
