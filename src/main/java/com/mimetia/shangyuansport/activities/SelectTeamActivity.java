/*
 * Asks for the first page of up to 20 groups owned by the login user and builds SelectTeamAdapter
 * from the reply. The confirm button reads the adapter's selected row and forwards the incoming
 * extras together with that group's id. Each instance adds itself to the static activityList, and
 * onDestroy clears the whole list, not only this entry.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.SelectTeamAdapter;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.GroupEnity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * Picks one of the user's own groups to challenge the group passed as "qunEntity", then opens
 * YueZhanTeamOrPeoActivity with both. The screens of one challenge are kept in activityList,
 * which is emptied when this screen goes.
 */
public class SelectTeamActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag that matches the reply to this screen's group-list request.
     */
    private static final String REQUEST_MY_GROUPS = "d1f42e1b-ed72-4fb2-9c34-beea6679833f";
    /**
     * Static, so its entries outlive a single screen until the next onDestroy clears them.
     */
    public static List<Activity> activityList = new LinkedList<>();
    private Context context;
    private SelectTeamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_team);
        context = this;
        activityList.add(this);
        EventBus.getInstance().getNetworkBus().register(this);
        findViewById(R.id.tv_select_team_ok).setOnClickListener(this);
        // Requires a logged-in user.
        new QunBiz().requestGroupList(REQUEST_MY_GROUPS, SettingValues.getInstance().getLoginUser(context).getUserid(), 1, 20);
    }

    @Override
    public void onClick(View v) {
        // adapter stays null until a successful reply with a group list arrives, so confirming too
        // early and having no groups give the same prompt.
        if (adapter == null || adapter.getCount() == 0) {
            DialogUtil.showToast("你还没有自己的群", context);
            return;
        }
        Intent intent = new Intent(context, YueZhanTeamOrPeoActivity.class);
        // Every extra of the incoming intent, including qunEntity, is copied before zhudongGroupId
        // is added.
        intent.putExtras(getIntent());
        intent.putExtra("zhudongGroupId", adapter.getItem(adapter.getSelectPosition()).getId());
        startActivity(intent);
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (REQUEST_MY_GROUPS.equals(event.getStrRequest())) {
            // A success whose my_group_list is null falls to the else branch and shows the
            // server's message.
            if (event.isSuccess() && ((GroupEnity) event.getData()).getMy_group_list() != null) {
                adapter = new SelectTeamAdapter(context, ((GroupEnity) event.getData()).getMy_group_list());
                ((ListView) findViewById(R.id.lv_select_team)).setAdapter(adapter);
            } else {
                DialogUtil.showToast(event.getStrMsg(), context);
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
        // Empties the list for the whole challenge flow, including entries added by other screens.
        activityList.clear();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
