/*
 * Loads one group's data from the server and fills a shared set of views, with the mode taken from
 * the "groupType" extra. onCreate registers this activity on the network bus, binds views, sets
 * visibilities for the mode and fires tagged requests through the biz objects. Replies arrive
 * later in netWorkCallBackEvent, which switches on the tag to update views, and some replies start
 * the next request. groupId is state shared by the reply handlers, the join and exit requests and
 * the click handlers that open other screens.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.MyMatchAdapter;
import com.mimetia.shangyuansport.adapters.QunBiaoQianGVAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.GroupCardListEntity;
import com.mimetia.shangyuansport.entities.GroupMessageEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.MyMatchEntity;
import com.mimetia.shangyuansport.entities.SelectGroupEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.NoScrollGridView;
import com.mimetia.shangyuansport.views.TitleView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *群详情界面：目前有以下几种功能，
 1.如果是新增加的群则点击响应的就行添加群申请的操作，
 2.如果是自己已经加入的群，群设置：可以邀请成员、添加群标签和退出群。
 3.还有查看群成员列表的功能，groupType 为 2 时显示该群的比赛列表。
 */
public class QunParticularsActivity extends BaseActivity implements MyMatchAdapter.Callback{

    /**
     * Each tag goes out with a request and comes back on its NetworkEvent, where the switch in
     * netWorkCallBackEvent matches it; the tags must stay distinct and compile-time constant for
     * those case labels.
     */
    private static final String REQUEST_QUN_PARTICULARS_ALL_BALLS = "9e7de59f-9751-4d40-9294-ef158f65b0ad";//查看名片
    private static final String REQUEST_INFO_TO_MY_MATCH = "8a650816-dc13-490d-9413-3bbf87557941";//请求我参加的比赛
    private static final String REA_QUN_EXIT = "77ebcc3f-757b-4810-8962-7041c63aee51";// 退出群

    private static final String RQ_QUN_PARTICULAR = "RQ_QUN_PARTICULAR";//群概要信息接口
    private static final String RE_QUN_SETTING = "916cdee7-ed0a-43af-ae87-895a3412cc37";// 群设置接口
    private static final String RQ_QUN_BIAOQIAN = "RQ_QUN_BIAOQIAN";//群标签

    @Bind(R.id.tv_titleview)
    TitleView tv;
    @Bind(R.id.gv_biaoqian)
    NoScrollGridView gv_biaoqian;
    @Bind(R.id.ll_gv)
    LinearLayout ll_gv;
    @Bind(R.id.ll_gridview)LinearLayout ll_gridview;
    @Bind(R.id.rl_show_biaoqian)
    RelativeLayout rl_show_biaoqian;
    @Bind(R.id.rl_group_card)
    RelativeLayout rl_group_card;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_qunid)
    TextView tv_qunid;
    @Bind(R.id.rl_invite_friend)RelativeLayout rl_invite_friend;//rl_invite_friend此控件加载于群设置中
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.lv_listView)ListView lv_listView;
    @Bind(R.id.tv_qun_peo_num)
    TextView tv_qun_peo_num;
    @Bind(R.id.tv_group_card)
    TextView tv_group_card;
    @Bind(R.id.iv_add_biaoqian)
    ImageView iv_add_lable;
    @Bind(R.id.iv_show_bioaqian)
    ImageView iv_show_lable;
    @Bind(R.id.ll_add)LinearLayout ll_add;

    @Bind(R.id.ll_exit)LinearLayout ll_exit;





    /**
     * Flipped by iv_show_bioaqian; it starts false.
     */
    private boolean isShowAll = false;

    private MyMatchAdapter adapter;
    private List<String> biaoqians;
    private QunBiaoQianGVAdapter qunBiaoQianGVAdapter;
    private Context context;
    /**
     * Modes 0 and 2 read it from the "id" extra, giving -1 if it is absent. Mode 1 sets it from
     * the RE_QUN_SETTING reply, and before that reply it keeps its default 0.
     */
    private int groupId;


    private IQun qunBiz = new QunBiz();
    private IGlobalParams globalParams = new GlobalParamsBiz();
    private IYueZhan yzBiz = new YueZhan();
    /**
     * These three are filled by separate replies; cardListEntity has to be set before the match
     * adapter is built, which the request chain in netWorkCallBackEvent ensures.
     */
    private List<MyMatchEntity.FinashEntity> finashEntities;
    private List<MyMatchEntity.NoFinashEntity> noFinashEntities;
    private List<LookCardEntity.CardInfo> cardListEntity;
    Dialog dialog;
    TextView tv_center;
    /**
     * onCreate handles the values 0, 1 and 2; any other value sends no request and leaves the
     * layout as inflated.
     */
    private int groupType = 0;//当 groupType= 0 表示群身份是第一次加入群，如果是等于1表示的是自己加入的群来显示这个页面

    /**
     * Set only in mode 1, from the "groud_hx_id" extra, and used only for the group-settings
     * request.
     */
    private String hx_groupId;
    private static final String RQ_QUN_ADD = "00ddc8c9-1083-45d4-b221-c9a9717429e5";//添加群
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_particulars);
        // Must come first, because it sets context and the bound fields that every line below
        // uses.
        initView();//获取控件
        // The centre title is looked up directly and is not one of the bound fields.
        tv_center = (TextView) findViewById(R.id .title_tv_center);

        groupType = this.getIntent().getIntExtra("groupType", 0);

        if (groupType == 0) {//申请加群界面
            //添加标签按钮
            iv_add_lable.setVisibility(View.GONE);
            groupId = getIntent().getIntExtra("id", -1);
            rl_invite_friend.setVisibility(View.GONE);//邀请成员
            tv_center.setText("群详情");
            ll_add.setVisibility(View.VISIBLE);
            ll_exit.setVisibility(View.GONE);
            rl_group_card.setVisibility(View.GONE);//群名片,先隐藏
            // Starts the detail and tag requests; their replies fill the views.
            initGropuDetai();
        } else if (groupType == 1) {//群设置界面
            iv_add_lable.setVisibility(View.VISIBLE);
            hx_groupId = this.getIntent().getStringExtra("groud_hx_id");
            rl_invite_friend.setVisibility(View.VISIBLE);
            tv_center.setText("群设置");
            ll_add.setVisibility(View.GONE);
            ll_exit.setVisibility(View.VISIBLE);
            // With no logged-in user, no settings request is sent, so the views keep their layout
            // contents.
            if (SettingValues.getInstance().getLoginUser(context) != null) {
                qunBiz.requestGroupSetting(RE_QUN_SETTING,hx_groupId,SettingValues.getInstance().getLoginUser(context).getUserid());//群设置的请求详情接口
            }
        }else if(groupType==2){
            ll_gridview.setVisibility(View.GONE);
            ll_add.setVisibility(View.GONE);
            groupId = getIntent().getIntExtra("id", -1);
            // Requests card infos first; that reply then requests the match list, so the list
            // fills only after two round trips.
            globalParams.getCardInfos(REQUEST_QUN_PARTICULARS_ALL_BALLS);
            ll_exit.setVisibility(View.GONE);
            rl_group_card.setVisibility(View.GONE);//群名片,先隐藏
            lv_listView.setVisibility(View.VISIBLE);
            if (SettingValues.getInstance().getLoginUser(context) != null) {
                qunBiz.getQunParticulars(RQ_QUN_PARTICULAR, groupId, SettingValues.getInstance().getLoginUser(context).getUserid() + "");//查看群详情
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
        // Pairs with the register call in initView, so bus events are no longer delivered to this
        // destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    //群标签加载数据
    private void iniCardsData(List<GroupCardListEntity.CardsEntity> cards) {

        // Builds a new name list in reply order and replaces any previous adapter; an empty card
        // list gives an empty grid.
        biaoqians = new ArrayList<String>();
        for (int i = 0; i < cards.size(); i++) {
            biaoqians.add(cards.get(i).getName());
        }
        qunBiaoQianGVAdapter = new QunBiaoQianGVAdapter(biaoqians, context);
        // A new adapter always starts with true, whatever the isShowAll field currently holds.
        qunBiaoQianGVAdapter.setIsShowAll(true);
        gv_biaoqian.setAdapter(qunBiaoQianGVAdapter);
    }




    private void initView() {
        // Registration happens before any request is sent in onCreate, so no reply can reach the
        // bus before this activity listens.
        EventBus.getInstance().getNetworkBus().register(this);//注册网络总线

        ButterKnife.bind(this);

        context = this;
    }
    @OnClick(R.id.iv_add_biaoqian)
    public void iv_add_biaoqian(View v){
        Intent intent = new Intent(context, AddBiaoQianActivity.class);
        // groupId is sent as a String; in mode 1 it is the id taken from the settings reply.
        intent.putExtra("groupId",String.valueOf(groupId));
        startActivity(intent);
    }

    @OnClick(R.id.iv_show_bioaqian)
    public void iv_show_bioaqian(View v) {
        // Worked trace: isShowAll false becomes true, the icon changes to ic_flock_set_down and
        // the adapter gets false; the next click reverses all three. The adapter exists once a tag
        // reply has arrived, and that same reply is what makes this button visible.
        if (isShowAll) {
            iv_show_lable.setImageResource(R.mipmap.ic_flock_set_up);
            isShowAll = false;
        } else {
            iv_show_lable.setImageResource(R.mipmap.ic_flock_set_down);
            isShowAll = true;
        }
        qunBiaoQianGVAdapter.setIsShowAll(isShowAll?false:true);
        qunBiaoQianGVAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.qun_rl)
    public void iv_to_qunchengyuan(View v){
        Intent intent = new Intent(context, QunPeopleActivity.class);
        // QunPeopleActivity receives the id as a String extra, while the invite and card screens
        // below receive it as an int.
        intent.putExtra("group_id",groupId+"");
        startActivity(intent);
    }

    //跳转到邀请成员界面
    @OnClick(R.id.rl_invite_friend)
    public void iv_to_yaoqing(View v) {
        startActivity(
                new Intent(context, SelectContactsActivity.class)
                        .putExtra("group_id",groupId)
        );
    }

    @OnClick(R.id.rl_group_card)
    public void iv_to_qunnicheng(View v) {
        startActivity(new Intent(context, FlockNameActivity.class).putExtra("group_id", groupId));
    }

    /**
     * One listener serves both buttons of the apply dialog and tells them apart by view id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.alert_apply_no://申请对话框取消
                    DialogUtil.dimissDialog();
                    break;
                case R.id.alert_apply_yes://申请对话框确定
                    DialogUtil.dimissDialog();
                    if (SettingValues.getInstance().getLoginUser(context) != null) {
                        // et_apply_content is set in tv_add_qun before this listener is attached,
                        // so the typed text is available here; the RQ_QUN_ADD reply closes the
                        // page.
                        qunBiz.requestAddGroup(RQ_QUN_ADD, groupId, SettingValues.getInstance().getLoginUser(context).getUserid(), et_apply_content.getText().toString());
                    }
                    break;
            }

        }
    };
    /**
     * These hold the views of the dialog created by the latest DialogUtil.initApplyDialog call.
     */
    Button bn_apply_no;
    Button bn_apply_yes;
    EditText et_apply_content;

    @OnClick(R.id.ll_add)
    public void tv_add_qun(View v) {
        //弹出dialog

        DialogUtil.initApplyDialog(context);
        bn_apply_no = DialogUtil.getBn_apply_no();
        bn_apply_yes = DialogUtil.getBn_apply_yes();
        et_apply_content = DialogUtil.getEt_apply_content();

        bn_apply_no.setOnClickListener(onClick);
        bn_apply_yes.setOnClickListener(onClick);
    }

    @OnClick(R.id.ll_exit)
    public void bn_exit(View v) {
        // A new dialog is made on each click; the field is what lets the button listeners dismiss
        // the one now showing.
        dialog = new Dialog(this);
        View view = View.inflate(context, R.layout.dialog_tuichu, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_exit);
        tv.setText("确定退出?");
        view.findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**
                 * 发送退群请求
                 */
                dialog.dismiss();
                // Uses groupId; the REA_QUN_EXIT reply only shows a toast and this page stays
                // open.
                if (SettingValues.getInstance().getLoginUser(context) != null) {
                    qunBiz.requestExitGroup(REA_QUN_EXIT, groupId, SettingValues.getInstance().getLoginUser(context).getUserid());
                }
            }
        });
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnClick(R.id.title_iv_back)
    public void onClick(View v) {
        finish();
    }

    /**
     * Group details are requested only for a logged-in user, while tags are always requested.
     */
    public void initGropuDetai(){
        if (SettingValues.getInstance().getLoginUser(context)!=null) {
            qunBiz.getQunParticulars(RQ_QUN_PARTICULAR, groupId, SettingValues.getInstance().getLoginUser(context).getUserid() + "");//查看群详情
        }
        //请求群标签
        qunBiz.getQunBiaoQians(RQ_QUN_BIAOQIAN, String.valueOf(groupId));
    }

    /**
     * Requests data for the given id without changing groupId; it needs a logged-in user, because
     * getUserid is called on the login result directly.
     */
    public void refreshActivity(int id){
        qunBiz.getQunParticulars(RQ_QUN_PARTICULAR, id, SettingValues.getInstance().getLoginUser(context).getUserid() + "");//查看群详情
        qunBiz.getQunBiaoQians(RQ_QUN_BIAOQIAN, String.valueOf(id));
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // A failed request only shows its message in a long toast and leaves the views unchanged.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                //获取群详情
                case RQ_QUN_PARTICULAR:
                    // The cast matches the type the detail request delivers for this tag.
                    GroupMessageEntity groupMessageEntity= (GroupMessageEntity) event.getData();
                    GroupMessageEntity.GroupEntity entity = groupMessageEntity.getGroup();
                    tv_title.setText(entity.getTitle());
                    tv_qunid.setText("群号: "+entity.getId());
                    tv_content.setText("本群创建于 "+entity.getCreate_time());
                    tv_qun_peo_num.setText(""+entity.getGroup_list_count());
                    Log.i("aaaa","==="+ MyApplication.getMYNAME());



                    //因为有可能没有数据，所以这里判断下
                    if (entity.getGroup_card()!=null&& !entity.getGroup_card().equals("")){
                        tv_group_card.setText(entity.getGroup_card());
                    }else {
                        tv_group_card.setText(MyApplication.getMYNAME());

                    }
                    ImageLoader.getInstance().displayImage(entity.getHead_img(),iv_photo);
                    break;
                //群标签接口
                case RQ_QUN_BIAOQIAN://获取群标签
                    GroupCardListEntity groupCardListEntity= (GroupCardListEntity) event.getData();
                    List<GroupCardListEntity.CardsEntity> cards = groupCardListEntity.getCard_list();
                     // Seven or more tags show the expand button; with six or fewer it is hidden.
                     if (cards.size()>6){
                         iv_show_lable.setVisibility(View.VISIBLE);
                     }else {
                         iv_show_lable.setVisibility(View.GONE);
                     }
                    iniCardsData(cards);
                break;
                case RQ_QUN_ADD://成功提交群申请后关闭页面
                    DialogUtil.showToast(event.getStrMsg(), context);
                    finish();
                    break;
                 case RE_QUN_SETTING://群设置界面请求数据
                     // The reply is a list, and only its first group is shown.
                     List<SelectGroupEntity.SelectGroup> selectGroups = (List<SelectGroupEntity.SelectGroup>) event.getData();
                     SelectGroupEntity.SelectGroup setGroup = selectGroups.get(0);
                     tv_title.setText(setGroup.getTitle());
                     // From here on, the tag, member, invite, card and exit actions use the id the
                     // server returned.
                     groupId=setGroup.getId();
                     tv_qunid.setText("群号: " + setGroup.getId());
                     tv_content.setText(""+setGroup.getContent());
                     // For example, an actual_num of 12 shows as "12 人".
                     tv_qun_peo_num.setText(setGroup.getActual_num() + " 人");
                     if (setGroup.getGroup_card()!=null&&!setGroup.getGroup_card().equals("")){
                         tv_group_card.setText(setGroup.getGroup_card());
                     }else{
                         tv_group_card.setText(MyApplication.getMYNAME());
                     }
                     ImageLoader.getInstance().displayImage(setGroup.getHead_img(), iv_photo);

                     //房间设置页面请求群标签
                     qunBiz.getQunBiaoQians(RQ_QUN_BIAOQIAN, String.valueOf(groupId));
                     break;
                case REA_QUN_EXIT:
                    DialogUtil.showToast(event.getStrMsg(), context);
                    break;
                case REQUEST_QUN_PARTICULARS_ALL_BALLS:
                    //请求我自己加入的比赛
                    LookCardEntity lookCardEntity= (LookCardEntity) event.getData();
                    // Saves the cards for the match adapter, then requests the group's matches
                    // using groupId.
                    cardListEntity = lookCardEntity.getList();
                    yzBiz.getmMyMatch(REQUEST_INFO_TO_MY_MATCH, groupId);
                    break;
                case REQUEST_INFO_TO_MY_MATCH:
                    MyMatchEntity myMatchEntity= (MyMatchEntity) event.getData();
                    finashEntities = myMatchEntity.getFinash();
                    noFinashEntities = myMatchEntity.getNoFinash();

                    // Passes both match lists, the saved cards and this activity as the adapter's
                    // callback.
                    adapter = new MyMatchAdapter(context, finashEntities, noFinashEntities, cardListEntity, this);
                    adapter.setIsNoFinish(false);
                    lv_listView.setAdapter(adapter);

                    break;
            }
        } else {
            Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void click(View v) {

    }
}
