/*
 * Lists the sports skill ranking page by page and shows the signed-in user's own rank, name, score
 * and avatar above it. onCreateView binds views, joins the network bus and calls requestNetwork.
 * requestNetwork issues the page-1 request, hands the adapter the list the fragment fills, and
 * sets up pulling. networkEvent appends each reply's entries and updates the header. The counter
 * iPageNow is shared by the pull listener and the reply handler: a bottom pull raises it before
 * requesting, a top pull resets it to 1, and a failed reply lowers it again.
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
import com.mimetia.shangyuansport.adapters.SkillRankAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IRanking;
import com.mimetia.shangyuansport.bizs.RankingBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.SkillRankingEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动达人排行榜
 */

public class SportRankFragment extends Fragment {
    @Bind(R.id.friend_rank_lv)
    ListView friend_rank_lv;

    @Bind(R.id.tv_paiming_num)
    TextView tv_paiming_num;//排名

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

    private SkillRankAdapter adapter;

    /**
     * Shared with the adapter; successive pages are appended here, and a top pull clears it.
     */
    private List<SkillRankingEntity.FriendsEntity> listSkills;//技能排行榜排行

    /**
     * Identifies this fragment's requests among all bus events; as a constant-valued final String
     * it is usable as a case label.
     */
    private final  String REQUEST_SKILL_RANKING="3a3e4116-d4b9-4de7-9c32-ad9d78f2c711";//技能排行榜请求标志
    IRanking skillRankingBiz=new RankingBiz();

    private Context context;
    public SportRankFragment(){
    }
    /**
     * requestNetwork and the adapter use this stored context; onCreateView sets it from the host,
     * so a fragment built with the no-argument constructor has it too.
     */
    public SportRankFragment(Context context){
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and the context assignment must precede requestNetwork, which uses the bound
        // views and the context. Bus registration comes first too, so the fragment is subscribed
        // before its request is sent.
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
        // Reports resume to the analytics agent; onPause reports the matching pause.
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
        // Undoes the onCreateView registration, so no reply is delivered once the view is
        // destroyed.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Runs for every NetworkEvent on the bus, so the refresh indicator stops on any reply,
        // whatever its tag.
        swipyRefreshLayout.setRefreshing(false);
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_SKILL_RANKING://技能排行榜返回
                    SkillRankingEntity entity = (SkillRankingEntity) event.getData();
                    List<SkillRankingEntity.FriendsEntity> listTemp = entity.getFriends();
                    // Entries are added after existing ones, so a list holding page 1's entries
                    // gains page 2's behind them.
                    for (int i=0;i<listTemp.size();i++) {
                        listSkills.add(listTemp.get(i));
                    }
                    //用户排名

                    SkillRankingEntity.MyRankingEntity my_ranking = entity.getMy_ranking();
                    tv_paiming_num.setText(my_ranking.getRanking() + "");
                    tv_name.setText(my_ranking.getUsername());
                    tv_fen.setText(my_ranking.getCurrent_score()+"");
                    ImageLoader.getInstance().displayImage(my_ranking.getHead_img(),iv_touxiang);
                    // The rank text drives the badge: ranking 1 gives "1", which shows the
                    // champion image and its colour. Ranks outside 1 to 3 make the badge
                    // INVISIBLE, which keeps its layout space.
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
        } else {
            // Shown for any failed event on the bus, since the tag is checked only for the page
            // rollback below.
            Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
            // Reverses a bottom pull's pre-increment. For example, a failed page 2 brings the
            // counter back to 1, so the next bottom pull requests page 2 again.
            if (REQUEST_SKILL_RANKING.equals(event.getStrRequest()) && iPageNow > 1) {
                iPageNow--;
            }
        }
    }
    private int iPageNow=1;//页数
    private void requestNetwork() {
        // Without a stored user, no request, adapter or listener is set up. The user found here is
        // captured by the listener for all later pulls.
        final LoginEntity.Usermaps loginUser = SettingValues.getInstance().getLoginUser(context);
        if (loginUser != null) {
            //初始化
            listSkills = new ArrayList<>();
            skillRankingBiz.skillRanking(REQUEST_SKILL_RANKING, loginUser.getUserid(), iPageNow,10);//获取用户的技能排行
            // Built on the same list object networkEvent appends to, so notifyDataSetChanged there
            // is enough to redraw.
            adapter = new SkillRankAdapter(context, listSkills);
            friend_rank_lv.setAdapter(adapter);



            swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        // A top pull resets to page 1 and empties the list, so the new first page
                        // isn't appended after the old entries.
                        iPageNow=1;
                        listSkills.clear();
                        adapter.notifyDataSetChanged();
                        skillRankingBiz.skillRanking(REQUEST_SKILL_RANKING, loginUser.getUserid(), iPageNow,10);//获取用户的技能排行

                    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                        // Pre-increment: the counter advances to the next page before the request,
                        // e.g. 1 becomes 2.
                        skillRankingBiz.skillRanking(REQUEST_SKILL_RANKING, loginUser.getUserid(), ++iPageNow,10);//获取用户的技能排行
                    }
                }


            });
        }
    }
}
