/*
 * Shows the settings screen. On creation it binds views and registers on the network bus. For a
 * logged-in user it requests the user's info and sets up a switch whose toggles send status
 * updates; for a guest it hides the account-only rows. A background thread measures the cache size
 * and hands the text to the main thread through handler. Click handlers open other screens, clear
 * the cache, check for updates or confirm sign-out. Two bus subscribers react to a logout event
 * and to responses tagged with this class's request ids.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.EMCallBack;
import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.ILogin;
import com.mimetia.shangyuansport.bizInterfaces.IUserInfo;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.bizs.UserInfoBiz;
import com.mimetia.shangyuansport.entities.MyInfoEntity;
import com.mimetia.shangyuansport.events.LogoutEvent;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.hxlib.controller.DemoHXSDKHelper;
import com.mimetia.shangyuansport.utils.DataCleanManager;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.MySlipSwitch;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends BaseActivity {


    @Bind(R.id.iv_to_guli)
    ImageView iv_to_guli;
    @Bind(R.id.rl_logout)
    RelativeLayout rl_logout;
    @Bind(R.id.rl_change_pwd)
    RelativeLayout rl_change_pwd;
    @Bind(R.id.rl_yuezhan)
    RelativeLayout rl_yuezhan;
    @Bind(R.id.ll_login)
    LinearLayout ll_login;
    @Bind(R.id.ll_update)
    LinearLayout ll_update;
    @Bind(R.id.tv_cache)
    TextView tv_cache;
    private Context context;
    private Dialog dialog;
    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch tv_cache. Message what 1 carries the formatted cache size from the thread started in
     * onCreate.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_cache.setText(msg.obj.toString());
            }
            return false;
        }
    });
    /**
     * Assigned only when the user is logged in; the user-info response that later updates it is
     * requested only in that same case.
     */
    private MySlipSwitch slipSwitch;
    private int userid;
    private ILogin loginBiz = new LoginBiz();
    private IUserInfo userBiz = new UserInfoBiz();
    /**
     * Request tags passed with each call and compared against NetworkEvent.getStrRequest, so
     * netWorkCallBackEvent acts only on responses to this screen's own requests.
     */
    private static final String REQUEST_YZ_USERINFO_SETTING = "cc127aa5-27a0-4db0-960c-649f67e705d6";
    private static final String REQUEST_YZ_STATIC_SETTING = "6542bfb0-2d28-4dbf-a32f-608612c84f36";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy; both subscriber methods below
        // receive events only while the activity is registered.
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;

        //判断登陆状态，未登陆时隐藏退出登陆、修改密码和约战选项
        if (SettingValues.getInstance().isLogined()) {
            userid = SettingValues.getInstance().getLoginUser(context).getUserid();
            // The reply arrives later as a NetworkEvent, and netWorkCallBackEvent then sets the
            // switch from the server's accept type.
            userBiz.getMyInfoDetail(REQUEST_YZ_USERINFO_SETTING, userid);
            slipSwitch = (MySlipSwitch) findViewById(R.id.sw_slipSwitch);
            slipSwitch.setImageResource(R.mipmap.open_beijing, R.mipmap.close_beijing,
                    R.mipmap.yuan);
            //设置当前状态,true表示打开,false表示关闭
            slipSwitch.setSwitchState(false);
            //设置滑动监听
            slipSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
                @Override
                public void onSwitched(boolean isSwitchOn) {
                    // Turning the switch on sends status 1 and turning it off sends 2, both for
                    // the userid read above; a successful reply shows a toast in
                    // netWorkCallBackEvent.
                    if (isSwitchOn) {
                        userBiz.updateYZStats(REQUEST_YZ_STATIC_SETTING, 1, userid);
                    } else {
                        userBiz.updateYZStats(REQUEST_YZ_STATIC_SETTING, 2, userid);
                    }
                }
            });
        } else {
            rl_yuezhan.setVisibility(View.GONE);

        }

        if (!SettingValues.getInstance().isLogined()) {
            rl_logout.setVisibility(View.GONE);
            rl_change_pwd.setVisibility(View.GONE);
            rl_yuezhan.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
        }
        // The cache size is measured off the main thread. If measuring throws or yields null, no
        // message is sent and tv_cache keeps its layout text.
        new Thread() {
            @Override
            public void run() {
                String s = null;
                try {
                    s = DataCleanManager.getTotalCacheSize(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.showToast("暂无缓存目录！", context);
                }
                if (s != null) {
                    Message m = new Message();
                    m.what = 1;
                    m.obj = s;
                    handler.sendMessage(m);
                }
            }
        }.start();
    }

    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking relies on onResume and onPause being called in pairs
        // like this.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Called when the activity is being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @OnClick(R.id.title_iv_back)
    public void onClick(View v) {
        finish();
    }//返回按钮


    @OnClick(R.id.setting_rl_yijian)
    public void iv_to_yijian(View v) {//进入意见反馈界面
        startActivity(new Intent(context, YiJianActivity.class));
    }

    @OnClick(R.id.setting_rl_qingchuhuancun)
    public void iv_to_qingchuhuancun(View v) {//清除缓存


        // The listeners below are attached after initClearCacheDialog, to the buttons DialogUtil
        // returns; every path ends with dimissDialog.
        DialogUtil.initClearCacheDialog(context);
        DialogUtil.getBn_no().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
            }
        });
        DialogUtil.getBn_yes().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When clearAllCache returns false, only the failure toast is shown and tv_cache
                // is left unchanged.
                boolean b = DataCleanManager.clearAllCache(context);
                try {
                    if (b) {
                        // After a successful clear, the size is re-measured so the label shows
                        // what is left. If this throws, the catch below sets the label to "0K",
                        // since the cache was emptied, and still reports success and closes the
                        // dialog.
                        String s = DataCleanManager.getTotalCacheSize(context);
                        tv_cache.setText(s);
                        DialogUtil.showToast("清除成功！", context);
                    } else {
                        DialogUtil.showToast("清除失败！", context);
                    }
                    DialogUtil.dimissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_cache.setText("0K");
                    DialogUtil.showToast("清除成功！", context);
                    DialogUtil.dimissDialog();
                }
            }
        });
    }

    @OnClick(R.id.ll_update)
    public void ll_update(View v) {

        // With auto popup off, the listener decides what to show. Status 0 opens the update
        // dialog, statuses 1 to 3 show a toast, and any other status does nothing.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // The listener is set on UmengUpdateAgent before update(this) runs, so the result of this
        // check reaches it.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus,
                                         UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 0: // 有更新
                        UmengUpdateAgent.showUpdateDialog(context,
                                updateInfo);
                        break;
                    case 1: // 没有更新
                        Toast.makeText(context, "您已是最新版本！", Toast.LENGTH_SHORT).show();
                        break;
                    case 2: // none wifi
                        Toast.makeText(context, "没有wifi连接， 只在wifi下更新",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3: // 超时
                        Toast.makeText(context, "超时", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        UmengUpdateAgent.update(this);
    }

    @OnClick(R.id.rl_change_pwd)
    public void iv_to_xiugaimima(View v) {//进入修改密码界面
        startActivity(new Intent(context, XiuGaiMiMaActivity.class));
    }

    @OnClick(R.id.setting_rl_about)
    public void iv_to_about(View v) {//进入关于界面
        startActivity(new Intent(context, AboutSYActivity.class));
    }

    @OnClick(R.id.tv_tuichu)
    public void tv_tuichu(View v) {//退出登陆确认对话框


        // A new Dialog is built on every tap and stored in dialog so that both button listeners
        // can close it.
        dialog = new Dialog(this);
        View contentView = View.inflate(context, R.layout.dialog_tuichu, null);

        View btn_ok = contentView.findViewById(R.id.btn_ok);

        View btn_return = contentView.findViewById(R.id.btn_return);

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before logout starts. DemoHXSDKHelper's logout is given empty
                // callbacks, so its result is not checked here.
                dialog.dismiss();
                DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                // loginBiz.logout runs right away without waiting for the DemoHXSDKHelper logout.
                // The screen closes only when logoutEvent receives a LogoutEvent.
                loginBiz.logout();

            }
        });

        // Android requires requestWindowFeature to be called before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        //使得点击对话框外部,对话框消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        // Fires only for a LogoutEvent posted on the network bus this activity registered on. It
        // shows the toast and closes the screen.
        DialogUtil.showToast("退出登陆成功", context);
        finish();
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Failed responses are ignored, so a failed status update shows nothing and leaves the
        // switch as it is.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_YZ_USERINFO_SETTING:
                    MyInfoEntity myInfoEntity = (MyInfoEntity) event.getData();
                    // Example: accept_type 1 turns the switch on, while 2 or any other value turns
                    // it off. slipSwitch is set here because this request is only made when the
                    // user is logged in.
                    int type = myInfoEntity.getUserMap().getAccept_type();
                    slipSwitch.updateSwitchState(type == 1);
                    break;
                case REQUEST_YZ_STATIC_SETTING:
                    DialogUtil.showToast("修改成功！", context);
                    break;


            }
        }
    }

}
