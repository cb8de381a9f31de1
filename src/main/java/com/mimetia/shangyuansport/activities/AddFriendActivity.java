/*
 * Sends a friend request and waits for the answer on the network bus. onCreate registers with the
 * bus and reads the two user ids. A tap on send passes them, with the typed message, to the friend
 * business object under a fixed request tag. networkEvent acts only on replies with that tag: it
 * shows the server message and closes the screen on success. The bus registration from onCreate is
 * removed in onDestroy, so replies that come later no longer reach this screen.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IFriend;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * Sends a friend request with a short message. "see_id" is the asking user and "bei_see_id" the
 * user asked; a missing extra reads as 0.
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent along with the request and compared in networkEvent to pick out its reply.
     */
    private static final String REQUEST_APPLY_FRIEND = "3842eb6f-d73a-4569-8844-bab02fc272f3";
    private Context context;
    private EditText et_msg;
    private IFriend friendBiz = new FriendBiz();
    private int see_id;
    private int bei_see_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        see_id = getIntent().getIntExtra("see_id", 0);
        bei_see_id = getIntent().getIntExtra("bei_see_id", 0);
        et_msg = (EditText) findViewById(R.id.et_add_friend_msg);
        findViewById(R.id.btn_add_friend_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap sends a new request. The message goes as typed, without trimming.
        friendBiz.applyAddFriend(REQUEST_APPLY_FRIEND, see_id, bei_see_id, et_msg.getText().toString());
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Replies with any other tag are ignored.
        if (REQUEST_APPLY_FRIEND.equals(event.getStrRequest())) {
            DialogUtil.showToast(event.getStrMsg(), context);
            // On failure the screen stays open, so the user can change the message and send again.
            if (event.isSuccess()) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops replies from reaching this activity after it is gone.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
