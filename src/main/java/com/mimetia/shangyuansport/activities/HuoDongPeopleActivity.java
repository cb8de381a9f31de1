/*
 * Shows the members of one event. onCreate registers on the network bus and asks HuoDongBiz for
 * the people of the event given by "activity_id", which is -1 when missing. networkEvent then
 * fills the list view when the tagged reply arrives. A failed reply, or one without a user list,
 * shows the server's message instead.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.HuoDongPeopleAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IHuoDong;
import com.mimetia.shangyuansport.bizs.HuoDongBiz;
import com.mimetia.shangyuansport.entities.HuoDongPeopleEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * The people who joined the event given as the int extra "activity_id".
 */
public class HuoDongPeopleActivity extends BaseActivity {
    /**
     * Tag compared in networkEvent to pick this screen's reply out of all traffic on the shared
     * bus.
     */
    private static final String RQ_HUODONG_PEOPLE = "d4d27fae-962b-4a87-84f7-325120d871ba";
    private Context context;
    private IHuoDong huoDong = new HuoDongBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_people);
        context = this;
        // Registration comes before the request below, so the reply can reach networkEvent.
        EventBus.getInstance().getNetworkBus().register(this);
        huoDong.getHuodongPeoples(RQ_HUODONG_PEOPLE, getIntent().getIntExtra("activity_id", -1));
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (RQ_HUODONG_PEOPLE.equals(event.getStrRequest())) {
            // getData is cast only after isSuccess is true. A new adapter is built for each reply,
            // so the screen keeps no list of its own.
            if (event.isSuccess() && ((HuoDongPeopleEntity) event.getData()).getUserList() != null) {
                ((ListView) findViewById(R.id.lv_huodong_people)).setAdapter(
                        new HuoDongPeopleAdapter(context, ((HuoDongPeopleEntity) event.getData()).getUserList()));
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
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
