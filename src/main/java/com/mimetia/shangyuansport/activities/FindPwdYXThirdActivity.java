/*
 * Final step of resetting a password by email. The address from the "email" extra is kept in a
 * field and shown, and the user types the new password twice. Saripaar checks that it has at least
 * six characters and that both entries match. On success registerBiz.updatePwd is sent with the
 * address and both entries. The reply arrives as a NetworkEvent on the network bus, which is
 * joined in onCreate and left in onDestroy. A success for the key shows a toast and opens
 * HomeActivity, and every failed event is toasted.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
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
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IRegister;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FindPwdYXThirdActivity extends BaseActivity implements Validator.ValidationListener{
    private Validator validator;
    @Bind(R.id.tv_email)
    TextView tv_email;
    /**
     * For example a five-character entry fails with this message, while six or more passes this
     * rule.
     */
    @Password(min = 6, message = "密码至少6位")
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @ConfirmPassword(message = "两次密码输入不一致")
    @Bind(R.id.et_pwd_ok)
    EditText et_pwd_ok;
    private Context context;
    private IRegister registerBiz = new RegisterBiz();
    /**
     * This is the same string as the key in FindPwdSJThirdActivity, so both screens treat a reply
     * with this key as their own password update.
     */
    private static final String REQUEST_CHECK_PWD_CODE_BY_SJND = "4c95e8fa-857b-4f6b-9d4e-de04c2f86e49";
    /**
     * Stores the extra for updatePwd; it is null if the extra was absent, and that null is what
     * gets sent.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_yx_third);
        // Must follow setContentView, because the views are looked up in the layout it inflates.
        ButterKnife.bind(this);
        context = this;
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Stays registered until onDestroy, so replies still arrive while the screen is paused.
        EventBus.getInstance().getNetworkBus().register(this);

        email = getIntent().getStringExtra("email");
        tv_email.setText(email);
        // Installs the press-to-show behaviour on both icons before any click happens.
        showPwd(findViewById(R.id.iv_see_pwd), et_pwd);
        showPwd(findViewById(R.id.iv_see_pwd_ok), et_pwd_ok);
    }

    /**
     * 网络请求返回走这里
     * @param event
     */
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // Only the update key is acted on when it succeeds, while the else branch toasts any
        // failed event, whatever request it came from.
        if(event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_CHECK_PWD_CODE_BY_SJND: // 设置密码
                    DialogUtil.showToast(event.getStrMsg(), context);
                    // HomeActivity is opened while this activity stays on the back stack.
                    Intent intent = new Intent(context, HomeActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics session matches the time the screen
        // is in front.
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
        // Undoes the register call in onCreate so the bus stops delivering events to the destroyed
        // activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @OnClick({R.id.iv_see_pwd,R.id.iv_see_pwd_ok})
    public void title_iv_pic(View v) {
        // Picks the password field that belongs to the tapped icon.
        switch (v.getId()) {
            case R.id.iv_see_pwd:
                // The touch listener is installed in onCreate, so showing works from the first
                // touch. Clicks replace that listener with an equivalent one.
                showPwd(findViewById(R.id.iv_see_pwd), et_pwd);
                break;
            case R.id.iv_see_pwd_ok:
                showPwd(findViewById(R.id.iv_see_pwd_ok), et_pwd_ok);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_send_dx)
    public void btn_send_dx(View view) {
        // Runs the annotation rules and then calls onValidationSucceeded or onValidationFailed.
        validator.validate();
    }

    /**
     * Sets et to visible-password input on finger down and back to masked on finger up, replacing
     * any earlier touch listener on view. The text shows only while the icon is held.
     */
    private void showPwd(View view, final EditText et) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        break;
                    case MotionEvent.ACTION_UP:
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the click listener still fires
                // afterwards.
                return false;
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // Sends the stored email rather than the label text, together with both entries; the
        // result returns through netWorkCallBackEvent.
        registerBiz.updatePwd(REQUEST_CHECK_PWD_CODE_BY_SJND,email, et_pwd.getText().toString(), et_pwd_ok.getText().toString());
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        // Reports only the first failed rule, by focusing that EditText and setting its error
        // message.
        EditText etError = (EditText) list.get(0).getView();
        etError.requestFocus();
        etError.setError(list.get(0).getCollatedErrorMessage(this));
    }
}
