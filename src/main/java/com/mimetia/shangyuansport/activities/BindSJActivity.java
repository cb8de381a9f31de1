/*
 * Binds a phone number to the account for the first time, together with a password. The get-code
 * button starts a 60-second countdown and asks RegisterBiz to send a code to the typed number. The
 * title's right icon validates the number, code and password, then starts a two-step chain.
 * checkCode runs first, and only its success event sends firstBindPhone, using the values captured
 * at the click. Responses arrive as NetworkEvents on the shared network bus and are matched by
 * request tag. A failure for any of the three tags shows the server's message.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

/**
 * 绑定手机
 */
public class BindSJActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_yanzheng)
    EditText et_yanzheng;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    @Bind(R.id.iv_see_pwd)
    ImageView iv_see_pwd;
    Thread tdTimer;
    private IRegister registerBiz = new RegisterBiz();
    private String codeMsg = "";
    private int userId;
    /**
     * phone, code and pwd are captured in title_iv_right and read again when the check-code
     * success event sends the bind request. Edits made in between are not sent.
     */
    private String phone;
    private String code;
    private String pwd;
    private Context context;
    private Dialog dialog;

    /**
     * false means the password is masked. Each tap on iv_see_pwd flips it.
     */
    private boolean isShowPWD = false;

    /**
     * These are opaque request tags. Each request carries one, and netWorkCallBackEvent uses it to
     * route the matching response.
     */
    private static final String REQUEST_BIND_SJ_GET_CODE = "9683b2da-c706-48a9-88ac-957a1295d007";//获取验证码
    private static final String REQUEST_BIND_SJ_CHECK_CODE = "76242219-aa34-4a79-986d-f7d20aec44e9";//验证验证码
    private static final String REQUEST_BIND_SJ_FIRST_BIND_PHONE = "0e2aee0e-fb42-4d68-b3e6-0f3f2eef0428";//第一次绑定手机号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_sj);
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        // Assumes a logged-in user. The id is read once and used in the bind request.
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
        // interrupt ends the countdown thread's sleep.
        EventBus.getInstance().getNetworkBus().unregister(this);
        if (tdTimer != null) {
            tdTimer.interrupt();
        }
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_BIND_SJ_GET_CODE:
                    codeMsg = (String) event.getData();
                    break;
                case REQUEST_BIND_SJ_CHECK_CODE:
                    // This is the second step of the chain: the code has been accepted, so the
                    // bind is sent with the phone, code and password saved at the click.
                    registerBiz.firstBindPhone(REQUEST_BIND_SJ_FIRST_BIND_PHONE, userId, phone, code, pwd);
                    break;
                case REQUEST_BIND_SJ_FIRST_BIND_PHONE:
                    DialogUtil.showToast(event.getStrMsg(), context);
                    finish();
                    break;
            }
        } else if (REQUEST_BIND_SJ_GET_CODE.equals(event.getStrRequest()) || REQUEST_BIND_SJ_CHECK_CODE.equals(event.getStrRequest())
                || REQUEST_BIND_SJ_FIRST_BIND_PHONE.equals(event.getStrRequest())) {
            DialogUtil.showToast(event.getStrMsg(), context);
        }

    }

    @OnClick(R.id.btn_get_code)
    public void btn_get_code(View view) {
        tdTimer = new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts 60 down to 2, one second apart. That gives 59 updates, from "(60秒)" to
                // "(2秒)", and then the label is restored and the button enabled again.
                for (int second = 60; second > 1; second--) {
                    final int finalSecond = second;
                    // Posting to the button runs the text change on the main thread.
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
                        // An interrupt from onDestroy ends the thread here and skips the final
                        // reset.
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
        // The button is disabled at once so the countdown and the code request cannot start twice.
        // Only the thread's final post enables it again.
        btn_get_code.setEnabled(false);
        registerBiz.getCode(REQUEST_BIND_SJ_GET_CODE, et_phone.getText().toString());
    }

    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View v) {
        phone = et_phone.getText().toString();
        code = et_yanzheng.getText().toString();
        pwd = et_pwd.getText().toString();
        // Checks run in order: phone, then code, then password. For example, an empty number fails
        // on its length of 0, and a password of "12345" fails while "123456" passes.
        if (phone.length() != 11 || StringUtil.isStringEmpty(phone)) {
            DialogUtil.showToast("请输入正确的手机号", context);
        } else if (StringUtil.isStringEmpty(code)) {
            DialogUtil.showToast("请输入验证码", context);
        } else if (StringUtil.isStringEmpty(pwd) || pwd.length() < 6) {
            DialogUtil.showToast("请输入正确的密码", context);
        } else {
            // Only the code is checked here. Binding waits for the check-code success event.
            registerBiz.checkCode(REQUEST_BIND_SJ_CHECK_CODE, et_yanzheng.getText().toString());

        }
    }

    @OnClick(R.id.iv_see_pwd)
    public void iv_see_pwd(View view) {
        if (isShowPWD) {
            iv_see_pwd.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ico_eye_pwd));
            // Masks the text. The other branch uses the visible-password variation and swaps the
            // icon.
            et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            isShowPWD = false;
        } else {
            iv_see_pwd.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zhengyanjing));
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            isShowPWD = true;
        }
    }
}
