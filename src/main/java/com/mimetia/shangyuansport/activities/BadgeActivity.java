/*
 * Shows the user's badges in five grids: the badges the user owns and four badge categories.
 * onCreate binds the views, registers on the network bus and calls initBadge, which asks BadgeBiz
 * for the list under REQUEST_BADGE_LIST when a login user is stored. The reply comes back through
 * networkEvent, which copies the five lists into fields and hands them to initAdapter to build one
 * adapter per grid. onDestroy unregisters from the bus, and the title back button finishes the
 * activity.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.AppellationAdapter;
import com.mimetia.shangyuansport.adapters.CumulativeVictoryAdapter;
import com.mimetia.shangyuansport.adapters.MyBadgeAdapter;
import com.mimetia.shangyuansport.adapters.SincerityAdapter;
import com.mimetia.shangyuansport.adapters.SincerityVictoryAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IBadge;
import com.mimetia.shangyuansport.bizs.BadgeBiz;
import com.mimetia.shangyuansport.entities.BadgeListEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.NoScrollGridView;
import com.mimetia.shangyuansport.views.TitleView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 *
 * 徽章
 *
 *
 */
public class BadgeActivity extends BaseActivity  {

    /**
     * Tag sent with the badge request and matched against event.getStrRequest() to pick out this
     * screen's reply.
     */
    private final String REQUEST_BADGE_LIST="79edd876-9d74-443d-810c-366dcdaa0ae4";
    private IBadge badgeListBiz = new BadgeBiz();

    @Bind(R.id.badge_root)
    LinearLayout ll_root;
    @Bind(R.id.badge_tv_have)
    TextView tv_hava_badeg;
    @Bind(R.id.badge_tv_no)
    TextView tv_no_badeg;
    @Bind(R.id.bagge_tv_chengwei)
    TextView tv_chengwei_badeg;
    @Bind(R.id.bagge_tv_chengxin)
    TextView tv_chengxin_badeg;
    @Bind(R.id.bagge_tv_liansheng)
    TextView tv_ls_badeg;
    @Bind(R.id.bagge_tv_ljs)
    TextView tv_ljs_badeg;


    @Bind(R.id.badge_gv_have)
    NoScrollGridView gv_hava_badge;
    @Bind(R.id.badge_gv_chengwei)
    NoScrollGridView gv_cw_badge;
    @Bind(R.id.badge_gv_chengxin)
    NoScrollGridView gv_cx_badge;
    @Bind(R.id.badge_gv_liansheng)
    NoScrollGridView gv_ls_badge;
    @Bind(R.id.badge_gv_ljs)
    NoScrollGridView gv_ljs_badge;

    List<BadgeListEntity.MyBadgeEntity>my_badge;//我拥有的徽章
    MyBadgeAdapter myBadgeAdapter;
    List<BadgeListEntity.BadgeEntity.AppellationEntity >appellation;//城威者
    AppellationAdapter appellationAdapter;
    List<BadgeListEntity.BadgeEntity.CumulativeVictoryEntity> cumulative_victory;//累计胜场
    CumulativeVictoryAdapter cumulativeVictoryAdapter;
    List<BadgeListEntity.BadgeEntity.SincerityEntity> sincerity;//诚信之星
    SincerityAdapter sincerityAdapter;
    List<BadgeListEntity.BadgeEntity.SincerityVictoryEntity> sincerity_victory;//连胜标兵
    SincerityVictoryAdapter sincerityVictoryAdapter;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge);
        ButterKnife.bind(this);
        context=this;
        // Registration comes before initBadge, so the subscriber is on the bus when the reply is
        // posted.
        EventBus.getInstance().getNetworkBus().register(this);
        initBadge();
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

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Success is checked before the tag. A failed event for any request therefore shows the
        // toast below, while a successful event with another tag is ignored.
        if(event.isSuccess()){
            switch (event.getStrRequest()) {
                case REQUEST_BADGE_LIST:
                    BadgeListEntity entity=(BadgeListEntity)event.getData();
                    // getBadge_list holds the four category lists, while my_badge sits on the
                    // top-level entity.
                    BadgeListEntity.BadgeEntity badgeEntity=entity.getBadge_list();
                    appellation=badgeEntity.getAppellation();//城威者
                    cumulative_victory=badgeEntity.getCumulative_victory();//累计胜场
                    sincerity=badgeEntity.getSincerity();//诚信之星
                    sincerity_victory=badgeEntity.getSincerity_victory();//连胜标兵
                    my_badge=entity.getMy_badge();//我的徽章


                    // Each reply builds fresh adapters from the new lists, replacing whatever the
                    // grids showed before.
                    initAdapter();


                    break;
            }
        }else{
            Toast.makeText(context,"查询失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    /**
     * 初始化徽章
     */
    public void initBadge(){
        LoginEntity.Usermaps usermaps= SettingValues.getInstance().getLoginUser(context);
        // With no stored login user nothing is requested, so no reply arrives and the grids get no
        // adapter.
        if(usermaps!=null){
            badgeListBiz.badgeList(REQUEST_BADGE_LIST,usermaps.getUserid());
            // The styling below applies only if one of the five lists is already set when this
            // runs. Those fields are assigned only in networkEvent.
            if(appellation!=null||cumulative_victory!=null||sincerity!=null||sincerity_victory!=null||my_badge!=null){
                TitleView.setBgColor(R.color.badge_title_color);
                ll_root.setBackgroundColor(Color.parseColor("#ffffff"));

                tv_chengwei_badeg.setTextColor(Color.parseColor("#afafaf"));
                tv_chengxin_badeg.setTextColor(Color.parseColor("#afafaf"));
                tv_ls_badeg.setTextColor(Color.parseColor("#afafaf"));
                tv_ljs_badeg.setTextColor(Color.parseColor("#afafaf"));

            }
        }

    }

    /**
     * 初始化adapter，显示数据
     */
    private void initAdapter(){
        myBadgeAdapter=new MyBadgeAdapter(context,my_badge);
        gv_hava_badge.setAdapter(myBadgeAdapter);


        appellationAdapter=new AppellationAdapter(context,appellation);
        gv_cw_badge.setAdapter(appellationAdapter);


        // The pairing is cross-named: cumulative victory goes to gv_ljs_badge and sincerity
        // victory to gv_ls_badge, matching the ids badge_gv_ljs and badge_gv_liansheng in the
        // binder.
        cumulativeVictoryAdapter=new CumulativeVictoryAdapter(context,cumulative_victory);
        gv_ljs_badge.setAdapter(cumulativeVictoryAdapter);

        sincerityAdapter=new SincerityAdapter(context,sincerity);
        gv_cx_badge.setAdapter(sincerityAdapter);


        sincerityVictoryAdapter=new SincerityVictoryAdapter(context,sincerity_victory);
        gv_ls_badge.setAdapter(sincerityVictoryAdapter);
    }



    /**
     * Only the title back button is wired here, and its click ends the screen. onDestroy then
     * unregisters from the bus.
     */
    @OnClick(R.id.title_iv_back)
    public void onClick(View view){
        finish();
    }




}
