/*
 * Shows the user's rank among friends: a paged list of friends' scores plus a header with the
 * user's own position, name, score and avatar. onCreateView binds the views, registers with the
 * network bus and calls requestNetwork, which sends page one and installs the adapter and the
 * pull-to-refresh listener. Replies arrive as NetworkEvents tagged REQUEST_FRIEND_RANKING, and
 * networkEvent appends the friends and redraws the header on each one. iPageNow is shared between
 * the refresh listener and the failure path that rolls it back.
 */
package com.mimetia.shangyuansport.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.FriendRankAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IRanking;
import com.mimetia.shangyuansport.bizs.RankingBiz;
import com.mimetia.shangyuansport.entities.FriendRankingEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*******
 *
 * 排名fragment
 *******/
public class FriendRankFragment extends Fragment {
    private Context context;
    private FriendRankAdapter adapter;
    @Bind(R.id.friend_rank_lv)
    ListView friend_rank_lv;
    @Bind(R.id.tv_paiming_num)
    TextView tv_paiming_num;
    @Bind(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @Bind(R.id.iv_huangguan)
    ImageView iv_huangguan;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_fen)
    TextView tv_fen;
    @Bind(R.id.swipyrefresh)
    SwipyRefreshLayout swipyRefreshLayout;
    /**
     * Request id attached to every ranking call so that networkEvent can pick its replies out of
     * the shared bus.
     */
    private final String REQUEST_FRIEND_RANKING = "28a9cbb3-2edf-47ce-85f8-ca77db4d7fca";
    private List<FriendRankingEntity.FriendsEntity> listFriends;
    IRanking friendRankingBiz = new RankingBiz();
    /**
     * One-based page number; the page size is fixed at 10 in every request.
     */
    private int iPageNow = 1;

    /**
     * requestNetwork and the adapter use the stored context; onCreateView sets it from the host,
     * so a fragment built with the no-argument constructor has it too.
     */
    public FriendRankFragment(Context context) {
        this.context = context;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FriendRankFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_rank, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        // Registration must come before requestNetwork so that the reply finds a subscriber;
        // onDestroyView unregisters.
        EventBus.getInstance().getNetworkBus().register(this);
        requestNetwork();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @Subscribe
    public void networkEvent(NetworkEvent networkEvent) {
        // Every event on the bus stops the spinner, even ones for other requests.
        swipyRefreshLayout.setRefreshing(false);
        if (networkEvent.isSuccess()) {
            switch (networkEvent.getStrRequest()) {
                //好友请求
                case REQUEST_FRIEND_RANKING:
                    FriendRankingEntity friendRankingEntityntity = (FriendRankingEntity) networkEvent.getData();
                    //朋友请求
                    List<FriendRankingEntity.FriendsEntity> listTemp = friendRankingEntityntity.getFriends();
                    // Appends rather than replaces, so rows from earlier pages stay until a pull
                    // from the top clears the list.
                    for (int i = 0; i < listTemp.size(); i++) {
                        listFriends.add(listTemp.get(i));
                    }
                    //自己的排名
                    FriendRankingEntity.MyRankingEntity my_ranking = friendRankingEntityntity.getMy_ranking();
                    // The header is rewritten from my_ranking on every successful page, not just
                    // the first.
                    tv_paiming_num.setText(my_ranking.getRanking() + "");
                    tv_name.setText(my_ranking.getUsername());
                    tv_fen.setText(my_ranking.getCurrent_score() + "");
                    ImageLoader.getInstance().displayImage(my_ranking.getHead_img(), iv_touxiang);
                    // Branches on the displayed text: a ranking of 1 shows the champion icon in
                    // #ff593a, 2 shows the second icon in #fcb244, and 3 shows the third icon in
                    // #ffce48. A ranking of 7, for example, hides the icon with INVISIBLE, which
                    // keeps its space in the layout.
                    if (tv_paiming_num.getText().toString().equals("1")) {
                        iv_huangguan.setVisibility(View.VISIBLE);
                        iv_huangguan.setImageResource(R.mipmap.champion);
                        tv_paiming_num.setTextColor(Color.parseColor("#ff593a"));
                    } else if (tv_paiming_num.getText().toString().equals("2")) {
                        iv_huangguan.setVisibility(View.VISIBLE);
                        iv_huangguan.setImageResource(R.mipmap.second);
                        tv_paiming_num.setTextColor(Color.parseColor("#fcb244"));
                    } else if (tv_paiming_num.getText().toString().equals("3")) {
                        iv_huangguan.setVisibility(View.VISIBLE);
                        iv_huangguan.setImageResource(R.mipmap.third);
                        tv_paiming_num.setTextColor(Color.parseColor("#ffce48"));
                    } else {
                        iv_huangguan.setVisibility(View.INVISIBLE);
                    }
                    adapter.notifyDataSetChanged();

                    default:
                        break;
            }
        } else {
            // The toast shows for any failed event on the bus, not only for ranking requests.
            Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
            // Undoes the increment of a failed pull from the bottom: if page 3 fails, iPageNow
            // returns to 2, so the next pull asks for page 3 again; page 1 is never decremented.
            if (REQUEST_FRIEND_RANKING.equals(networkEvent.getStrRequest()) && iPageNow > 1) {
                iPageNow--;
            }
        }
    }

    private void requestNetwork() {
        // Captured as final so the refresh listener keeps using this user for every later page
        // request.
        final LoginEntity.Usermaps loginUser = SettingValues.getInstance().getLoginUser(context);
        // With no stored login user nothing is requested, and the list, adapter and refresh
        // listener are not set up.
        if (loginUser != null) {
            listFriends = new ArrayList<>();
            friendRankingBiz.friendRanking(REQUEST_FRIEND_RANKING, loginUser.getUserid(), iPageNow, 10);
            adapter = new FriendRankAdapter(context, listFriends);
            friend_rank_lv.setAdapter(adapter);
            //上拉下拉刷新
            swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    // A pull from the top resets to page 1 and empties the list before requesting,
                    // so the view clears at once; a pull from the bottom advances one page.
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        iPageNow = 1;
                        listFriends.clear();
                        adapter.notifyDataSetChanged();
                        friendRankingBiz.friendRanking(REQUEST_FRIEND_RANKING, loginUser.getUserid(), iPageNow, 10);
                    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                        iPageNow ++;
                        friendRankingBiz.friendRanking(REQUEST_FRIEND_RANKING, loginUser.getUserid(), iPageNow, 10);
                    }
                }
            });
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
