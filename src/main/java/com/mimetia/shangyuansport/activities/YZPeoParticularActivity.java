/*
 * Screen that shows another user's profile: avatar, name, sex and age, photo strip, badge icons
 * and sport cards that filter a skill list. onCreate registers on the network bus and then asks
 * UserInfoBiz for two results, tagged with the REQUEST_ constants. networkEvent receives both
 * replies on the bus and routes them by tag: the profile reply fills the header, photos and badges
 * and decides whether add-friend is shown, while the skill reply builds one card view per sport
 * card. Tapping a card runs onClick, which refills listSkillNow from listSkill in place so the
 * shared TiNengTiaoAdapter redraws. The add-friend and send-message handlers read the ids and the
 * friend flag kept from the profile reply.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.BasketBallAdapter;
import com.mimetia.shangyuansport.adapters.TiNengTiaoAdapter;
import com.mimetia.shangyuansport.adapters.YuMaoQiuAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.db.DbManager;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;
import com.mimetia.shangyuansport.entities.HxEntity;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.UserInfoYueEntity;
import com.mimetia.shangyuansport.entities.UserSkillEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.hxlib.activity.ChatActivity;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.ListViewForScrollView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户微资料详情
 **/

public class YZPeoParticularActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag sent with the profile request and matched in networkEvent against event.getStrRequest()
     * to tell this reply apart from other bus traffic.
     */
    private static final String REQUEST_USERINFO_YUE = "ab41da3d-ad1a-49e4-aa3a-55cdd77c9bc8";
    /**
     * Tag for the skill and sport-card request; it is matched in networkEvent in the same way.
     */
    private static final String REQUEST_USER_SKILL = "1b553a07-978a-4973-8848-fe2f4664ffb2";
    /**
     * Id of the user being viewed, read from the launching intent's "userId" extra in
     * requestNetwork.
     */
    private int bei_see_id;
    /**
     * Id of the logged-in viewer; it keeps its default 0 when no login user is stored, and the
     * self-checks in the click handlers compare it with bei_see_id.
     */
    private int see_id;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_address)
    TextView tv_address;
    UserInfoYueEntity.UserMapEntity userMap;
    @Bind(R.id.ll_imglist)
    LinearLayout ll_imglist;
    @Bind(R.id.lv_badgelist)
    ListViewForScrollView lv_badgelist;
    @Bind(R.id.ll_badgelist)
    LinearLayout ll_badgelist;
    @Bind(R.id.tv_add_friend)
    TextView tv_add_friend;
    @Bind(R.id.tv_send_msg)
    TextView tv_send_msg;
    @Bind(R.id.lv_yundongtiao)
    ListViewForScrollView lv_yundongtiao;
    @Bind(R.id.ll_cards)
    LinearLayout ll_cards;
    //此判断用户间是否为好友：1为好友，0非好友
    private int isFriend;
    /**
     * Selection indicator inside the card that is currently chosen; onClick hides it before
     * showing the one in the newly tapped card, so at most one is visible.
     */
    private View split_line;
    private Context context;
    DbManager dbManager;
    HxEntity hxEntity;
    private IUserInfo userInfoYueBiz = new UserInfoBiz();
    List<UserInfoYueEntity.ImglistEntity> imglist;
    List<UserInfoYueEntity.BadgeEntity> badge;
    List<UserSkillEntity.SkillsEntity> listSkill;//所有的技能标签
    /**
     * The list the skill adapter is built on; onClick clears and refills this same instance, so it
     * must never be replaced by a new list.
     */
    List<UserSkillEntity.SkillsEntity> listSkillNow = new ArrayList<>();//当前的会员技能
    UserInfoYueEntity.KillEntity kill;
    private TiNengTiaoAdapter adapter;
    YuMaoQiuAdapter yuMaoQiuAdapter;//羽毛球适配器
    BasketBallAdapter basketBallAdapter;//篮球适配器
    UserInfoYueEntity entity1;
    //当前选中的球卡分类id
    private int iTypeNow=-1;
    //是否放大照片
    private boolean isFangDaPhoto=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yz_peo_particular);
        // Views must be bound before requestNetwork, because reply handling writes into them.
        ButterKnife.bind(this);
        context = this;
        // Registered before the requests go out so that replies posted to the bus reach
        // networkEvent; onDestroy unregisters.
        EventBus.getInstance().getNetworkBus().register(this);
        requestNetwork();
        isFangDaPhoto=getIntent().getBooleanExtra("isFangDaPhoto",true);
        dbManager = new DbManager(this);
        // Runs once after the first layout pass: the listener removes itself and then scrolls the
        // content 20 pixels down.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollview.smoothScrollTo(0, 20);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to Umeng analytics on resume; onPause closes the same session.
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
        // Matches the register in onCreate so a finished activity stops receiving network events.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    /**
     * The profile request needs the viewer's id, so it is only sent when a login user exists; the
     * skill request depends only on the viewed id and is always sent.
     */
    private void requestNetwork() {
        LoginEntity.Usermaps loginUser = SettingValues.getInstance().getLoginUser(context);
        // Expects the launching intent to carry the viewed user's id under "userId".
        bei_see_id = getIntent().getExtras().getInt("userId");
        if (loginUser != null) {
            see_id = loginUser.getUserid();
            userInfoYueBiz.userInfoYue(REQUEST_USERINFO_YUE, bei_see_id, see_id);
        }
        userInfoYueBiz.getUserSkill(REQUEST_USER_SKILL, bei_see_id);
    }

    /**
     * Bus callback for network replies; it only handles successful events, and failed ones fall
     * through without any effect.
     */
    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_USERINFO_YUE://个人信息
                    entity1 = (UserInfoYueEntity) event.getData();
                    userMap = entity1.getUserMap();
                    imglist = entity1.getImglist();
                    badge = entity1.getBadge();
                    // A value of 0 means the two users are not friends and the add-friend button
                    // is shown; any other value hides it.
                    isFriend = entity1.getIsFriend();
                    if (isFriend == 0) {
                        tv_add_friend.setVisibility(View.VISIBLE);
                    } else {
                        tv_add_friend.setVisibility(View.GONE);
                    }
                    initUserMap();
                    initImgList();
                    initBadge();
                    break;
                case REQUEST_USER_SKILL://用户技能
                    if(event.isSuccess()) {
                        UserSkillEntity entity = (UserSkillEntity) event.getData();
                        listSkill = entity.getSkills();
                        // Each sport card becomes an inflated item tagged with its card id.
                        // Between cards goes a separator 1 px wide and 45 dp tall, so three cards
                        // give card, line, card, line, card.
                        for (int i = 0; i < entity.getSportCards().size(); i++) {
                            UserSkillEntity.SportCardEntity card = (UserSkillEntity.SportCardEntity) entity.getSportCards().get(i);
                            final LinearLayout ll_card = (LinearLayout) View.inflate(context, R.layout.item_card_info, null);
                            final TextView tv_card = (TextView) ll_card.findViewById(R.id.tv_card);
                            tv_card.setText(card.getCardValue());
                            ll_card.setTag(card.getCardId());
                            // The view is added before its layout params are read because
                            // LinearLayout creates them during addView; the item is then forced to
                            // 100 dp wide and full height.
                            ll_cards.addView(ll_card);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_card.getLayoutParams();
                            params.width=ScreenUtils.dip2px(context,100);
                            params.height= ViewGroup.LayoutParams.MATCH_PARENT;
                            ll_card.setLayoutParams(params);
                            if(i!=entity.getSportCards().size()-1){
                                View split=new View(context);
                                LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(1, ScreenUtils.dip2px(context,45));
                                split.setBackgroundColor(getResources().getColor(R.color.layout_title_bg_color));
                                ll_cards.addView(split,params1);
                            }
                            // The activity handles card taps itself via onClick, which reads the
                            // card-id tag set above.
                            ll_card.setOnClickListener(this);
                            //初始化技能mark
                            adapter = new TiNengTiaoAdapter(context,listSkillNow);
                            lv_yundongtiao.setAdapter(adapter);

                            // Selecting the first card right away means the skill list shows that
                            // card's skills before the user taps anything.
                            if(i==0){//点击默认选择第一个
                                ll_card.callOnClick();
                            }
                        }
                    }else{
                        DialogUtil.showToast(event.getStrMsg(),context);
                    }
                    break;
            }
        }
    }

    private void initKill() {
        List<UserInfoYueEntity.KillEntity.BasketballEntity> basketball = kill.getBasketball();
        List<UserInfoYueEntity.KillEntity.YumaoqiuEntity> yumaoqiu = kill.getYumaoqiu();

        yuMaoQiuAdapter = new YuMaoQiuAdapter(context, yumaoqiu);
        lv_yundongtiao.setAdapter(yuMaoQiuAdapter);

        basketBallAdapter = new BasketBallAdapter(context, basketball);
        lv_yundongtiao.setAdapter(basketBallAdapter);

        scrollview.smoothScrollTo(0, 0);
    }

    /**
     * Each badge name goes through all five setters, and each sets an image only when the name
     * matches one of its strings. Every name handled by the first four also appears in
     * setHaveImage, which runs last, so its image is the one that stays; for example "连胜3" first
     * gets ic_ls3 and ends up with ic_ls3_l. A name that matches nothing leaves the badge blank.
     * Sizes and margins are raw pixels, not dp.
     */
    private void initBadge() {
        int size = badge.size();
        for (int i = 0; i < size; i++) {
            UserInfoYueEntity.BadgeEntity badgeEntity = badge.get(i);
            ImageView imageView = new ImageView(context);
            //勋章名称
            String name = badgeEntity.getName();
            //称号相关的勋章
            setCwBadge(name, 0, imageView);
            //这是获取网络返回的所有诚信相关的照片
            setCxBadge(name, 0, imageView);
            //这是获取网络返回连胜所有相关的照片
            setLsBadge(name, 0, imageView);
            //这是获取网路返回的累计胜所有相关的照片
            setLjsBadge(name, 0, imageView);
            //这是获取网络返回所有相关的标签
            setHaveImage(name, 0, imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(166, 166);
            params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            ll_badgelist.addView(imageView);
        }
    }


    /**
     * Adds one 166×166 pixel thumbnail per photo and stores its index as the tag, so the shared
     * click handler knows which photo was tapped.
     */
    private void initImgList() {
        for (int i = 0; i < imglist.size(); i++) {
            String imga = imglist.get(i).getImga();
            ImageView imageView = new ImageView(context);
            imageView.setTag(i);
            ImageLoader.getInstance().displayImage(imga, imageView);
            ll_imglist.addView(imageView);
            // Layout params are read after addView, for the same reason as with the cards.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.setMargins(5, 0, 5, 0);
            params.height = 166;
            params.width = 166;
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int tag = (int) v.getTag();
                    if(isFangDaPhoto){
                        // Copies id and image URL into CoachInfoEntity items, so the enlarged
                        // viewer gets the whole list plus the start position taken from the tag.
                        List<CoachInfoEntity.ImglistEntity> imglistEntity = new ArrayList<CoachInfoEntity.ImglistEntity>();
                        int size = imglist.size();
                        for (int i = 0; i < size; i++) {
                            CoachInfoEntity.ImglistEntity entity = new CoachInfoEntity.ImglistEntity();
                            entity.setId(imglist.get(i).getId());
                            entity.setImga(imglist.get(i).getImga());
                            imglistEntity.add(entity);
                        }
                        Intent intent = new Intent(context, PhotoMagnificationActivity.class);
                        intent.putExtra("entity", (Serializable) imglistEntity);
                        intent.putExtra("position", tag);
                        context.startActivity(intent);
                    }else{
                        // When enlargement is off, the tapped photo's id is passed as "quan_id" to
                        // DetailJiangHuActivity instead.
                        Intent intent=new Intent(context,DetailJiangHuActivity.class);
                        intent.putExtra("quan_id",imglist.get(tag).getId());
                        startActivity(intent);
                    }

                }
            });
        }
    }

    /**
     * Fills the header from the profile reply; the avatar loads through ImageLoader with the
     * shared display options.
     */
    private void initUserMap() {
        ImageLoader.getInstance().displayImage(userMap.getHead_img(), iv_touxiang, ImageLoaderUtils.options);
        tv_name.setText(userMap.getUsername());
        tv_address.setText(userMap.getId() + "");
        tv_age.setText(userMap.getAddress());

        // Only the exact string "男" gets the man icon; any other value, null included, gets the
        // woman icon.
        if ("男".equals(userMap.getSex())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.man);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sex.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sex.setCompoundDrawables(drawable, null, null, null);
        }
        tv_sex.setCompoundDrawablePadding(4);
        // The age number is shown in the sex view, next to the icon.
        tv_sex.setText(userMap.getAge() + "");
    }

    //加好友
    @OnClick(R.id.tv_add_friend)
    public void tv_add_friend(View v) {
        // Compares the viewed id with the viewer's id to stop a user adding themselves; otherwise
        // both ids go to AddFriendActivity.
        if (bei_see_id != see_id) {
            Intent intent = new Intent(context, AddFriendActivity.class);
            intent.putExtra("bei_see_id", bei_see_id);
            intent.putExtra("see_id", see_id);
            startActivity(intent);
        } else {
            DialogUtil.showToast("不能添加自己为好友！", context);
        }

    }

    //发消息到联系列表
    @OnClick(R.id.tv_send_msg)
    public void tv_send_msg(View v) {

        // Reads the friend flag from the stored reply rather than the isFriend field, and nothing
        // happens until the profile reply has arrived and marked the two as friends.
        if (entity1 != null && entity1.getIsFriend() == 1) {
            //如果环信ID与昵称数据库中没有则插入一条数据,有就更新
            if (dbManager.selectHXidbySQLite(entity1.getUserMap().getHx_id()) == null) {
                hxEntity = new HxEntity();
                hxEntity.setHx_id(entity1.getUserMap().getHx_id());
                hxEntity.setHx_name(entity1.getUserMap().getUsername());
                hxEntity.setHx_picUrl(entity1.getUserMap().getHead_img());
                dbManager.addHx(hxEntity);
            } else {
                hxEntity = new HxEntity();
                hxEntity.setHx_id(entity1.getUserMap().getHx_id());
                hxEntity.setHx_name(entity1.getUserMap().getUsername());
                hxEntity.setHx_picUrl(entity1.getUserMap().getHead_img());
                dbManager.updateHx(hxEntity);
            }
            // The chat screen receives the hx_id, not the numeric user id, under the "userId"
            // extra.
            startActivity(new Intent(this, ChatActivity.class).putExtra("userId", entity1.getUserMap().getHx_id()));

        } else {
            // The toast tells apart viewing one's own profile and viewing a non-friend.
            if (bei_see_id == see_id) {
                DialogUtil.showToast("不能给自己发送消息", context);
            } else {
                DialogUtil.showToast("你们不是好友,不能发送消息", context);
            }
        }
    }

    //这是获取所有已有照片的
    public void setHaveImage(String name, int type, ImageView iv) {
        if (name.equals("诚信1")) {
            iv.setImageResource(R.mipmap.ic_chengxin_1);
        } else if (name.equals("首胜")) {
            iv.setImageResource(R.mipmap.ic_ss_l);
        } else if (name.equals("江湖白丁")) {
            iv.setImageResource(R.mipmap.ic_jhbd_l);
        } else if (name.equals("江湖好手")) {
            iv.setImageResource(R.mipmap.ic_jhhs_l);
        } else if (name.equals("江湖新秀")) {
            iv.setImageResource(R.mipmap.ic_jhxx_l);
        } else if (name.equals("江湖少侠")) {
            iv.setImageResource(R.mipmap.ic_jhsx_l);
        } else if (name.equals("热血豪侠")) {
            iv.setImageResource(R.mipmap.ic_rxhx_l);
        } else if (name.equals("一代大侠")) {
            iv.setImageResource(R.mipmap.ic_yddx_l);
        } else if (name.equals("武林奇葩")) {
            iv.setImageResource(R.mipmap.ic_wlqp_l);
        } else if (name.equals("绝世高手")) {
            iv.setImageResource(R.mipmap.ic_jsgs_l);
        } else if (name.equals("君临天下")) {
            iv.setImageResource(R.mipmap.ic_jltx_l);
        } else if (name.equals("天下无双")) {
            iv.setImageResource(R.mipmap.ic_txws_l);
        } else if (name.equals("独孤求败")) {
            iv.setImageResource(R.mipmap.ic_gdqb_l);
        } else if (name.equals("笑傲江湖")) {
            iv.setImageResource(R.mipmap.ic_xyjh_l);
        } else if (name.equals("诚信2")) {
            iv.setImageResource(R.mipmap.ic_chengxin2_l);
        } else if (name.equals("诚信3")) {
            iv.setImageResource(R.mipmap.ic_chengxin3_l);
        } else if (name.equals("诚信4")) {
            iv.setImageResource(R.mipmap.ic_chengxin4_l);
        } else if (name.equals("诚信5")) {
            iv.setImageResource(R.mipmap.ic_chengxin5_l);
        } else if (name.equals("连胜3")) {
            iv.setImageResource(R.mipmap.ic_ls3_l);
        } else if (name.equals("连胜5")) {
            iv.setImageResource(R.mipmap.ic_ls5_l);
        } else if (name.equals("连胜7")) {
            iv.setImageResource(R.mipmap.ic_ls7_l);
        } else if (name.equals("连胜9")) {
            iv.setImageResource(R.mipmap.ic_ls9_l);
        } else if (name.equals("连胜12")) {
            iv.setImageResource(R.mipmap.ic_ls12_l);
        } else if (name.equals("累计胜5")) {
            iv.setImageResource(R.mipmap.ic_ljs5_l);
        } else if (name.equals("累计胜10")) {
            iv.setImageResource(R.mipmap.ic_ljs10_l);
        } else if (name.equals("累计胜20")) {
            iv.setImageResource(R.mipmap.ic_ljs20_l);
        } else if (name.equals("累计胜50")) {
            iv.setImageResource(R.mipmap.ic_ljs50_l);
        } else if (name.equals("累计胜100")) {
            iv.setImageResource(R.mipmap.ic_ljs100_l);
        }
    }

    /**
     * Title badges: sets the plain icon for the matching name, and any other name leaves the view
     * unchanged.
     */
    public void setCwBadge(String name, int type, ImageView iv) {
        if (name.equals("江湖白丁")) {
            iv.setImageResource(R.mipmap.ic_jhbd);
        } else if (name.equals("江湖好手")) {
            iv.setImageResource(R.mipmap.ic_jhhs);
        } else if (name.equals("江湖新秀")) {
            iv.setImageResource(R.mipmap.ic_jhxx);
        } else if (name.equals("江湖少侠")) {
            iv.setImageResource(R.mipmap.ic_jhsx);
        } else if (name.equals("热血豪侠")) {
            iv.setImageResource(R.mipmap.ic_rxhx);
        } else if (name.equals("一代大侠")) {
            iv.setImageResource(R.mipmap.ic_yddx);
        } else if (name.equals("武林奇葩")) {
            iv.setImageResource(R.mipmap.ic_wlqp);
        } else if (name.equals("绝世高手")) {
            iv.setImageResource(R.mipmap.ic_jsgs);
        } else if (name.equals("君临天下")) {
            iv.setImageResource(R.mipmap.ic_jltx);
        } else if (name.equals("天下无双")) {
            iv.setImageResource(R.mipmap.ic_txws);
        } else if (name.equals("独孤求败")) {
            iv.setImageResource(R.mipmap.ic_gdqb);
        } else if (name.equals("笑傲江湖")) {
            iv.setImageResource(R.mipmap.ic_xyjh);
        }
    }

    /**
     * Integrity badges 诚信1 to 诚信5, each with its own icon.
     */
    public void setCxBadge(String name, int type, ImageView iv) {
        if (name.equals("诚信1")) {
            iv.setImageResource(R.mipmap.ic_chengxin_1);
        } else if (name.equals("诚信2")) {
            iv.setImageResource(R.mipmap.ic_chengxin_2);
        } else if (name.equals("诚信3")) {
            iv.setImageResource(R.mipmap.ic_chengxin_3);
        } else if (name.equals("诚信4")) {
            iv.setImageResource(R.mipmap.ic_chengxin_4);
        } else if (name.equals("诚信5")) {
            iv.setImageResource(R.mipmap.ic_chengxin_5);
        }
    }

    /**
     * First-win and win-streak badges (首胜, 连胜3 to 连胜12).
     */
    public void setLsBadge(String name, int type, ImageView iv) {
        if (name.equals("首胜")) {
            iv.setImageResource(R.mipmap.ic_ss);
        } else if (name.equals("连胜3")) {
            iv.setImageResource(R.mipmap.ic_ls3);
        } else if (name.equals("连胜5")) {
            iv.setImageResource(R.mipmap.ic_ls5);
        } else if (name.equals("连胜7")) {
            iv.setImageResource(R.mipmap.ic_ls7);
        } else if (name.equals("连胜9")) {
            iv.setImageResource(R.mipmap.ic_ls9);
        } else if (name.equals("连胜12")) {
            iv.setImageResource(R.mipmap.ic_ls12);
        }
    }

    /**
     * Cumulative-win badges from 累计胜5 to 累计胜100.
     */
    public void setLjsBadge(String name, int type, ImageView iv) {
        if (name.equals("累计胜5")) {
            iv.setImageResource(R.mipmap.ic_ljs5);
        } else if (name.equals("累计胜10")) {
            iv.setImageResource(R.mipmap.ic_ljs10);
        } else if (name.equals("累计胜20")) {
            iv.setImageResource(R.mipmap.ic_ljs20);
        } else if (name.equals("累计胜50")) {
            iv.setImageResource(R.mipmap.ic_ljs50);
        } else if (name.equals("累计胜100")) {
            iv.setImageResource(R.mipmap.ic_ljs100);
        }
    }



    /**
     * Handles a tap on a sport card, or the simulated tap on the first card. It moves the
     * selection line to the tapped card, then keeps from listSkill only the skills whose itypeNum
     * equals the card's tag. For example, a card tagged 2 leaves only the type-2 skills in
     * listSkillNow. listSkill must already be set, which the skill reply does before any card
     * exists.
     */
    @Override
    public void onClick(View v) {
        if(split_line!=null){
            split_line.setVisibility(View.INVISIBLE);
        }
        // Finds the indicator inside the tapped card view, so each card's own item_card_info
        // layout must contain split_selected.
        split_line = v.findViewById(R.id.split_selected);
        split_line.setVisibility(View.VISIBLE);
        int id = (int) v.getTag();
        iTypeNow = id;
        listSkillNow.clear();
        for (UserSkillEntity.SkillsEntity s : listSkill) {
            if (s.getItypeNum() == id) {
                listSkillNow.add(s);
            }
        }
        // The adapter holds listSkillNow itself, so a data-changed notice is enough to show the
        // filtered skills.
        adapter.notifyDataSetChanged();
    }
}
