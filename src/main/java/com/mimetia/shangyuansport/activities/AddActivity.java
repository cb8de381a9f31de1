/*
 * Shows three entry rows (find friend, find group, create group) and a list of recommended
 * friends. onCreate binds the views, registers on the network bus and sends the recommendation
 * request. The reply comes back later as a NetworkEvent to networkEvent, which fills the list.
 * RECOMMENDFRIEND is the key that ties the outgoing call to its reply, so both places must use the
 * same constant. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.RemFriendAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IFriend;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.entities.RecoomenFriendEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AddActivity extends BaseActivity {
    @Bind(R.id.title_iv_back)
    ImageView iv_back;
    @Bind(R.id.add_rl_friend)
    RelativeLayout rl_friend;
    @Bind(R.id.add_rl_flock)
    RelativeLayout rl_flock;
    @Bind(R.id.add_rl_create_flock)
    RelativeLayout rl_create_flock;
    @Bind(R.id.add_lv_recommend_friend)
    ListView lv_commend_friend;
    /**
     * Used only as a tag to match the reply event to this request; the code never parses its
     * value.
     */
    private static final String RECOMMENDFRIEND = "951942bf-4464-40de-acd6-e4e86dce7ae9";

    Intent in;
    Context context;

    List<RecoomenFriendEntity.RecommendFried> recommends;

    IFriend friendBiz=new FriendBiz();
    RemFriendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_add);
        ButterKnife.bind(this);
        // Registration comes before requetNetWork so the subscriber is in place by the time a
        // reply is posted.
        EventBus.getInstance().getNetworkBus().register(this);
        // context must be set before requetNetWork, which passes it to getLoginUser.
        context = this;
        requetNetWork();
    }

    public void requetNetWork(){
        // With no logged-in user nothing is requested, and the list stays empty.
        if(SettingValues.getInstance().getLoginUser(context)!=null){
            friendBiz.recommendFriend(RECOMMENDFRIEND,SettingValues.getInstance().getLoginUser(context).getUserid());
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event){
        if(event.isSuccess()){
            // Failed events and events for other request keys are ignored here.
            switch (event.getStrRequest()){
                case RECOMMENDFRIEND:
                    // The payload cast is unchecked; the request side must post a list of
                    // RecommendFried under this key.
                    recommends=(List<RecoomenFriendEntity.RecommendFried>) event.getData();
                    adapter=new RemFriendAdapter(context,recommends);
                    lv_commend_friend.setAdapter(adapter);
                    break;
            }
        }
    }

    /**
     * One handler covers all four clickable views; the view id picks the screen to open, or closes
     * this one for the back icon.
     */
    @OnClick({R.id.add_rl_friend, R.id.add_rl_flock, R.id.add_rl_create_flock, R.id.title_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_rl_friend:
                in = new Intent(context, FindFriendActivity.class);
                startActivity(in);
                break;
            case R.id.add_rl_flock:
                in = new Intent(context, FindFlockActivity.class);
                startActivity(in);
                break;
            case R.id.add_rl_create_flock:
                in = new Intent(context, UploadPicActivity.class);
                startActivity(in);
                break;
            case R.id.title_iv_back:
                finish();
                break;
            default:
                break;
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
        // Without this, the bus would keep delivering events to a destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
