/*
 * First step of resetting a password by email. Tapping send checks et_register_phone against
 * Saripaar's @Email rule. If it passes, the address is stored in sentEmail and
 * loginBiz.findPWDFromYXFirst is sent with REQUEST_FINDPWD_YX_SECOND. The reply arrives as a
 * NetworkEvent on the network bus, which the activity joins in onCreate and leaves in onDestroy. A
 * success with that key opens FindPwdYXSecondActivity with the stored address in the "email"
 * extra, and a failure with that key is shown as a toast.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.ILogin;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FindPwdYXFirstActivity extends BaseActivity implements Validator.ValidationListener{
    @Email(message = "请填写正确邮箱")
    @Bind(R.id.et_register_phone)
    EditText et_register_phone;

    private Validator validator;
    private Context context;
    /**
     * Both tags the outgoing request and selects the matching event in the callback; the two uses
     * must stay the same string.
     */
    private final String REQUEST_FINDPWD_YX_SECOND = "REQUEST_FINDPWD_YX_SECOND";
    private ILogin loginBiz = new LoginBiz();
    /**
     * Null until validation first succeeds; written before the request goes out, so the reply
     * always finds the address that was sent.
     */
    private String sentEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_yx_first);
        // Registered before the request can be sent and unregistered in onDestroy, so the reply
        // cannot arrive while unsubscribed.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        context = this;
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

    @OnClick(R.id.btn_fend_email)
    public void btn_fend_email(View v) {
        validator.validate();
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        if(event.isSuccess()) {
            // Successes with other keys fall through to default and are ignored.
            switch (event.getStrRequest()) {
                case REQUEST_FINDPWD_YX_SECOND: // 发送邮箱验证码
                    // The address captured when the request was sent is passed on, so an edit
                    // made while waiting does not change it.
                    String email = sentEmail;
                    Intent intent = new Intent(context, FindPwdYXSecondActivity.class);
                    intent.putExtra("email", email);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else if (REQUEST_FINDPWD_YX_SECOND.equals(event.getStrRequest())) {
            // Only failed events of this screen's request are toasted.
            Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The text is copied at send time, so later edits to the field do not change the address
        // passed to the next screen.
        sentEmail = et_register_phone.getText().toString();
        loginBiz.findPWDFromYXFirst(REQUEST_FINDPWD_YX_SECOND,sentEmail);
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        // Shows only the first failed rule: it focuses the field and sets the error text there.
        EditText etError = (EditText) list.get(0).getView();
        etError.requestFocus();
        etError.setError(list.get(0).getCollatedErrorMessage(this));
    }
}
