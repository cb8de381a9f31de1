/*
 * First step of password recovery by phone. A number passed under "phone" prefills the field, and
 * the send button runs Saripaar validation against the @MobilePhoneNumber rule. If the number is
 * valid, a dialog shows it for confirmation, and confirming asks the server to send a code. The
 * reply arrives on the Otto network bus, and netWorkCallBackEvent opens the next step on success
 * or shows the server message on failure.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.annotates.MobilePhoneNumber;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IRegister;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 找回密码--输入手机号
 */
public class FindPwdSJFirstActivity extends BaseActivity implements Validator.ValidationListener {
    /**
     * Rule checked by the Validator created in init; a failure goes to onValidationFailed.
     */
    @MobilePhoneNumber
    @Bind(R.id.et_register_phone)
    EditText et_register_phone;

    private Context context;
    private Dialog dialog;
    private Validator validator;

    private IRegister registerBiz = new RegisterBiz();
    /**
     * Request tag passed with getCode and compared in netWorkCallBackEvent to recognise this
     * screen's reply.
     */
    private static final String REQUEST_SEND_MSG_GET_CODE = "REQUEST_SEND_MSG_GET_CODE";
    /**
     * Captured when the dialog is confirmed, so the number forwarded to the next step is the one
     * submitted even if the field changes before the reply.
     */
    private String sentPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_sj_first);

        // init binds the views, so it must run before the prefill below uses et_register_phone.
        init();

        String phone = getIntent().getStringExtra("phone");

        if (!StringUtil.isStringEmpty(phone)) {
            et_register_phone.setText(phone);
            // Puts the cursor after the prefilled number; the character count equals the string
            // length.
            int length = phone.toCharArray().length;
            et_register_phone.setSelection(length);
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

    private void init() {
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;

        // The Validator reads the annotated fields of this activity and reports the result to the
        // listener set below.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    //发送短信
    @OnClick(R.id.btn_send_dx)
    public void btn_send_dx(View view) {
        // Leads to onValidationSucceeded or onValidationFailed; no request is sent from here
        // directly.
        validator.validate();
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // On success the number the code was sent to goes on under the key "phoneNum", which
        // FindPwdSJSecondActivity reads. A failure of this screen's request shows its message.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_SEND_MSG_GET_CODE: {
                    Intent intent = new Intent(context, FindPwdSJSecondActivity.class);
                    intent.putExtra("phoneNum", sentPhone);
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        } else if (REQUEST_SEND_MSG_GET_CODE.equals(event.getStrRequest())) {
            Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onValidationSucceeded() {
        // A new dialog is built on every successful validation and replaces the earlier one in the
        // field.
        String phoneNum = et_register_phone.getText().toString();
        dialog = new Dialog(this);
        View contentView = View.inflate(context, R.layout.dialog_send_msg, null);
        // 显示用户的手机号
        TextView tv_showNum = (TextView) contentView
                .findViewById(R.id.tv_pop_phone_num);
        tv_showNum.setText(phoneNum);

        //返回
        contentView.findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //提交
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sentPhone = et_register_phone.getText().toString();
                registerBiz.getCode(REQUEST_SEND_MSG_GET_CODE, sentPhone);
            }
        });

        // The title feature must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Get the error message
        EditText etError = ((EditText) errors.get(0).getView());
        etError.requestFocus();
        etError.setError(errors.get(0).getCollatedErrorMessage(this));
    }
}
