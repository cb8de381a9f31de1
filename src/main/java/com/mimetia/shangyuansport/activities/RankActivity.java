package com.mimetia.shangyuansport.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.fragments.FriendRankFragment;
import com.mimetia.shangyuansport.fragments.PingTaiRankFragment;
import com.mimetia.shangyuansport.fragments.SportRankFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Rankings in three tabs: friends, skill and the whole platform. Only the shown tab's fragment
 * is attached, so only it listens on the network bus.
 */
public class RankActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        findViewById(R.id.tv_rank_friend).setOnClickListener(this);
        findViewById(R.id.tv_rank_sport).setOnClickListener(this);
        findViewById(R.id.tv_rank_pingtai).setOnClickListener(this);
        onClick(findViewById(R.id.tv_rank_friend));
    }

    @Override
    public void onClick(View v) {
        // The fragments read the login user through the context given to them.
        Fragment fragment;
        switch (v.getId()) {
            case R.id.tv_rank_sport:
                fragment = new SportRankFragment(this);
                break;
            case R.id.tv_rank_pingtai:
                fragment = new PingTaiRankFragment(this);
                break;
            default:
                fragment = new FriendRankFragment(this);
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_rank, fragment).commit();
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
}
