/*
 * Second step of password recovery. It shows the phone number received under "phoneNum" and
 * accepts the code typed into et_register_phone. Saripaar checks that the code is not empty, and a
 * valid code is sent with checkCode under this screen's tag. On a successful reply for that tag it
 * opens FindPwdSJThirdActivity and passes the number on; on a failure for that tag it shows the
 * server message.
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
import com.mimetia.shangyuansport.bizInterfaces.IRegister;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 找回密码--输入验证码
 */
public class FindPwdSJSecondActivity extends BaseActivity implements Validator.ValidationListener {
    private Context context;
    /**
     * Validation fails with this message when the field is empty.
     */
    @NotEmpty(message = "请输入验证码")
    @Bind(R.id.et_register_phone)
    EditText et_register_phone;

    @Bind(R.id.tv_show_phoneNum)
    TextView tv_show_phoneNum;

    private IRegister registerBiz = new RegisterBiz();
    /**
     * Request tag passed with checkCode and compared in netWorkCallBackEvent.
     */
    private static final String REQUEST_CHECK_CODE_BY_SJND = "REQUEST_CHECK_CODE_BY_SJND";
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_sj_second);

        // Views are bound before the Validator is created and before the label is filled from the
        // intent.
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        context = this;

        String phoneNum = getIntent().getStringExtra("phoneNum");
        tv_show_phoneNum.setText(phoneNum);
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

    @OnClick(R.id.btn_send_dx)
    public void btn_send_dx(View view) {
        validator.validate();
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // A success for this tag opens the third page. A failure for this tag shows the server message.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_CHECK_CODE_BY_SJND: {
                    Intent intent = new Intent(context, FindPwdSJThirdActivity.class);
                    // The number forwarded is read back from the label, so it is whatever this
                    // screen received under "phoneNum".
                    intent.putExtra("phoneNum", tv_show_phoneNum.getText().toString());
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        } else if (REQUEST_CHECK_CODE_BY_SJND.equals(event.getStrRequest())) {
            Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Only the typed code is sent; the phone number is not part of this request.
        registerBiz.checkCode(REQUEST_CHECK_CODE_BY_SJND, et_register_phone.getText().toString());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Get the error message
        EditText etError = ((EditText) errors.get(0).getView());
        etError.requestFocus();
        etError.setError(errors.get(0).getCollatedErrorMessage(this));
    }
}
