/*
 * Lets a logged-in user replace the phone number bound to the account. The get-code button starts
 * a 60-second countdown thread and asks RegisterBiz to send a code to the typed number. The
 * title's right icon validates the number and code, then sends the change request. Responses
 * arrive as NetworkEvents on the shared network bus and are matched by request tag; a successful
 * change saves the new number as the login id and closes the screen.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IRegister;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class BindChangeSJActivity extends BaseActivity {
    private Context context;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_yanzheng)
    EditText et_yanzheng;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    Thread tdTimer;
    private int userId;
    private String phone;
    private String code;
    private String codeMsg;
    private IRegister registerBiz = new RegisterBiz();

    /**
     * These are opaque request tags. Each call passes one, and the matching NetworkEvent carries
     * it back, which is how netWorkCallBackEvent tells the responses apart.
     */
    private static final String REQUEST_BIND_CHANGE_SJ_GET_CODE = "6d7256e8-fcb5-409d-a745-8f935a705158";//获取验证码
    private static final String REQUEST_BIND_CHANGE_CHECK_CODE = "2e24eb62-2578-457a-b9d5-ecc123eae5d3";//验证验证码
    private static final String REQUEST_BIND_CHANGE_SJ = "c32d6d1d-2714-4184-b133-19363622c40a";//修改绑定手机号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_change_sj);
        ButterKnife.bind(this);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        // Assumes someone is logged in. The id is read once here and sent with the change request.
        userId = SettingValues.getInstance().getLoginUser(context).getUserid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering responses to a destroyed activity.
        // Interrupting the timer ends its sleep so its thread returns.
        EventBus.getInstance().getNetworkBus().unregister(this);
        if (tdTimer != null) {
            tdTimer.interrupt();
        }
    }

    /**
     * Otto calls this for every NetworkEvent posted on the network bus, including events meant for
     * other screens, so the request tag picks the branch. Unsuccessful events fall through with no
     * action.
     */
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_BIND_CHANGE_SJ_GET_CODE:
                    codeMsg = (String) event.getData();
                    break;
                case REQUEST_BIND_CHANGE_CHECK_CODE:
                    break;
                case REQUEST_BIND_CHANGE_SJ:
                    DialogUtil.showToast(event.getStrMsg(), context);
                    // The new number becomes the stored login id and is persisted before finish,
                    // so later logins use it.
                    SettingValues.getInstance().loginId = phone;
                    SettingValues.getInstance().saveInstance();
                    finish();
                    break;
            }
        }
    }

    @OnClick(R.id.btn_get_code)
    public void btn_get_code(View view) {
        tdTimer = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs for second = 60 down to 2, one second apart. That gives 59
                // updates, from "(60秒)" to "(2秒)", before the reset below.
                for (int second = 60; second > 1; second--) {
                    final int finalSecond = second;
                    // Text changes are posted to the button so they run on the main thread and not
                    // on this background thread.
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
                        // An interrupt from onDestroy ends the thread here and skips the reset, so
                        // the views are not touched after the activity is gone.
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
        // The button is disabled at once so no second timer or code request can start. Only the
        // thread's final post enables it again.
        btn_get_code.setEnabled(false);
        registerBiz.getCode(REQUEST_BIND_CHANGE_SJ_GET_CODE, et_phone.getText().toString());

    }

    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View v) {
        phone = et_phone.getText().toString();
        code = et_yanzheng.getText().toString();
        // The length test runs first, so an empty field (length 0) or a 10-digit entry such as
        // "1380013800" both get the phone toast.
        if (phone.length() != 11 || StringUtil.isStringEmpty(phone)) {
            DialogUtil.showToast("请输入正确的手机号", context);
        } else if (StringUtil.isStringEmpty(code)) {
            DialogUtil.showToast("请输入验证码", context);
        } else {
            registerBiz.changeBindSJ(REQUEST_BIND_CHANGE_SJ, userId, phone, code);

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
}
