/*
 * Client calls for the post feature: publishing a post with images or a video, listing posts,
 * showing one post, liking, commenting, listing likes and comments, and deleting posts or
 * comments. Every method creates a NetworkEvent tagged with the caller's request code and sends
 * one HTTP request through HttpUtil. The callback then fills in the event and posts it to the
 * EventBus network bus, so callers subscribe there and tell results apart by request code.
 * Publishing goes through HttpUtil.uploadFiles with an upload request that also carries files;
 * every other call uses HttpUtil.httpPostGetData with form parameters. Bodies are read either with
 * the shared Gson into entity classes or with fastjson when only success and msg are needed.
 */
package com.mimetia.shangyuansport.bizs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.google.gson.Gson;
import com.mimetia.shangyuansport.bizInterfaces.IJiangHu;
import com.mimetia.shangyuansport.entities.CommentEntity;
import com.mimetia.shangyuansport.entities.JhDetailEntity;
import com.mimetia.shangyuansport.entities.JiangHuEntity;
import com.mimetia.shangyuansport.entities.MyJiangHuEntity;
import com.mimetia.shangyuansport.entities.PraiseEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.ArrayList;

public class JiangHuBiz implements IJiangHu {
    /**
     * Shared by every callback of this instance to map response bodies onto entity classes.
     */
    Gson gson = new Gson();

    @Override  // 发布对话
    public void publicJiangHu(final String strRequestCode, String user_id, String content, String itype, ArrayList<String> listUrls, String position, String longitude, String latitude, String city_id, String video) {
        // Each call gets its own event, captured by the callback, so results of overlapping
        // requests stay apart.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpUploadRequest request = new HttpUtil.HttpUploadRequest(URLUtil.publicJiangHu());
        request.addHeaderParam("content", content);  // 内容
        request.addHeaderParam("user_id", user_id);  // 用户id
        request.addHeaderParam("itype",itype);      // 类型
        // Optional fields are added only when non-null. A post without a location therefore sends
        // no position, longitude, latitude or city_id fields at all, rather than empty values.
        if (position != null) {
            request.addHeaderParam("position", position);  // 位置
        }
        if (longitude != null) {
            request.addHeaderParam("longitude",longitude);  // 经度
        }
        if (latitude != null) {
            request.addHeaderParam("latitude", latitude);  // 纬度
        }
        if (city_id != null) {
            request.addHeaderParam("city_id", city_id);  // 城市代码
        }
        // The video argument is a local file path. It is wrapped in a File and sent under the
        // field name video.
        if (video != null) {
            request.uploadFile("video", new File(video));
        }
        // Each path in listUrls becomes a File, and the whole list goes under the field name file.
        // An empty list still calls addUploadFile, just with no files.
        if (listUrls != null) {
            ArrayList<File> listFiles = new ArrayList<>();
            for (String strUrl : listUrls) {
                listFiles.add(new File(strUrl));
            }
            request.addUploadFile("file", listFiles);
        }

        OkHttpCallBack callback = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject jsonObject = JSON.parseObject(body);
                // The server's success flag and msg are copied straight into the event; no data is
                // attached for a publish.
                if (jsonObject.getBoolean("success")) {
                    event.setIsSuccess(true);
                } else {
                    event.setIsSuccess(false);
                }
                event.setStrMsg(jsonObject.getString("msg"));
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
                event.setStrMsg("发布失败");
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.uploadFiles(request, callback);
    }


    @Override   // 对话列表
    public void queryJiangHu(final String strRequestCode,int page_no, int page_size, int user_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.queryJiangHu());
        // Paging values are sent as given, for example page_no 1 and page_size 20.
        request.addParam("page_no", String.valueOf(page_no));
        request.addParam("page_size", String.valueOf(page_size));
        // The value -1 means no user. queryJiangHu(code, 1, 20, -1) sends only page_no=1 and
        // page_size=20, while any other user_id value is added as a third field.
        if (user_id != -1) {
            request.addParam("user_id", String.valueOf(user_id));
        }
        // This callback is a plain HttpUtil.CallBack rather than OkHttpCallBack. Its onSuccess and
        // onFailure do not call the super methods.
        HttpUtil.CallBack callBack = new  HttpUtil.CallBack(){

            @Override
            public void onSuccess(String body) {

                // A server-reported failure still attaches the parsed entity, but with the fixed
                // message 查询失败 in place of the server msg. On success the server msg is used.
                JiangHuEntity jianghuList = gson.fromJson(body, JiangHuEntity.class);

                if(jianghuList.isSuccess()){
                    event.setStrMsg(jianghuList.getMsg().toString());
                    event.setIsSuccess(true);
                    event.setData(jianghuList);
                    EventBus.getInstance().getNetworkBus().post(event);
                } else {
                    event.setStrMsg("查询失败");
                    event.setIsSuccess(false);
                    event.setData(jianghuList);
                    EventBus.getInstance().getNetworkBus().post(event);
                }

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
                // Any non-success HTTP response is posted with the same fixed message as a
                // server-reported failure, but with no data.
                event.setStrMsg("查询失败");
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);
    }

    @Override  // 点赞、取消点赞
    public void clickPraise(final String strRequestCode, String c_id, int user_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.clicjPraise());
        // Only c_id and user_id are sent. The listener learns the outcome from the msg and success
        // fields copied from the response.
        request.addParam("c_id", c_id);
        request.addParam("user_id", String.valueOf(user_id));
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject  result = JSONObject.parseObject(body);
                event.setStrMsg(result.get("msg").toString());
                event.setIsSuccess(result.getBoolean("success")) ;
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                // From here on, HTTP failures report the response's own status message rather than
                // a fixed text.
                event.setStrMsg(response.message());
                event.setIsSuccess(false);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        HttpUtil.httpPostGetData(request, callBack);

    }
    @Override // 对话详情
    public void jianghuDetail(final String strRequestCode, int c_id, int user_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getJianghuDetailUrl());
         // The post id and the user id are both sent as decimal text.
         request.addParam("c_id", String.valueOf(c_id));
         request.addParam("user_id", String.valueOf(user_id));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The whole JhDetailEntity becomes the event data and its success flag is copied
                // through; no message is set on this path.
                JhDetailEntity  jhDetailEntity  = gson.fromJson(body, JhDetailEntity.class);
                event.setIsSuccess(jhDetailEntity.isSuccess());
                event.setData(jhDetailEntity);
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

    @Override  //  评论列表
    public void CommentList(final String strRequestCode, int c_id, int page_no, int page_size) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getCommentList());
        request.addParam("c_id", String.valueOf(c_id));
        request.addParam("page_no", String.valueOf(page_no));
        request.addParam("page_size", String.valueOf(page_size));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // Only the comment list is attached as data, not the wrapping entity, so listeners
                // get the list directly, along with the server's success flag and msg.
                CommentEntity commentEntity = gson.fromJson(body, CommentEntity.class);

                event.setIsSuccess(commentEntity.isSuccess());
                event.setData(commentEntity.getComment_list());
                event.setStrMsg(commentEntity.getMsg());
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

    @Override //添加评论
    public void addComment(final String strRequestCode, int c_id, int user_id, int itype, Integer reply_id, String content) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getAddComment());
        request.addParam("c_id", String.valueOf(c_id));
        request.addParam("user_id",String.valueOf(user_id));
        request.addParam("itype", String.valueOf(itype));
        // reply_id is optional: null omits the field entirely. Any other value, for example 57, is
        // sent as reply_id=57.
        if (reply_id!=null){
            request.addParam("reply_id", String.valueOf(reply_id));
        }
        request.addParam("content", content);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject result = JSON.parseObject(body);
                // Success and msg come straight from the response JSON; nothing else from the body
                // reaches the listener.
                event.setIsSuccess(result.getBoolean("success"));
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

    @Override  // 点赞列表
    public void queryPraiseList(final String strRequestCode, int c_id, int page_no, int page_size) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getParise());
        // c_id selects the post, and page_no and page_size page through its likes as decimal text.
        request.addParam("c_id", String.valueOf(c_id));
        request.addParam("page_no",String.valueOf(page_no));
        request.addParam("page_size", String.valueOf(page_size));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                PraiseEntity praiseEntity = gson.fromJson(body, PraiseEntity.class);

                event.setIsSuccess(praiseEntity.isSuccess());
                // As with CommentList, only the inner list from getParise_list is attached, so a
                // listener receives the list rather than the PraiseEntity.
                event.setData(praiseEntity.getParise_list());
                event.setStrMsg(praiseEntity.getMsg());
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

    @Override   //  删除贴子
    public void delJianghu(final String strRequestCode, int circle_id, int userId) {
        final NetworkEvent  event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.delJianghu());
        // The post id goes as circle_id and the user as userId, in camel case, unlike the
        // snake_case user_id of the other calls.
        request.addParam("circle_id", String.valueOf(circle_id));
        request.addParam("userId", String.valueOf(userId));
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject result = JSON.parseObject(body);
                event.setStrMsg(result.get("msg").toString());
                // getBooleanValue yields false when success is absent, so a response without the
                // flag is posted as a failure.
                event.setIsSuccess(result.getBooleanValue("success"));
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
        HttpUtil.httpPostGetData(request, callBack);

    }

    @Override  //  删除评论
    public void delComment(final String strRequestCode,int comment_id, int userId) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);
        HttpUtil.HttpRequest request =  new HttpUtil.HttpRequest(URLUtil.delCommentUrl());
        // comment_id and userId are the only fields sent.
        request.addParam("comment_id",String.valueOf(comment_id));
        request.addParam("userId",String.valueOf(userId));
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                JSONObject result = JSON.parseObject(body);
                // The server's msg is passed on as the text for the listener.
                event.setStrMsg(result.get("msg").toString());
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
        HttpUtil.httpPostGetData(request, callBack);

    }

    @Override  // 请求我的对话列表
    public void reqestMyJianghu(final String strRequestCode,int page_no, int page_size, int user_id) {
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(strRequestCode);

        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getMyJhUrl());
        request.addParam("page_no",String.valueOf(page_no));
        request.addParam("page_size", String.valueOf(page_size));
        // Unlike queryJiangHu, user_id is always sent here, even when it is -1.
        request.addParam("user_id",String.valueOf(user_id));

        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // The body is parsed twice. Gson fills MyJiangHuEntity for msg and data, while the
                // success flag is read separately with fastjson, where getBooleanValue gives false
                // if the field is missing.
                MyJiangHuEntity myJianghu = gson.fromJson(body, MyJiangHuEntity.class);
                event.setIsSuccess(JSON.parseObject(body).getBooleanValue("success"));
                event.setStrMsg(myJianghu.getMsg());
                // Only the my_circle content of the entity is attached as data, not the entity
                // itself.
                event.setData(myJianghu.getMy_circle());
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
