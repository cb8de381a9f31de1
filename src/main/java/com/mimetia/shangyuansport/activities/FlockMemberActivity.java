/*
 * Lists the members of one group. onCreate builds the adapter over a list of maps owned here, then
 * asks for the members of the given group id. networkEvent turns each returned user into a map
 * with the keys the adapter reads, moves the owner to the front and notifies the adapter once. The
 * list is cleared and rebuilt on each successful reply.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.FlockMemberAdapter;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.GroupUserListEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Members of the group given as the String extra "group_id", the owner first, as FlockMemberAdapter
 * labels the first row as the owner.
 */
public class FlockMemberActivity extends BaseActivity {
    private static final String REQUEST_FLOCK_MEMBER = "efdd6f28-c046-4a26-b925-490432819a30";
    private Context context;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private List<Map<String, Object>> members = new ArrayList<>();
    private FlockMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flock_member);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        adapter = new FlockMemberAdapter(context, members);
        ((ListView) findViewById(R.id.lv_flock_member)).setAdapter(adapter);
        String group_id = getIntent().getStringExtra("group_id");
        // A missing or empty id shows a message and sends no request, so the list stays empty.
        if (group_id == null || group_id.equals("")) {
            DialogUtil.showToast("找不到群成员", context);
            return;
        }
        new QunBiz().getQunPeoples(REQUEST_FLOCK_MEMBER, group_id);
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (REQUEST_FLOCK_MEMBER.equals(event.getStrRequest())) {
            if (!event.isSuccess()) {
                DialogUtil.showToast(event.getStrMsg(), context);
                return;
            }
            // Cleared first, so a repeated reply does not duplicate rows.
            members.clear();
            for (GroupUserListEntity.UsersEntity user : ((GroupUserListEntity) event.getData()).getUser_list()) {
                Map<String, Object> map = new HashMap<>();
                map.put("add_name", user.getUsername());
                // The adapter draws "1" as a woman; the server sends 2 for a woman.
                map.put("add_sex", user.getSex() == 2 ? "1" : "0");
                // A null card or signature becomes an empty string, so the adapter gets text
                // rather than null.
                map.put("add_sport", user.getUser_card() == null ? "" : user.getUser_card());
                map.put("add_age", user.getAge());
                map.put("add_content", user.getSignature() == null ? "" : user.getSignature());
                // An is_master of "1" puts the member at index 0. If more than one member had it,
                // the last one seen would come first.
                if ("1".equals(user.getIs_master())) {
                    members.add(0, map);
                } else {
                    members.add(map);
                }
            }
            // Notified once, after the whole list is built.
            adapter.notifyDataSetChanged();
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
