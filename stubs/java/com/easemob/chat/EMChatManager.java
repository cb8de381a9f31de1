// Stand-in for the Easemob chat SDK: keeps the logged-in user and nickname in memory on this
// device, and the messages between the users who log in on it; no chat server. Files are fetched
// from their URL by this device alone.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {

    public static final int ERROR_INVALID_USER = 202;
    public static final int ERROR_FILE = 400;

    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;
    private String currentUserNick;
    /** a group's id, or the two user ids of a chat -> its messages, from every user of this device */
    private final Map<String, List<EMMessage>> threads = new HashMap<String, List<EMMessage>>();
    private final Set<String> groups = new HashSet<String>();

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

    /** The logged-in user's conversation with a user or group. */
    public synchronized EMConversation getConversation(String id) {
        return new EMConversation(currentUser, id);
    }

    /** The messages between owner and a user, or of a group. */
    synchronized List<EMMessage> thread(String owner, String id) {
        String key = groups.contains(id) ? id : owner.compareTo(id) < 0 ? owner + "\n" + id : id + "\n" + owner;
        List<EMMessage> thread = threads.get(key);
        if (thread == null) {
            thread = new ArrayList<EMMessage>();
            threads.put(key, thread);
        }
        return thread;
    }

    /**
     * Keeps the message in the conversation of its sender and receiver (or group), so that the
     * receiver finds it once logged in on this device; there is no server to deliver it elsewhere.
     */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        if (getCurrentUser() == null) {
            callBack.onError(ERROR_INVALID_USER, "not logged in");
            return;
        }
        synchronized (this) {
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                groups.add(message.getTo());
            }
            thread(message.getFrom(), message.getTo()).add(message);
        }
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
