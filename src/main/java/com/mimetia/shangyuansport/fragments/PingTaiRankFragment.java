/*
 * Shows a paged platform plant ranking plus the signed-in user's own rank, name, score and avatar.
 * onCreateView binds the views, subscribes to the shared network bus and calls requestNetwork.
 * requestNetwork sends the page-1 request, attaches an adapter over a list it shares with the
 * fragment, and installs the pull listener. Replies arrive in networkEvent, which appends each
 * page to that list and refreshes the header. iPageNow is shared by the listener and the reply
 * handler: a bottom pull advances it, a top pull resets it, and a failed reply steps it back.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.PlantRankAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IRanking;
import com.mimetia.shangyuansport.bizs.RankingBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.PlantRankingEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台植物排行榜
 */

public class PingTaiRankFragment  extends Fragment {
    @Bind(R.id.friend_rank_lv)
    ListView friend_rank_lv;

    @Bind(R.id.tv_paiming_num)
    TextView tv_paiming_num;//排名数量

    @Bind(R.id.iv_touxiang)
    ImageView iv_touxiang;

    @Bind(R.id.iv_huangguan)
    ImageView iv_huangguan;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_fen)
    TextView tv_fen;

    @Bind(R.id.swipyrefresh)
    SwipyRefreshLayout swipyRefreshLayout;//下拉刷新

    private PlantRankAdapter adapter;

    /**
     * Backing list for the adapter; replies append to it in page order and a top pull empties it.
     */
    private List<PlantRankingEntity.FriendsEntity> listPlants;//排行榜排行的植物

    /**
     * Tag sent with each request and compared with the event's request string; as a final String
     * with a constant value it can serve as a case label in networkEvent.
     */
    private final  String REQUEST_PINGTAI_RANKING="20795841-1537-4dab-a355-4a4635fc2619";//平台排行榜
    IRanking plantRankingBiz=new RankingBiz();

    private Context context;
    public PingTaiRankFragment() {
    }
    /**
     * requestNetwork and the adapter use this stored context; onCreateView sets it from the host,
     * so a fragment built with the no-argument constructor has it too.
     */
    public PingTaiRankFragment(Context context) {
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and context is set before requestNetwork, which reads both. Registering
        // on the bus first means the fragment is already subscribed when the first request goes
        // out.
        View view=inflater.inflate(R.layout.fragment_friend_rank,container,false);
        ButterKnife.bind(this, view);
        context = getContext();
        EventBus.getInstance().getNetworkBus().register(this);
        requestNetwork();
        return view;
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so replies stop reaching this fragment once
        // its views are gone.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // The bus calls this for every NetworkEvent, so the spinner stops on any reply; the switch
        // then acts only on this fragment's tag.
        swipyRefreshLayout.setRefreshing(false);
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_PINGTAI_RANKING://植物排行榜返回
                    PlantRankingEntity entity = (PlantRankingEntity) event.getData();
                    List<PlantRankingEntity.FriendsEntity> listTemp = entity.getFriends();
                    // Appends rather than replaces, so pages accumulate: if pages 1 and 2 each
                    // return 10 entries, the list holds 20.
                    for (int i=0;i<listTemp.size();i++) {
                        listPlants.add(listTemp.get(i));
                    }
                    //用户排名
                    PlantRankingEntity.MyRankingEntity my_ranking = entity.getMy_ranking();
                    tv_paiming_num.setText(my_ranking.getRanking() + "");
                    tv_name.setText(my_ranking.getUsername());
                    tv_fen.setText(my_ranking.getCurrent_score()+"");
                    ImageLoader.getInstance().displayImage(my_ranking.getHead_img(),iv_touxiang, ImageLoaderUtils.options);
                  // The badge is chosen from the text just set. A ranking of 2 becomes "2", which
                  // selects the second-place image and its text colour. Any rank other than 1 to 3
                  // hides the badge with INVISIBLE, which keeps its space in the layout.
                  if (tv_paiming_num.getText().toString().equals("1")) {
                      iv_huangguan.setVisibility(View.VISIBLE);
                      iv_huangguan.setImageResource(R.mipmap.champion);
                      tv_paiming_num.setTextColor(Color.parseColor("#ff593a"));
                  }else  if (tv_paiming_num.getText().toString().equals("2")) {
                      iv_huangguan.setVisibility(View.VISIBLE);
                      iv_huangguan.setImageResource(R.mipmap.second);
                      tv_paiming_num.setTextColor(Color.parseColor("#fcb244"));
                  }else  if (tv_paiming_num.getText().toString().equals("3")) {
                      iv_huangguan.setVisibility(View.VISIBLE);
                      iv_huangguan.setImageResource(R.mipmap.third);
                      tv_paiming_num.setTextColor(Color.parseColor("#ffce48"));
                  }else{
                      iv_huangguan.setVisibility(View.INVISIBLE);
                  }

                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else if (REQUEST_PINGTAI_RANKING.equals(event.getStrRequest()) && iPageNow > 1) {
            iPageNow--;
        }
    }

    private int iPageNow=1;//页数
    private Integer page_size=10;

    private void requestNetwork() {
        // When no user is stored, nothing is requested or wired up. The user found here is
        // captured by the listener and reused for every later pull.
        final LoginEntity.Usermaps loginUser = SettingValues.getInstance().getLoginUser(context);
        if (loginUser != null) {
            //初始化
            listPlants = new ArrayList<>();

            plantRankingBiz.plantRanking(REQUEST_PINGTAI_RANKING, loginUser.getUserid(), iPageNow,page_size);//获取用户植物排行

            // The adapter gets the same list object the reply handler fills, which is why
            // networkEvent only needs notifyDataSetChanged.
            adapter = new PlantRankAdapter(context, listPlants);
            friend_rank_lv.setAdapter(adapter);


            swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {

                        // A top pull restarts at page 1 and empties the list first, so the fresh
                        // page-1 reply isn't appended after the old entries.
                        iPageNow=1;
                        listPlants.clear();
                        adapter.notifyDataSetChanged();
                        plantRankingBiz.plantRanking(REQUEST_PINGTAI_RANKING, loginUser.getUserid(), iPageNow,10);//获取用户植物排行

                    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                        plantRankingBiz.plantRanking(REQUEST_PINGTAI_RANKING, loginUser.getUserid(), ++iPageNow,10);//获取用户植物排行

                    }
                }


            });
        }

    }
}
