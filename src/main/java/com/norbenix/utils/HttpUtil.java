/*
 * Builds okhttp requests from simple key/value holders, form-encoded for HttpRequest and multipart
 * for HttpUploadRequest, and sends them through one shared client. send queues each call
 * asynchronously and posts every CallBack method onto the main looper, with onStart first. client
 * and handler are static and are created together by initClient, which send calls itself the first
 * time if nothing has yet.
 */
package com.norbenix.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求：表单 POST 与文件上传，异步发送，回调都在主线程执行。
 */
public class HttpUtil {

    /**
     * Shared by every request; it stays null until initClient runs, and each initClient call
     * replaces it.
     */
    private static OkHttpClient client;
    private static Handler handler;

    public static void initClient() {
        client = new OkHttpClient();
        // Connect 15 s, read 30 s and write 60 s, applied to every call made through this client.
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 表单请求
     */
    public static class HttpRequest {
        private String url;
        private List<String[]> params = new ArrayList<>();

        public HttpRequest(String url) {
            this.url = url;
        }

        public void addParam(String key, String value) {
            // String.valueOf turns a null value into the text "null", and that text is what gets
            // sent.
            params.add(new String[]{key, String.valueOf(value)});
        }
    }

    /**
     * 上传请求：文字字段与文件一起作为 multipart 发送
     */
    public static class HttpUploadRequest {
        private String url;
        private List<String[]> params = new ArrayList<>();
        private List<Object[]> files = new ArrayList<>();

        public HttpUploadRequest(String url) {
            this.url = url;
        }

        /**
         * Added as plain form-data fields of the multipart body, placed ahead of all file parts by
         * uploadFiles.
         */
        public void addHeaderParam(String key, String value) {
            params.add(new String[]{key, String.valueOf(value)});
        }

        public void uploadFile(String key, File file) {
            files.add(new Object[]{key, file});
        }

        /**
         * Each file becomes its own part under the same key, in list order.
         */
        public void addUploadFile(String key, List<File> fileList) {
            for (File file : fileList) {
                uploadFile(key, file);
            }
        }
    }

    public static abstract class CallBack {
        public void onStart() {
        }

        public abstract void onSuccess(String body);

        public abstract void onFailure(Response response);

        public void onConnctError() {
        }

        public void onProgress(long curSize, long fileSize) {
        }
    }

    public static void httpPostGetData(HttpRequest request, CallBack callBack) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (String[] param : request.params) {
            builder.add(param[0], param[1]);
        }
        send(new Request.Builder().url(request.url).post(builder.build()).build(), callBack);
    }

    public static void uploadFiles(HttpUploadRequest request, CallBack callBack) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (String[] param : request.params) {
            builder.addFormDataPart(param[0], param[1]);
        }
        for (Object[] item : request.files) {
            File file = (File) item[1];
            // The content type is guessed from the file name; when nothing is known for it,
            // application/octet-stream is used.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            builder.addFormDataPart((String) item[0], file.getName(), RequestBody.create(mediaType, file));
        }
        send(new Request.Builder().url(request.url).post(builder.build()).build(), callBack);
    }

    private static void send(Request request, final CallBack callBack) {
        // Lazy start, so callers can skip calling initClient.
        if (client == null) {
            initClient();
        }
        // Posted before the call is queued, so onStart is already ahead of any result callback in
        // the main looper's queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onConnctError();
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // For a non-2xx reply, the body is closed unread and the Response itself goes to
                // onFailure on the main thread.
                if (!response.isSuccessful()) {
                    response.body().close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(response);
                        }
                    });
                    return;
                }
                final String body;
                try {
                    // The body is read here on okhttp's thread, so the main thread only receives
                    // the finished String.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failure while reading the body is reported through onConnctError, the same
                    // as a network failure.
                    onFailure(response.request(), e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(body);
                    }
                });
            }
        });
    }
}
