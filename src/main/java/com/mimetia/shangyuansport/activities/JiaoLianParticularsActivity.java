/*
 * Shows a coach's profile: avatar, name, sex and age, address, id, a photo strip, badge icons,
 * comments, and the coach's sport cards with the skills of the selected card listed below them.
 * onCreate registers with the network bus, binds the views and sends two requests keyed by the
 * coach id taken from the intent. netWorkCallBackEvent routes each successful response by its
 * request key, either filling views through the init methods or building the row of cards. Tapping
 * a card runs onClick, which filters the fetched skills into listSkillNow, the list the skill
 * adapter displays. The bus registration made in onCreate is undone in onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.JiaoLianPingJiaAdapter;
import com.mimetia.shangyuansport.adapters.TiNengTiaoAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;
import com.mimetia.shangyuansport.entities.JiaoLianPingJiaEntity;
import com.mimetia.shangyuansport.entities.UserSkillEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.views.ListViewForScrollView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description： 教练　详情
 */
public class JiaoLianParticularsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set to this activity in onCreate and used for inflating views, building adapters and image
     * views, and starting the photo activity; it is null until onCreate runs.
     */
    private Context context;


    @Bind(R.id.lv_jiaolian)
    ListView lv_jiaolian;
    @Bind(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @Bind(R.id.iv_id_img)
    ImageView iv_id_img;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.ll_imglist)
    LinearLayout ll_imglist;
    @Bind(R.id.ll_badgelist)
    LinearLayout ll_badgelist;
    @Bind(R.id.ll_jioalianpingjia)
    LinearLayout ll_jioalianpingjia;
    /**
     * This list and the two below are filled from the coach info response and read by initBadge,
     * initComment and initImgList respectively.
     */
    private List<CoachInfoEntity.BadgeEntity> badgesEntity;
    private List<CoachInfoEntity.CommentListEntity> commentsEntity;
    private List<CoachInfoEntity.ImglistEntity> imglistEntity;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.lv_yundongtiao)
    ListViewForScrollView lv_yundongtiao;
    /**
     * All skills from the skill response. onClick scans this list, so it must be assigned before
     * any card is clicked; the handler assigns it before it builds the cards.
     */
    List<UserSkillEntity.SkillsEntity> listSkill;
    /**
     * The one list instance given to every TiNengTiaoAdapter. onClick clears and refills it in
     * place and then notifies the adapter, so it must never be replaced by a new list.
     */
    List<UserSkillEntity.SkillsEntity> listSkillNow=new ArrayList<>();
    @Bind(R.id.ll_cards)
    LinearLayout ll_cards;
    private TiNengTiaoAdapter adapter;
    /**
     * adapter
     */
    private List<JiaoLianPingJiaEntity> list = null;
    private JiaoLianPingJiaAdapter jiaoLianAdapter = null;
    //请求标识
    private static final String RQ_GET_COACH_INFO = "507f4380-208b-4a57-8988-8c452922e7bf";
    /**
     * Both keys are passed to the request calls and later compared with event.getStrRequest() to
     * route each response to its branch.
     */
    private static final String REQUEST_USER_SKILL = "7917e115-929b-45f5-ba9a-58a8bbc98253";
    //请求数据
    private IUserInfo userInfo = new UserInfoBiz();
    /**
     * Profile part of the coach info response; initUser reads its avatar, name, sex, age, address
     * and id.
     */
    private CoachInfoEntity.UserMapEntity userEntity;
    private CoachInfoEntity.SkillEntity skillEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the ids up in
        // this layout; the bus is registered before the requests are sent.
        setContentView(R.layout.activity_jiaolian_particulars);
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;

        // getExtras() returns null when the intent carries no extras, and the call then throws
        // here; a missing key yields 0, and that id is still sent with both requests.
        int coachUserId = getIntent().getExtras().getInt("coachUserId");

        //请求网络
        userInfo.getCoachInfo(RQ_GET_COACH_INFO, coachUserId);
        // Each response is handled separately by its key, and neither branch reads data set by the
        // other.
        userInfo.getUserSkill(REQUEST_USER_SKILL,coachUserId);

        // The listener removes itself on its first call, so the scroll to y = 20 happens once
        // after the first layout pass and not on every later relayout.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //首次布局完成后滚动到顶部附近
                scrollview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollview.smoothScrollTo(0, 20);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent records when this screen is shown
        // and left.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate; without it the bus would keep delivering events
        // to this destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Otto subscriber called for each NetworkEvent posted on the network bus. An event whose
     * request key matches neither constant falls through the switch untouched.
     */
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Only successful events reach the switch; a failed event is ignored by both branches.
        if (event.isSuccess())
            switch (event.getStrRequest()) {
                case RQ_GET_COACH_INFO:
                    // The cast holds only if the event for this key carries a CoachInfoEntity.
                    CoachInfoEntity coachInfoEntity = (CoachInfoEntity) event.getData();

                    userEntity = coachInfoEntity.getUserMap();
                    skillEntity = coachInfoEntity.getSkill();
                    badgesEntity = coachInfoEntity.getBadge();
                    commentsEntity = coachInfoEntity.getCommentList();
                    imglistEntity = coachInfoEntity.getImglist();

                    // initUser, initImgList and initBadge dereference userEntity or call size() on
                    // their lists without null checks, so a response missing those parts throws;
                    // only initComment handles a null or empty list.
                    initUser();
                    initImgList();
                    initBadge();
                    initComment();
                    break;
                case REQUEST_USER_SKILL:
                    if (event.isSuccess()) {
                        UserSkillEntity entity = (UserSkillEntity) event.getData();
                        listSkill = entity.getSkills();
                        // Builds one 100 dp wide card per sport card and adds a 1 px by 45 dp
                        // separator after every card except the last. For three cards the row
                        // holds card, separator, card, separator, card.
                        for (int i=0;i<entity.getSportCards().size();i++){
                            UserSkillEntity.SportCardEntity card=entity.getSportCards().get(i);
                            LinearLayout ll_card = (LinearLayout) View.inflate(context,R.layout.item_card_info,null);
                            TextView tv_card=(TextView)ll_card.findViewById(R.id.tv_card);
                            tv_card.setText(card.getCardValue());
                            // onClick reads this tag back and compares it with each skill's
                            // itypeNum.
                            ll_card.setTag(card.getCardId());
                            ll_cards.addView(ll_card);
                            // getLayoutParams is non-null only after addView, which assigns
                            // LinearLayout's default params, so the size is adjusted after the
                            // card is added.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_card.getLayoutParams();
                            params.width= ScreenUtils.dip2px(context,100);
                            params.height= LinearLayout.LayoutParams.MATCH_PARENT;
                            ll_card.setLayoutParams(params);

                            if (i!=entity.getSportCards().size()-1){
                                View split = new View(context);
                                LinearLayout.LayoutParams split_params = new LinearLayout.LayoutParams(1, ScreenUtils.dip2px(context, 45));
                                split.setBackgroundColor(getResources().getColor(R.color.layout_title_bg_color));
                                ll_cards.addView(split,split_params);
                            }
                            // The listener must be set before the first card's callOnClick below,
                            // or that call would do nothing.
                            ll_card.setOnClickListener(this);

                            // The adapter must be attached before callOnClick, because onClick
                            // calls adapter.notifyDataSetChanged. With no sport cards, no adapter
                            // is attached and the skill list stays empty.
                            adapter = new TiNengTiaoAdapter(context,listSkillNow);
                            lv_yundongtiao.setAdapter(adapter);
                            // Selects the first card as soon as it is built, so its skills show
                            // without a tap.
                            if (i==0){
                                ll_card.callOnClick();
                            }
                        }

                    } else {
                        DialogUtil.showToast(event.getStrMsg(), context);
                    }
                    break;
            }
    }

    /**
     * Adds one 166 by 166 pixel image per entry, with 5 pixel side margins, and loads each URL
     * through the shared ImageLoader.
     */
    private void initImgList() {
        int size = imglistEntity.size();
        for (int i = 0; i < size; i++) {
            final CoachInfoEntity.ImglistEntity entity = imglistEntity.get(i);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(entity.getImga(), imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(166, 166);
            params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            ll_imglist.addView(imageView);
            // Copied into a final local so the click listener can capture the index; the photo
            // screen receives the full list and the position of the tapped entry.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoMagnificationActivity.class);
                    // This cast succeeds only if the list object returned by the entity is itself
                    // Serializable.
                    intent.putExtra("entity", (Serializable) imglistEntity);
                    intent.putExtra("position", finalI);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void initComment() {
        // A null or empty list hides the whole comment section instead of attaching an empty
        // adapter.
        if (commentsEntity == null || commentsEntity.size() == 0) {
            ll_jioalianpingjia.setVisibility(View.GONE);
        } else {
            jiaoLianAdapter = new JiaoLianPingJiaAdapter(context, commentsEntity);
            lv_jiaolian.setAdapter(jiaoLianAdapter);
        }
    }

    /**
     * Creates one 166 by 166 pixel icon per badge. The five setters run in turn, and each later
     * match overwrites the image. setHaveImage runs last and matches every name the other four
     * match, so its resource is the one that stays. A name that none of them recognise still adds
     * an icon with no image, and a null name throws at the first equals.
     */
    private void initBadge() {
        int size = badgesEntity.size();
        for (int i = 0; i < size; i++) {
            CoachInfoEntity.BadgeEntity entity = badgesEntity.get(i);
            ImageView imageView = new ImageView(context);
            String name = entity.getName();

            setCwBadge(name, 0, imageView);
            setCxBadge(name, 0, imageView);
            setLsBadge(name, 0, imageView);
            setLjsBadge(name, 0, imageView);
            setHaveImage(name, 0, imageView);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(166, 166);
            params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            ll_badgelist.addView(imageView);
        }
    }

    private void initUser() {
        ImageLoader.getInstance().displayImage(userEntity.getHead_img(), iv_touxiang);
        tv_name.setText(userEntity.getXname());

        // Only a sex value of 1 gets the man icon; any other value gets the woman icon.
        if (userEntity.getSex() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.man);

            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
            // to the minimum size first; without this step the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sex.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.woman);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sex.setCompoundDrawables(drawable, null, null, null);
        }
        tv_sex.setCompoundDrawablePadding(4);
        // Appending an empty string turns the age into text for the label.
        tv_sex.setText(userEntity.getAge() + "");

        tv_address.setText(userEntity.getAddress());
        // A fixed label prefix followed by the user's id.
        tv_des.setText("星跃ID：" + userEntity.getId());
    }

    //ID认证图片显示
    public void setHaveImage(String name, int type, ImageView iv) {
        // Compares the name exactly against each known badge name and sets the matching resource;
        // an unknown name leaves the view unchanged.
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

    //ID里称谓显示
    public void setCwBadge(String name, int type, ImageView iv) {
        // Covers only the title names, all of which setHaveImage also matches; names not listed
        // here leave the view as it was for the later setters.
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

    //ID里诚信显示
    public void setCxBadge(String name, int type, ImageView iv) {
        // Matches only the five integrity levels; any other name leaves the view unchanged.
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

    //ID里连胜显示
    public void setLsBadge(String name, int type, ImageView iv) {
        // Matches the first-win name and the streak names; any other name leaves the view
        // unchanged.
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

    //ID里累计胜显示
    public void setLjsBadge(String name, int type, ImageView iv) {
        // Matches only the cumulative-win names; any other name leaves the view unchanged.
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
     * The selection marker inside the currently selected card. onClick hides it before showing the
     * tapped card's marker, so at most one card appears selected.
     */
    private View split_line;
    /**
     * Id of the last selected card, -1 until the first click.
     */
    private int iTypeNow=-1;

    @Override
    public void onClick(View v) {
        if (split_line!=null){
            split_line.setVisibility(View.INVISIBLE);
        }
        // The lookup searches only the tapped card, so a clicked view without a split_selected
        // child makes the next line throw.
        split_line= v.findViewById(R.id.split_selected);
        split_line.setVisibility(View.VISIBLE);

        // Unboxing assumes the tag holds an Integer, as on the cards built in the handler; any
        // other view clicked with this listener would throw here.
        int id = (int) v.getTag();
        iTypeNow = id;
        // Refills the shared list in place. With cards 3 and 7, tapping card 7 keeps only the
        // skills whose itypeNum is 7, and notifyDataSetChanged makes the skill list redraw from
        // that list.
        listSkillNow.clear();
        for (UserSkillEntity.SkillsEntity s:listSkill){
            if (s.getItypeNum()==id) {
                listSkillNow.add(s);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
