/*
 * Binds an email address to the logged-in account. The get-code button starts a 60-second
 * countdown and asks LoginBiz to send a code to the typed address. The title's right icon sends
 * the address and code to RegisterBiz to bind them. Responses return as NetworkEvents on the
 * shared network bus and are matched by request tag. A success shows the server's message and, for
 * the bind, closes the screen; failures for this screen's tags also show the server's message.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.ILogin;
import com.mimetia.shangyuansport.bizInterfaces.IRegister;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class BindYXActivity extends BaseActivity {
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    @Bind(R.id.et_email)
    EditText et_email;
    @Bind(R.id.et_code)
    EditText et_code;
    Thread tdTimer;
    private Context context;
    private Dialog dialog;
    private int userId;


    /**
     * These are opaque request tags passed with each call and echoed in the matching NetworkEvent.
     * REQUEST_CHECK_CODE is matched only on the failure path.
     */
    private final String REQUEST_YX_CODE = "4c83d569-27bd-4d6a-aaff-964f895512d9";//获取验证码
    private final String REQUEST_CHECK_CODE = "18239586-c87f-4d40-bff4-6c27119504d8";//验证验证码
    private final String REQUEST_BIND_YX = "5c352f65-da91-48dd-86a0-f440e1fadd6d";//绑定邮箱

    private ILogin loginBiz = new LoginBiz();
    private IRegister registerBiz = new RegisterBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_yx);
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        // Assumes a logged-in user. The id is read once and sent with the bind request.
        userId = SettingValues.getInstance().getLoginUser(context).getUserid();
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
        // Unregistering stops the bus from delivering responses to a destroyed activity, and the
        // interrupt stops the countdown thread.
        EventBus.getInstance().getNetworkBus().unregister(this);
        if (tdTimer != null) {
            tdTimer.interrupt();
        }
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                // A successful code request only shows the server message. Nothing from its data
                // is kept.
                case REQUEST_YX_CODE:
                    DialogUtil.showToast(event.getStrMsg().toString(), context);
                    break;
                case REQUEST_BIND_YX:
                    DialogUtil.showToast(event.getStrMsg(), context);
                    finish();
                    break;
            }
        } else if (REQUEST_YX_CODE.equals(event.getStrRequest()) || REQUEST_CHECK_CODE.equals(event.getStrRequest())
                || REQUEST_BIND_YX.equals(event.getStrRequest())) {
            DialogUtil.showToast(event.getStrMsg(), context);
        }

    }

    //用邮箱和验证码绑定邮箱
    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View view) {
        // The email and code are read straight from the fields at the moment of the tap and sent
        // without local checks.
        registerBiz.emailbinding(REQUEST_BIND_YX, userId, et_email.getText().toString(), et_code.getText().toString());
    }

    @OnClick(R.id.btn_get_code)
    public void btn_get_code(View view) {
        tdTimer = new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts 60 down to 2, one second apart. That gives 59 label updates, and then the
                // post below restores the label and enables the button again.
                for (int second = 60; second > 1; second--) {
                    final int finalSecond = second;
                    // Posting to the button moves the text change onto the main thread.
                    btn_get_code.post(new Runnable() {
                        @Override
                        public void run() {
                            btn_get_code.setText(getResources().getText(R.string.register_btn_get_msg) + "(" + finalSecond + "秒)");
                        }
                    });
                    try {
                        //每次循环暂停1000毫秒（即1秒）
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt from onDestroy ends the thread here and skips the reset.
                        return;
                    }
                }
                btn_get_code.post(new Runnable() {
                    @Override
                    public void run() {
                        btn_get_code.setText(getResources().getText(R.string.register_btn_get_msg));
                        btn_get_code.setEnabled(true);
                    }
                });
            }

        });

        tdTimer.start();
        // The button is disabled at once so a second countdown and code request cannot start. The
        // thread's last post enables it again.
        btn_get_code.setEnabled(false);
        loginBiz.findPWDFromYXFirst(REQUEST_YX_CODE, et_email.getText().toString());
    }

}
