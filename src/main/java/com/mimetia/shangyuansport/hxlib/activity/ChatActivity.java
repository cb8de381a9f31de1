/*
 * Reads the chat target from the Intent, loads the chat manager's conversation for that id and
 * lists its messages through an adapter that reads the conversation live on every call. Sending
 * builds a text message, clears the input and hands the message to the chat manager. Both
 * callbacks redraw the list on the UI thread, and failure also shows a toast.
 */
package com.mimetia.shangyuansport.hxlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.BaseActivity;
import com.mimetia.shangyuansport.activities.QunParticularsActivity;
import com.mimetia.shangyuansport.db.DbManager;
import com.mimetia.shangyuansport.entities.HxEntity;
import com.mimetia.shangyuansport.utils.DialogUtil;

import java.util.List;

/**
 * 聊天: 单聊 "userId"(对方环信id), 或群聊 "chatType"=2 与 "groupId"(环信群id)。
 * 显示会话中的消息, 发送文字消息。昵称取自本地的环信id表(DbManager)。
 * 群聊的标题右边按钮打开群设置(QunParticularsActivity, groupType 1)。
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent chatType value for group chat; any other value, including the default 1 when the
     * extra is absent, opens a one-to-one chat.
     */
    private static final int CHATTYPE_GROUP = 2;
    private String toChatId;
    private boolean isGroup;
    private EMConversation conversation;
    private DbManager dbManager;
    private EditText et_msg;
    /**
     * Created before onCreate sets conversation, which is why getCount guards against a null
     * conversation.
     */
    private MessageAdapter adapter = new MessageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        isGroup = getIntent().getIntExtra("chatType", 1) == CHATTYPE_GROUP;
        // The extra key depends on the chat type, groupId for groups and userId otherwise; a
        // missing extra leaves toChatId null.
        toChatId = getIntent().getStringExtra(isGroup ? "groupId" : "userId");
        dbManager = new DbManager(this);
        ((TextView) findViewById(R.id.chat_tv_title)).setText("< " + nameOf(toChatId));
        et_msg = (EditText) findViewById(R.id.chat_et_msg);
        findViewById(R.id.chat_bn_send).setOnClickListener(this);
        if (isGroup) {
            findViewById(R.id.title_iv_right).setVisibility(View.VISIBLE);
            findViewById(R.id.title_iv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ChatActivity.this, QunParticularsActivity.class)
                            .putExtra("groupType", 1).putExtra("groud_hx_id", toChatId));
                }
            });
        }
        // The adapter is attached only after this, so its first count already sees the
        // conversation.
        conversation = EMChatManager.getInstance().getConversation(toChatId);
        ((ListView) findViewById(R.id.chat_lv)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so messages that arrived while it was hidden are
        // marked read and then shown.
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the stored name only when a row was found and its hx_id equals the requested id
     * exactly; otherwise the raw id is shown, so an unknown id "u1" displays as "u1".
     */
    private String nameOf(String hxId) {
        HxEntity hx = dbManager.selectHXidbySQLite(hxId);
        return hx != null && hx.getHx_id().equals(hxId) ? hx.getHx_name() : hxId;
    }

    @Override
    public void onClick(View v) {
        String text = et_msg.getText().toString().trim();
        // Blank or whitespace-only input sends nothing and leaves the field as it is.
        if (text.length() == 0) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.addBody(new TextMessageBody(text));
        // The receipt is the user id for a single chat or the group id for a group chat.
        message.setReceipt(toChatId);
        // Cleared before the send result is known, so a failed message's text is not put back into
        // the input.
        et_msg.setText("");
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Goes through refresh, which posts to the UI thread, because the adapter must be
                // notified there.
                refresh();
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showToast("发送失败: " + error, ChatActivity.this);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Redraws at once, before either callback fires.
        adapter.notifyDataSetChanged();
    }

    private void refresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One text line per message: mine on the right, others on the left under their name.
     */
    class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages() {
            return conversation.getAllMessages();
        }

        @Override
        public int getCount() {
            return conversation == null ? 0 : messages().size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            TextView tv = (TextView) v;
            if (tv == null) {
                tv = new TextView(ChatActivity.this);
                tv.setPadding(20, 10, 20, 10);
            }
            EMMessage message = getItem(position);
            // Every body is cast to a text body, so the conversation is expected to hold only text
            // messages.
            String text = ((TextMessageBody) message.getBody()).getMessage();
            if (message.direct == EMMessage.Direct.SEND) {
                tv.setGravity(Gravity.RIGHT);
                tv.setText(text);
            } else {
                tv.setGravity(Gravity.LEFT);
                tv.setText(nameOf(message.getFrom()) + ": " + text);
            }
            return tv;
        }
    }
}
