/*
 * Second step of resetting a password by email. The address from the "email" extra is shown, and
 * the user types the code that was mailed to it. Confirming requires a non-empty code and then
 * sends registerBiz.checkCode. The send-again link repeats the mailing through
 * loginBiz.findPWDFromYXFirst under a different key. Replies come as NetworkEvents on the network
 * bus. A successful code check opens FindPwdYXThirdActivity with the shown address. Failures of
 * either request are toasted, and a successful resend has no visible effect.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.ILogin;
import com.mimetia.shangyuansport.bizInterfaces.IRegister;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FindPwdYXSecondActivity extends BaseActivity implements Validator.ValidationListener{
    /**
     * An empty field fails with this message and blocks checkCode.
     */
    @NotEmpty(message = "请输入验证码")
    @Bind(R.id.et_register_phone)
    EditText et_register_phone;
    private Validator validator;
    private Context context;
    @Bind(R.id.tv_show_email)
    TextView tv_show_email;
    /**
     * Each key tags one request type, so the callback can tell a code check from a resend.
     */
    private final String REQUEST_YANZHENG_CODE_YX_SECOND = "4c83d569-27bd-4d6a-aaff-964f895512d9";//校验邮箱验证码
    private final String REQUEST_FINDPWD_YX_SEND_AGAIN = "3d87cd17-e378-4d68-a579-e80a99988b57";//再次邮箱发送邮件
    private IRegister registerBiz = new RegisterBiz();
    private ILogin loginBiz = new LoginBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_yx_second);
        // init binds the views, so it must run before tv_show_email is used on the next lines.
        init();
        String email = getIntent().getStringExtra("email");
        tv_show_email.setText(email);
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
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    /**
     * Joins the bus before the views are bound; onDestroy leaves it again.
     */
    private void init() {
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    /**
     * 网络请求返回走这里
     * @param event
     */
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        if(event.isSuccess()) {
            // A successful resend matches no case and lands in default, so the user stays on this
            // screen.
            switch (event.getStrRequest()) {
                case REQUEST_YANZHENG_CODE_YX_SECOND: // 校验邮箱验证码
                    Intent intent = new Intent(context, FindPwdYXThirdActivity.class);
                    // Reads the address back from the label instead of the intent, so whatever
                    // onCreate showed is what the next step gets.
                    intent.putExtra("email", tv_show_email.getText().toString());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else if (REQUEST_YANZHENG_CODE_YX_SECOND.equals(event.getStrRequest())
                || REQUEST_FINDPWD_YX_SEND_AGAIN.equals(event.getStrRequest())) {
            // Only failures of this screen's two keys are toasted; failures of other requests are
            // ignored.
            Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.btn_send_yj)
    public void btn_send_yj(View view) {
        validator.validate();
    }

    /**
     * 再次发送找回密码邮件
     * @param view
     */
    @OnClick(R.id.tv_send_again)
    public void tv_send_again(View view) {
        // Skips validation and mails again to the address shown on the label.
        loginBiz.findPWDFromYXFirst(REQUEST_FINDPWD_YX_SEND_AGAIN,tv_show_email.getText().toString());
    }



    @Override
    public void onValidationSucceeded() {
        // Sends only the typed code, without the address; the reply comes back under
        // REQUEST_YANZHENG_CODE_YX_SECOND.
        registerBiz.checkCode(REQUEST_YANZHENG_CODE_YX_SECOND, et_register_phone.getText().toString());
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        // Focuses the first failed field and shows that rule's message on it.
        EditText etError = (EditText) list.get(0).getView();
        etError.requestFocus();
        etError.setError(list.get(0).getCollatedErrorMessage(this));
    }
}
