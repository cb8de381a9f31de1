/*
 * Shows a user's profile: name, age, sex icon, signature, tag chips, posted images and group list.
 * onCreate binds the views, decides whose id to show, registers on the network bus and sends one
 * user-info request. The reply arrives in networkEvent, which fills every view and rebuilds the
 * image strip and group list; a RefreshUserEvent repeats the same request. Clicks open editing,
 * account, verification and circle screens, and the two edit entries pass the loaded profile.
 * usermapEntity and cardlist stay null until the first successful reply, and clicks check for
 * that.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.QunAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.UserInfoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.events.RefreshUserEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.CiraleImageView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.iv_touxiang)
    CiraleImageView iv_touxiang;// 头像
    @Bind(R.id.tv_name)

    TextView tv_name;// 用户名
    @Bind(R.id.iv_sex)
    ImageView iv_sex;// 性别
    @Bind(R.id.tv_age)
    TextView tv_age;// 年龄
    @Bind(R.id.ll_imglist)
    LinearLayout ll_imglist;// 发表的江湖
    @Bind(R.id.lv_qun)
    ListView lv_qun;// 群列表
    @Bind(R.id.tv_qun_num)
    TextView tv_qun_num;
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.my_person_vn_add)
    Button bn_add;
    @Bind(R.id.title_iv_pic)
    ImageView title_iv_pic;// 设置按钮
    @Bind(R.id.tv_signature)
    TextView tv_signature;// 签名
    @Bind(R.id.ll_cards)
    LinearLayout ll_cards;//标签
    @Bind(R.id.ll_cards2)
    LinearLayout ll_cards_2;
    @Bind(R.id.tv_id)
    TextView tv_id;// 尚远号
    /**
     * Shared by several click branches, so each branch assigns a fresh Intent before starting it.
     */
    Intent in;
    Context context;

    // 群列表
    List<UserInfoEntity.QunlistEntity> qunlist;
    // 发表的图片
    List<UserInfoEntity.ImglistEntity> imglist;
    private int iUserId;//用户id

    ArrayList<UserInfoEntity.CardlistEntity> cardlist;

    /**
     * Key sent with the request; networkEvent compares the event's request string to it to pick
     * out replies meant for this screen.
     */
    private final String REQUEST_USERINFO = "c3582a22-2c4b-46f7-ae13-0e58ed985cf4";
    private IUserInfo userInfoBiz = new UserInfoBiz();

    private UserInfoEntity.UsermapEntity usermapEntity;//用户资料

    /**
     * Both default to -1, meaning "not passed in the Intent"; requestNetwork and onCreate treat -1
     * in both as "show the logged-in user".
     */
    private int g_id = -1;
    private int itype=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        ButterKnife.bind(this);
        context=this;
        // The add-friend button is shown only when the caller passes isShow=true; otherwise it
        // keeps the visibility the layout gives it.
        if (getIntent().getBooleanExtra("isShow", false)) {
            bn_add.setVisibility(View.VISIBLE);
        }
        iUserId=SettingValues.getInstance().getLoginUser(context).getUserid();
        tv_id.setText("尚远ID："+iUserId);

        if (getIntent() != null) {
            g_id = getIntent().getIntExtra("g_id", -1);
            itype = getIntent().getIntExtra("itype", -1);
        }
        // If either extra was supplied, the displayed ID switches from the logged-in user's id to
        // g_id.
        if (itype != -1 || g_id != -1) {
            tv_id.setText("尚远ID："+g_id);
        }

        // Registered before the request goes out, so a reply posted to the bus has a subscriber to
        // reach. The matching unregister is in onDestroy.
        EventBus.getInstance().getNetworkBus().register(this);
        requestNetwork();
    }

    //统计页面
    @Override
    public void onResume() {
        super.onResume();
        // Starts and ends MobclickAgent's page statistics for this screen.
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

    @OnClick({
            R.id.title_iv_back,R.id.rl_zhanghao,R.id.rl_renzheng,R.id.my_information_ll_signature,
            R.id.rl_right,R.id.tv_my_quan, R.id.my_person_vn_add,
            R.id.title_iv_pic})
    public void onClick(View view) {
        // rl_right opens the editor only after a profile has loaded and otherwise shows a toast.
        // title_iv_pic always opens it but adds the user and card extras only when loaded.
        switch (view.getId()) {
            case R.id.my_information_ll_signature://编辑签名
                in = new Intent(context, MySignatureActivity.class);
                // Before the first successful reply the signature screen opens with no
                // strSignature extra.
                if (usermapEntity != null) {
                    in.putExtra("strSignature",usermapEntity.getSignature());
                }
                startActivity(in);
                break;
            case R.id.rl_zhanghao://账号管理
                in = new Intent(context, AccountManagerActivity.class);
                startActivity(in);
                break;
            case R.id.rl_renzheng://认证信息
                in = new Intent(context, AuthInfoActivity.class);
                startActivity(in);
                break;
            case R.id.tv_my_quan:// 切换到圈子界面
                startActivity(new Intent(this, JianghuActivity.class));
                break;
            case R.id.my_person_vn_add:// 加好友
                DialogUtil.showToast("加为好友",context);
                break;
            case R.id.title_iv_back:// 返回
                finish();
                break;
            case R.id.rl_right:// 点击要编辑个人资料了
                if(usermapEntity!=null){
                    in = new Intent(context,UpdateInformationActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("user",usermapEntity);
                    bundle.putSerializable("cardList",cardlist);
                    in.putExtras(bundle);
                    startActivity(in);
                }else{
                    DialogUtil.showToast("没有连接网络无法修改个人信息",context);
                }
                break;
            case R.id.title_iv_pic:
                in = new Intent(context,UpdateInformationActivity.class);
                if(usermapEntity!=null){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("user",usermapEntity);
                    bundle.putSerializable("cardList",cardlist);
                    in.putExtras(bundle);
                }
                startActivity(in);
                break;

        }
    }

    /**
     * Own profile only when a user is logged in and neither extra was given; otherwise g_id is
     * sent. For example, with no extras and no logged-in user, -1 is requested.
     */
    private void requestNetwork() {
        LoginEntity.Usermaps loginUser = SettingValues.getInstance().getLoginUser(context);
        if (loginUser != null && itype == -1 && g_id == -1) {// 默认查询自己id
            userInfoBiz.userInfo(REQUEST_USERINFO, loginUser.getUserid());
        } else {
            userInfoBiz.userInfo(REQUEST_USERINFO, g_id);
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Events for other request keys fall through the switch untouched.
        switch (event.getStrRequest()) {
            case REQUEST_USERINFO:
                if (event.isSuccess()) {
                    UserInfoEntity entity = (UserInfoEntity) event.getData();
                    qunlist = entity.getQunlist();
                    tv_qun_num.setText(qunlist.size()+"");

                    // Empties the previous list object before the field is pointed at the new one.
                    if(imglist != null){
                        imglist.clear();
                    }
                    imglist = entity.getImglist();
                    cardlist = entity.getCardlist();
                    usermapEntity =entity.getUsermap();

                    ImageLoader.getInstance().displayImage(entity.getUsermap().getHead_img(), iv_touxiang, ImageLoaderUtils.options);
                    tv_name.setText(entity.getUsermap().getUsername());
                    tv_age.setText(entity.getUsermap().getAge() + "");
                    tv_signature.setText(entity.getUsermap().getSignature());
                    // Only the two compared values change the icon; any other value leaves
                    // whatever icon was shown before.
                    if (entity.getUsermap().getSex().equals("男")) {
                        iv_sex.setImageResource(R.mipmap.ico_mydata_sex_man);
                    } else if (entity.getUsermap().getSex().equals("女")) {
                        iv_sex.setImageResource(R.mipmap.ico_mydata_sex);
                    }
                    // Both rows are emptied first so that a refresh does not append duplicate
                    // tags.
                    ll_cards.removeAllViews();
                    ll_cards_2.removeAllViews();
                    // Counts tags to split them across rows. With six tags, tags 1–4 go to
                    // ll_cards and tags 5–6 to ll_cards_2.
                    int i=0;
                    for(UserInfoEntity.CardlistEntity entityList:entity.getCardlist()){
                        TextView textView=new TextView(context);
                        textView.setText(entityList.getName());
                        textView.setTextColor(getResources().getColor(R.color.mydata_tv_biaoqian));
                        textView.setTextSize(10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shape_button_rectangle);
                        // Each tag is a fixed 39×16 dp chip with a 9 dp left gap, converted to
                        // pixels with dip2px.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context,39), ScreenUtils.dip2px(context,16));
                        layoutParams.setMargins(ScreenUtils.dip2px(context,9),0,0,0);
                        textView.setLayoutParams(layoutParams);
                        i++;
                        if (i <= 4) {
                            ll_cards.addView(textView);
                        } else {
                            ll_cards_2.addView(textView);
                        }
                    }
                    initImgList();
                    initQun();
                    // Returns to the top after the content above has been rebuilt.
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    DialogUtil.showToast(event.getStrMsg(),context);
                }
                break;
        }
    }

    /**
     * Re-runs requestNetwork with the same id choice as onCreate; the reply comes back through
     * networkEvent like the first one.
     */
    @Subscribe
    public void refreshUserInfo(RefreshUserEvent event) {
        requestNetwork();
    }
    /**
     * A new adapter is built on every reply, so the list always reflects the latest qunlist.
     */
    private void initQun() {
        QunAdapter qunAdapter = new QunAdapter(context, qunlist);
        lv_qun.setAdapter(qunAdapter);
        lv_qun.setOnItemClickListener(this);
    }
    private void initImgList() {
        // Cleared first so a refresh replaces the thumbnails rather than adding to them.
        ll_imglist.removeAllViews();
        for (int i = 0; i < imglist.size(); i++) {
            String imga = imglist.get(i).getImga();
            // Copied into a final local so each click listener keeps its own image's id.
            final int id = imglist.get(i).getId();
            ImageView imageView = new ImageView(context);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DetailJiangHuActivity.class);
                    intent.putExtra("quan_id", id);
                    startActivity(intent);
                }
            });
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The view is added before reading its layout params because addView supplies
            // LinearLayout params; read earlier, they would be null and the cast and setMargins
            // would fail.
            ll_imglist.addView(imageView);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.setMargins(5, 0, 5, 0);
            // These sizes and margins are raw pixels, not dp, so thumbnails appear smaller on
            // denser screens.
            lp.height = 166;
            lp.width = 166;
            imageView.setLayoutParams(lp);
            ImageLoader.getInstance().displayImage(imga, imageView);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes qunlist directly, which relies on the adapter showing
        // qunlist's entries in the same order.
        UserInfoEntity.QunlistEntity qunlistEntity = qunlist.get(position);
        if (qunlistEntity != null) {
            Intent intent = new Intent(context, QunParticularsActivity.class);
            intent.putExtra("groupType", 2);
            intent.putExtra("id", qunlistEntity.getId());
            startActivity(intent);
        }
    }
}
