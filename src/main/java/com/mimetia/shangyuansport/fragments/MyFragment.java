/*
 * Drives the logged-in user's profile tab. On view creation and on every resume it asks the
 * user-info business layer for the profile if a user is stored. The reply comes back later as a
 * NetworkEvent on the shared network bus, tagged with REQUEST_MY_INFO. That reply caches myInfo
 * and fills the bound views. The click handlers use isLogined, which is true only while myInfo is
 * cached, to decide whether to open a screen. A LogoutEvent clears the cache and restores the
 * placeholder texts. Views must be bound before the bus registration and unbound only after
 * unregistering, because the event handlers write into the bound fields.
 */
package com.mimetia.shangyuansport.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.AccountActivity;
import com.mimetia.shangyuansport.activities.AuthCoachActivity;
import com.mimetia.shangyuansport.activities.BadgeActivity;
import com.mimetia.shangyuansport.activities.CoachLessonsActivity;
import com.mimetia.shangyuansport.activities.InformationActivity;
import com.mimetia.shangyuansport.activities.LoginActivity;
import com.mimetia.shangyuansport.activities.MyLessonsActivity;
import com.mimetia.shangyuansport.activities.MyLevelActivity;
import com.mimetia.shangyuansport.activities.SettingActivity;
import com.mimetia.shangyuansport.activities.SprotIndexActivity;
import com.mimetia.shangyuansport.activities.YZActivity;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.entities.MyInfoEntity;
import com.mimetia.shangyuansport.events.LogoutEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.events.RefreshUserEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.AuthenticationView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class MyFragment extends Fragment {
    /**
     * Tag passed to getMyInfoDetail and matched in networkEvent, so only replies to this
     * fragment's own request update the views.
     */
    public static final String REQUEST_MY_INFO = "ce691e0b-1f55-4d27-9982-2722e6ebc275";
    @Bind(R.id.av_sport)
    AuthenticationView av_sprot_index;//运动
    @Bind(R.id.tv_tequan)
    TextView tv_tequan;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.ll_icons)
    LinearLayout ll_icons;
    @Bind(R.id.ll_tel)
    LinearLayout ll_tel;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.tv_call_name)
    TextView tv_call_name;
    @Bind(R.id.tv_total_account)
    TextView tv_total_account;
    @Bind(R.id.av_classroom)
    AuthenticationView au_student;//学员认证
    @Bind(R.id.au_coach)
    AuthenticationView au_coach;//教练认证
    /**
     * Reused by every click handler for the screen it is about to start.
     */
    Intent in;
    private IUserInfo userInfoBiz= new UserInfoBiz();
    /**
     * Stays null until a successful REQUEST_MY_INFO reply arrives, and becomes null again on
     * logout. isLogined uses it as the login gate.
     */
    private MyInfoEntity myInfo=null;
    private Context context;
    /**
     * Reloaded from SettingValues on each netGetMyInfo or isLogined call, so it reflects the
     * stored user at that moment.
     */
    private LoginEntity.Usermaps user;
    @Bind(R.id.iv_verify_id)
    ImageView iv_verify_id;
    @Bind(R.id.iv_verify_phone)
    ImageView iv_verify_phone;
    @Bind(R.id.iv_verify_coach)
    ImageView iv_verify_coach;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding happens before registering on the bus, so a reply handled by networkEvent finds
        // non-null view fields.
        ButterKnife.bind(this, view);

        EventBus.getInstance().getNetworkBus().register(this);
        context = getContext();
        // onResume also calls netGetMyInfo after this, so a logged-in user's first display sends
        // the request twice, and networkEvent handles both replies the same way.
        initData();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (SettingValues.getInstance().isLogined())
            netGetMyInfo();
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
        // Unregistering before unbind stops events from reaching handlers that would dereference
        // fields unbind has just nulled.
        EventBus.getInstance().getNetworkBus().unregister(this);
        ButterKnife.unbind(this);
    }
    private void initData() {
        if (SettingValues.getInstance().isLogined())
            netGetMyInfo();
    }

    /**
     * Covers seven ids. av_sport also fills a field, while the other six are bound only for
     * clicks.
     */
    @OnClick({R.id.rl_right,R.id.av_badge,R.id.my_rl_appellation,R.id.av_yz,R.id.ll_info,R.id.ll_balance,R.id.av_sport})
    public void onClick(View view) {
        switch (view.getId()) {
            // Settings opens with no login check, unlike the other cases.
            case R.id.rl_right: //设置
                in = new Intent(context, SettingActivity.class);
                startActivity(in);
                break;
            case R.id.av_badge: //徽章
                if(this.isLogined()){
                    in = new Intent(context, BadgeActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.av_sport://运动
                if(this.isLogined()){
                    in = new Intent(context, SprotIndexActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.av_yz:
                if(this.isLogined()){
                    in = new Intent(context, YZActivity.class);
                    startActivity(in);
                }
                break;
            // myInfo is dereferenced without a null check. That is valid only because isLogined
            // returns true solely when myInfo is non-null.
            case R.id.my_rl_appellation://等级
                if(this.isLogined()){
                    in = new Intent(context, MyLevelActivity.class);
                    in.putExtra("strLevel", myInfo.getUserMap().getAppellation());
                    in.putExtra("intScore",myInfo.getScoreMap().getScoreMap().getCurrent_score());
                    in.putExtra("intTotalScore", myInfo.getScoreMap().getScoreMap().getTotal_score());
                    startActivity(in);
                }
                break;
            // Passes the current account balance under the extra key "balance".
            case R.id.ll_balance://账户
                if(this.isLogined()){
                    if(myInfo!=null) {
                        in = new Intent(context, AccountActivity.class);
                        in.putExtra("balance", myInfo.getAccountMap().getCurrent_account());
                        startActivity(in);
                    }
                }
                break;
            // Gates on the stored login rather than isLogined, so InformationActivity opens even
            // before the profile has loaded. This is the only handler here that sends a logged-out
            // user to LoginActivity.
            case R.id.ll_info://个人信息
                if(SettingValues.getInstance().isLogined()){
                    user=SettingValues.getInstance().getLoginUser(context);
                    if(user!=null){
                        in = new Intent(context,InformationActivity.class);
                        startActivity(in);
                    }
                }else{
                    in=new Intent(context, LoginActivity.class);
                    startActivity(in);
                }
                break;
        }
    }
    /**
     * Decision for the coach view. If is_coach is 1, a toast shows and nothing opens. Otherwise,
     * if is_id_heck is 1, AuthCoachActivity opens. Any other value shows the identity-check toast.
     * For example, is_coach 0 and is_id_heck 1 opens the activity.
     */
    @OnClick({R.id.au_coach})
    public void au_coach_click(View v) {
        if(this.isLogined()){
            if(this.isLogined()){
                if (myInfo.getUserMap().getIs_coach()==1) {
                    DialogUtil.showToast("您的账号已经认证过了",context);
                } else {
                    if (myInfo.getUserMap().getIs_id_heck()==1) {
                        Intent intent=new Intent(context,AuthCoachActivity.class);
                        startActivity(intent);
                    } else {
                        DialogUtil.showToast("请先进行身份认证",context);
                    }
                }
            }
        }
    }
    @OnClick(R.id.av_classroom)
    public void av_classroom_click(View v) {
        if(this.isLogined()){
            Intent intent = new Intent(context,MyLessonsActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Opens CoachLessonsActivity only when is_id_heck is 1, passing the user's at_city_id as
     * "atCityId" and isSelf set to 1.
     */
    @OnClick(R.id.av_coach_student)
    public void av_coach_student_click(View v) {
        if(this.isLogined()){
            if(this.isLogined()){
                if(myInfo.getUserMap().getIs_id_heck()==1){
                    Intent intent = new Intent(context, CoachLessonsActivity.class);
                    intent.putExtra("atCityId",myInfo.getUserMap().getAt_city_id());
                    intent.putExtra("isSelf",1);
                    startActivity(intent);
                }else{
                    DialogUtil.showToast("请先进行身份认证",context);
                }
            }
        }
    }
    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case REQUEST_MY_INFO:
                if (event.isSuccess()) {
                    myInfo=(MyInfoEntity) event.getData();
                    // Hides the element shown while logged out and reveals the contact rows that
                    // clear_user_info hides.
                    tv_tequan.setVisibility(View.GONE);
                    tv_name.setText(myInfo.getUserMap().getUsername());
                    ll_icons.setVisibility(View.VISIBLE);
                    ll_tel.setVisibility(View.VISIBLE);
                    tv_tel.setText(myInfo.getUserMap().getPhone());
                    tv_call_name.setText(myInfo.getUserMap().getAppellation());
                    tv_total_account.setText(myInfo.getAccountMap().getCurrent_account()+"");
                    au_student.set_student_lesson_num(myInfo.getClassNum());
                    // The identity badge follows is_id_heck both ways, so a value other than 1
                    // hides it again on refresh.
                    if(myInfo.getUserMap().getIs_id_heck()==1){
                        iv_verify_id.setVisibility(View.VISIBLE);
                    }else {
                        iv_verify_id.setVisibility(View.GONE);
                    }
                    // The phone badge is shown when the phone string is non-empty.
                    if(!StringUtil.isStringEmpty(myInfo.getUserMap().getPhone())){
                        iv_verify_phone.setVisibility(View.VISIBLE);
                    }
                    // A coach sees the coach badge. A non-coach has the badge hidden and the
                    // coach-certification entry made visible.
                    if(myInfo.getUserMap().getIs_coach()==1){
                        iv_verify_coach.setVisibility(View.VISIBLE);
                    }else {
                        iv_verify_coach.setVisibility(View.GONE);
                        au_coach.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.getInstance().displayImage(myInfo.getUserMap().getHead_img(),iv_avatar, ImageLoaderUtils.options);
                }
                break;
        }
    }
    //登陆成功
    @Subscribe
    public void loginSuccessedEvent(RefreshUserEvent event) {
        netGetMyInfo();
    }
    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        this.clear_user_info();
    }
    /**
     * Does nothing when no user is stored. Otherwise the result arrives asynchronously through
     * networkEvent, not as a return value.
     */
    private void netGetMyInfo(){
        user=SettingValues.getInstance().getLoginUser(context);
        if(user!=null){
            userInfoBiz.getMyInfoDetail(REQUEST_MY_INFO,user.getUserid());
        }
    }
    /**
     * Restores the logged-out placeholder texts, zero balance and default avatar, and drops the
     * cached profile, so isLogined turns false until the next reply.
     */
    private void clear_user_info(){
        user=null;
        myInfo=null;
        tv_tequan.setVisibility(View.VISIBLE);
        tv_name.setText("登陆/注册");
        ll_icons.setVisibility(View.GONE);
        ll_tel.setVisibility(View.GONE);
        tv_tel.setText("");
        tv_call_name.setText("江湖白丁");
        tv_total_account.setText("0");
        au_student.set_student_tv_text("");
        iv_avatar.setImageResource(R.mipmap.weiyoutouxiang);
    }

    // True only once the profile is loaded; otherwise requests it if a user is stored
    private boolean isLogined(){
        boolean result=false;
        // For example, a tap right after login, before the reply arrives, returns false and sends
        // a request. A tap after networkEvent has cached myInfo returns true.
        if(myInfo!=null){
            result=true;
        }else{
            user=SettingValues.getInstance().getLoginUser(context);
            if(user!=null){
                // netGetMyInfo reads the stored user again itself, so this only triggers the fetch
                // and does not change this call's result.
                netGetMyInfo();
            }
        }
        return result;
    }
}
