/*
 * Lets the user type a group nickname and sends it through QunBiz together with the logged-in
 * user's id and the "group_id" extra. The reply arrives later on the shared network bus:
 * networkEvent picks it out by its request tag, shows the server's message and closes the screen
 * only on success. The screen registers on the bus in onCreate and unregisters in onDestroy, which
 * brackets the time a reply can be received.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * Sets the logged-in user's name card in the group given as the int extra "group_id".
 */
public class FlockNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag sent with the request and compared in networkEvent, so replies to other screens'
     * requests on the same bus are ignored.
     */
    private static final String REQUEST_GROUP_CARD = "ff6b93cf-6367-40c4-8a86-09cf9b28a546";
    private Context context;
    private EditText et_name;
    private QunBiz qunBiz = new QunBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flock_name);
        context = this;
        // Registered before the save button is wired, so no request can be sent before the screen
        // can receive its reply.
        EventBus.getInstance().getNetworkBus().register(this);
        et_name = (EditText) findViewById(R.id.et_flock_name);
        findViewById(R.id.tv_flock_name_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so a name made only of spaces counts as empty and no request
        // goes out. A missing "group_id" extra is sent as -1.
        String strName = et_name.getText().toString().trim();
        if (strName.length() == 0) {
            DialogUtil.showToast("请输入群昵称", context);
            return;
        }
        // Requires a logged-in user.
        qunBiz.requestUpdateGroupCard(REQUEST_GROUP_CARD, SettingValues.getInstance().getLoginUser(context).getUserid(),
                getIntent().getIntExtra("group_id", -1), strName);
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (REQUEST_GROUP_CARD.equals(event.getStrRequest())) {
            DialogUtil.showToast(event.getStrMsg(), context);
            // On failure the screen stays open so the user can edit the name and try again; the
            // message is shown in both cases.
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
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
