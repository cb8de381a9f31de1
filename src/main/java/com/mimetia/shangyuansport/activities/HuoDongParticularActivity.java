/*
 * Shows one activity's details. onCreate reads the activity ID, registers on the network bus and
 * requests the sport-type dictionary; the dictionary reply triggers the details request, and the
 * details reply fills the views. netWorkCallBackEvent tells the replies apart by the two tag
 * constants, and the dictionary must arrive first because the details branch reads cardInfos to
 * label the type. activityEntity, kept from the details reply, is also read by the image click
 * listener and the address handler.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.IHuoDong;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.HuoDongBiz;
import com.mimetia.shangyuansport.entities.ActivityParticularEntity;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商原活动详情界面
 *
 */
public class HuoDongParticularActivity extends BaseActivity {
    @Bind(R.id.iv_photo)
    ImageView iv_photo;//海报图片
    @Bind(R.id.tv_title)
    TextView tv_title;//活动主题
    @Bind(R.id.tv_biaoqian)
    TextView tv_biaoqian;//活动标签
    @Bind(R.id.tv_state)
    TextView tv_state;//活动现状态
    @Bind(R.id.tv_renshu)
    TextView tv_renshu;//参与人数

    @Bind(R.id.tv_content)
    TextView tv_content;//详情
    @Bind(R.id.tv_time)
    TextView tv_time;//活动开始时间 -- 结束时间
    @Bind(R.id.tv_status)
    TextView tv_status;//活动状态   已经结束  正在进行中  即将进行中
    @Bind(R.id.tv_endTime)
    TextView tv_endTime;//活动截止时间

    @Bind(R.id.tv_shengyu_peo)
    TextView tv_shengyu_peo;//剩余人员
    @Bind(R.id.tv_canyu_renshu)
    TextView tv_canyu_renshu;//已有人员/活动限制人数
    @Bind(R.id.tv_money)
    TextView tv_money;//活动费用
    @Bind(R.id.tv_address)
    TextView tv_address;//活动地点

    @Bind(R.id.btn_baoming)
    Button btn_baoming;//报名按钮

    private Context context;
    /**
     * Tags that mark which reply belongs to which request; netWorkCallBackEvent compares both with
     * the event's request string.
     */
    private static final String RQ_HUODONG_PARTICULAR = "d8385f62-ebb9-4d18-af81-a88b8a3c62a6";
    private static final String REQUEST_BALLS = "96d697d0-0f1e-45d8-aed1-9964a596b76a";

    private IHuoDong huoDong = new HuoDongBiz();
    private IGlobalParams globalParams = new GlobalParamsBiz();

    /**
     * Stays -1 when the intent has no "activity_id" extra, and that value blocks the details
     * request.
     */
    private int activity_id;//活动id
    /**
     * Type ID to label entries from the dictionary reply; null until the REQUEST_BALLS reply
     * arrives.
     */
    private List<LookCardEntity.CardInfo> cardInfos;
    private ActivityParticularEntity.ActivityEntity activityEntity;

    /**
     * 我创建的活动标识
     */
    public static final int FLAG_MY_CENTER = 1;

    /**
     * 商游的活动标识
     */
    public static final int FLAG_SHANG_CENTER = 2;

    /**
     * 同城的活动标识
     */
    public static final int FLAG_CITY_CENTER = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shanghuodong_particular);
        // Registered before the first request is sent so its reply has a subscriber; onDestroy
        // unregisters it.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        activity_id = getIntent().getIntExtra("activity_id", -1);

        // Only this request starts here; the details request waits for its reply in
        // netWorkCallBackEvent.
        globalParams.getCardInfos(REQUEST_BALLS);//请求字典表

    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each MobclickAgent.onResume needs the matching onPause call below so the time this
        // screen is in the foreground is measured.
        MobclickAgent.onResume(this);          //统计时长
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

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Failed requests show a message when they belong to this screen, then stop here.
        if (!event.isSuccess()) {
            if (REQUEST_BALLS.equals(event.getStrRequest()) || RQ_HUODONG_PARTICULAR.equals(event.getStrRequest())) {
                DialogUtil.showToast(event.getStrMsg(), context);
            }
            return;
        }

        // Successful replies with any other tag fall through both cases and are ignored.
        switch (event.getStrRequest()) {
            case REQUEST_BALLS:
                LookCardEntity lookCardEntity = (LookCardEntity) event.getData();
                cardInfos = lookCardEntity.getList();
                // Example: if the screen is launched without the extra, activity_id stays -1, so
                // the toast shows and the details never load, leaving every view empty.
                if (activity_id != -1) {
                    huoDong.getHuoDongPARTICULAR(RQ_HUODONG_PARTICULAR, "" + activity_id);//请求网络活动详情的接口
                } else {
                    DialogUtil.showToast("活动ID不正确", context);
                }

                break;

            case RQ_HUODONG_PARTICULAR://请求网络详情信息
                ActivityParticularEntity activityParticularEntity = (ActivityParticularEntity) event.getData();
                activityEntity = activityParticularEntity.getActivity();

                // Hides the sign-up button when the logged-in user's ID equals the activity's
                // creator ID, so a creator cannot sign up for their own activity.
                if (SettingValues.getInstance().getLoginUser(context).getUserid()==activityEntity.getUser_id()) {

                    btn_baoming.setVisibility(View.GONE);
                }else {
                    btn_baoming.setVisibility(View.VISIBLE);
                }
                initView(activityEntity);
                // With no image URL the image view keeps its space but becomes invisible; the
                // click listener below is attached either way.
                if (!StringUtil.isStringEmpty(activityEntity.getImga())) {
                    iv_photo.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(activityEntity.getImga(), iv_photo);//加载图片
                } else {
                    iv_photo.setVisibility(View.INVISIBLE);
                    DialogUtil.showToast("暂无活动图片", context);
                }
                //点击图片打开大图界面
                iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps the single poster URL in a one-item list with ID 0 because
                        // PhotoMagnificationActivity takes an image list plus a start position,
                        // here index 0.
                        List<CoachInfoEntity.ImglistEntity> imglistEntity = new ArrayList<CoachInfoEntity.ImglistEntity>();
                        CoachInfoEntity.ImglistEntity entity = new CoachInfoEntity.ImglistEntity();
                        entity.setId(0);
                        entity.setImga(activityEntity.getImga());
                        imglistEntity.add(entity);
                        Intent intent = new Intent(context, PhotoMagnificationActivity.class);
                        intent.putExtra("entity", (Serializable) imglistEntity);//传入数组
                        intent.putExtra("position", 0);
                        context.startActivity(intent);
                    }
                });
                tv_title.setText(activityEntity.getTitle());//设置活动主题


                // cardInfos is already set here, because this request is only sent from the
                // dictionary reply branch.
                int size = cardInfos.size();


                // An itype of -1 ends the case early, so the participant count and raw status
                // below are left unset.
                if (activityEntity.getItype() == -1) {
                    DialogUtil.showToast("后台返回数据有误", context);
                    break;
                } else {
                    int ballId = activityEntity.getItype();
                    // The loop does not stop at a match, so if several entries share the ID the
                    // last label wins; with no match the label keeps its layout text.
                    for (int i = 0; i < size; i++) {
                        if (ballId == cardInfos.get(i).getCardId()) {
                            tv_biaoqian.setText(cardInfos.get(i).getCardValue());
                        }
                    }
                }
                tv_renshu.setText(activityEntity.getActual_num() + " 人参与");//参与人数
                tv_state.setText("" + activityEntity.getIstatus());//原始活动状态

                break;
        }
    }

    /**
     * 去掉年份和秒后的时间字符串
     */
    private String getTim(String str) {
        // Cuts off the first five characters, the length of "2015-", and the last three, ":00", so
        // "2016-05-20 14:30:00" becomes "05-20 14:30"; any year is stripped the same way, and the
        // input must be non-null and at least eight characters long.
        return str.substring(("" + 2015 + "-").length(), str.length() - ":00".length());
    }

    private void initView(ActivityParticularEntity.ActivityEntity activityEntity) {
        tv_content.setText(activityEntity.getContent());//详情

        tv_time.setText(getTim(activityEntity.getActivity_time()) + " -- " + getTim(activityEntity.getEnd_time()));
        tv_status.setText(activityEntity.getIstatus());
        tv_endTime.setText(getTim(activityEntity.getDeadline_time()));

        // A max_num of 0 means no limit. Example: max 20 with 8 joined shows "8 / 20" and "还有 12
        // 个名额", while max 0 with 8 joined shows "8 / ∞" and "人员不限制".
        if (activityEntity.getMax_num() != 0) {
            tv_canyu_renshu.setText(activityEntity.getActual_num() + " / " + activityEntity.getMax_num());//已参与/最大人数
            tv_shengyu_peo.setText("还有 " + (activityEntity.getMax_num() - activityEntity.getActual_num()) + " 个名额");
        } else {
            tv_canyu_renshu.setText(activityEntity.getActual_num() + " / ∞");//已参与/最大人数
            tv_shengyu_peo.setText("人员不限制");
        }
        tv_money.setText("" + activityEntity.getCost());
        tv_address.setText(activityEntity.getPosition());
    }

    //返回按钮
    @OnClick(R.id.title_iv_back)
    public void onClick(View view) {
        finish();
    }

    /**
     * 参与人员点击事件
     */
    @OnClick(R.id.ll_canyurenshu)
    public void ll_canyurenshu(View view) {
        Intent intent = new Intent(context, HuoDongPeopleActivity.class);
        // Sent as an int, while btn_baoming sends the same ID as a String, so each receiving
        // screen must read it with the matching type.
        intent.putExtra("activity_id", activity_id);
        startActivity(intent);
    }

    /**
     * 活动地址
     */
    @OnClick(R.id.ll_address)
    public void ll_address(View view) {
        // Ignores taps that come before the details reply has set activityEntity.
        if (activityEntity == null) {
            return;
        }
        Intent intent = new Intent(this, BDMapActivity.class);
        intent.putExtra("isShowLineralayout", false);//是否显示隐藏的两个图片按钮
        intent.putExtra("isShowTitleLayout", true);//是否显示title

        intent.putExtra("lat", "" + activityEntity.getLatitude());//纬度
        intent.putExtra("lng", "" + activityEntity.getLongitude());//经度

        startActivity(intent);
    }

    /**
     * 活动报名
     */
    @OnClick(R.id.btn_baoming)
    public void btn_baoming(View view) {
        Intent intent = new Intent(context, HuoDongBaoMingActivity.class);
        intent.putExtra("activity_id", "" + activity_id);
        startActivity(intent);
    }
}
