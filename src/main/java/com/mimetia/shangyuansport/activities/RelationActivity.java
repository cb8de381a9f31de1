/*
 * Shows the contacts screen with two tabs, friends and groups. Each tab is backed by a fragment in
 * one shared container, and switching shows one fragment and hides the other. A tab click updates
 * both the label colours and indicators (clickFriend or clickFlock) and the visible fragment
 * (showFriend or showGroup). The back icon closes the screen and the right title area opens
 * AddActivity. The activity stays registered on the network bus for its lifetime and reports
 * resume and pause to the analytics agent.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.fragments.FriendFragment;
import com.mimetia.shangyuansport.fragments.GroupFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 通讯录页面
 */
public class RelationActivity extends BaseActivity {
    private static final String NEARBYFRIEND = "NEARBYFRIEND";
    Context context;
    @Bind(R.id.relation_tv_friend)
    TextView tv_friend;
    @Bind(R.id.relation_tv_floct)
    TextView tv_flock;
    @Bind(R.id.relation_vw_floct)
    View vw_flock;
    @Bind(R.id.relation_vw_friend)
    View vw_friend;
    Fragment[] fragment;
    FragmentManager manager;
    FragmentTransaction fragmenTransaction;
    Intent in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        // The friends tab starts highlighted, matching the fragment that inifFragment shows.
        clickFriend();
        inifFragment();
    }

    /**
     * After a restart the fragment manager has already restored both fragments under their tags,
     * so they are reused; adding new ones would stack duplicates in the container.
     */
    private void inifFragment() {

        fragment = new Fragment[2];
        fragment[0] = getSupportFragmentManager().findFragmentByTag("friend");
        fragment[1] = getSupportFragmentManager().findFragmentByTag("group");
        if (fragment[0] != null && fragment[1] != null) {
            showFriend();
            return;
        }
        // If either tag is missing, both fragments are created anew. fragment[0] is always friends
        // and fragment[1] always groups, which showFriend and showGroup depend on.
        fragment[0] = new FriendFragment();
        fragment[1] = new GroupFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.relation_ft, fragment[0], "friend")
                .add(R.id.relation_ft, fragment[1], "group").show(fragment[0]).hide(fragment[1]).commit();
    }

    /**
     * Requires inifFragment to have filled the array first; otherwise the transaction gets a null
     * fragment.
     */
    public void showFriend() {
        getSupportFragmentManager().beginTransaction().show(fragment[0]).hide(fragment[1]).commit();
    }

    public void showGroup() {
        getSupportFragmentManager().beginTransaction().hide(fragment[0]).show(fragment[1]).commit();
    }

    @OnClick({R.id.relation_rl_friend, R.id.relation_rl_flock, R.id.title_iv_back, R.id.rl_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relation_rl_friend:
                clickFriend();
                showFriend();
                break;
            case R.id.relation_rl_flock:
                clickFlock();
                showGroup();
                break;
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.rl_right:
                in = new Intent(this, AddActivity.class);
                startActivity(in);
                break;
        }
    }


    private void clickFlock() {
        // The selected tab gets the highlight colour and a visible indicator. The other tab gets
        // black and an invisible indicator, which still keeps its space.
        tv_friend.setTextColor(Color.parseColor("#000000"));
        tv_flock.setTextColor(Color.parseColor("#8ac33e"));
        vw_flock.setVisibility(View.VISIBLE);
        vw_friend.setVisibility(View.INVISIBLE);
    }

    private void clickFriend() {
        tv_friend.setTextColor(Color.parseColor("#8ac33e"));
        tv_flock.setTextColor(Color.parseColor("#000000"));
        vw_friend.setVisibility(View.VISIBLE);
        vw_flock.setVisibility(View.INVISIBLE);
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
