// Stand-in for the Easemob chat SDK: keeps the logged-in user and nickname in memory on this
// device; no chat server. Files are fetched from their URL by this device alone.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    public static final int ERROR_INVALID_USER = 202;
    public static final int ERROR_FILE = 400;

    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;
    private String currentUserNick;
    /** user or group id -> the conversation with it */
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * Any non-empty user id logs in; there is no server to check the password against.
     */
    public void login(String username, String password, EMCallBack callBack) {
        if (TextUtils.isEmpty(username)) {
            callBack.onError(ERROR_INVALID_USER, "empty user id");
            return;
        }
        synchronized (this) {
            currentUser = username;
            currentUserNick = null;
        }
        callBack.onSuccess();
    }

    public void logout(EMCallBack callBack) {
        synchronized (this) {
            currentUser = null;
            currentUserNick = null;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Keeps the message in the conversation with its receiver; there is no server to deliver it to.
     */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        if (getCurrentUser() == null) {
            callBack.onError(ERROR_INVALID_USER, "not logged in");
            return;
        }
        getConversation(message.getTo()).addMessage(message);
        callBack.onSuccess();
    }

    /**
     * Conversations live only in memory, so there is nothing stored to load.
     */
    public void loadAllConversations() {
    }

    /**
     * Fails when nobody is logged in.
     */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        currentUserNick = nick;
        return true;
    }

    /**
     * Copies remoteUrl (with the given request headers) to localUrl on a background thread,
     * reporting progress in percent.
     */
    public void downloadFile(final String remoteUrl, final String localUrl,
                             final Map<String, String> headers, final EMCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(localUrl);
                try {
                    URLConnection connection = new URL(remoteUrl).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    long total = connection.getContentLength();
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                callBack.onProgress((int) (done * 100 / total), null);
                            }
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    callBack.onSuccess();
                } catch (Exception e) {
                    callBack.onError(ERROR_FILE, e.getMessage());
                }
            }
        }).start();
    }
}
