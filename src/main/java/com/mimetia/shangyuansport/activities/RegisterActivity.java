/*
 * Runs the sign-up screen: the user enters a phone number, the password twice, a verification code
 * and a name, picks a sex, requests a code and submits. On creation it starts a two-step lookup,
 * first the detailed address and then the city and region ids, and keeps the results for the
 * registration call. Business calls answer asynchronously as NetworkEvent posts on the network
 * bus, and netWorkCallBackEvent dispatches them by the request tag each call was given. Submitting
 * first runs the Saripaar validator over the annotated fields; only onValidationSucceeded sends
 * the registration, and its success opens LoginActivity with the phone and password filled in.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.annotates.MobilePhoneNumber;
import com.norbenix.utils.EventBus;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IRegister;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements Validator.ValidationListener, RadioGroup.OnCheckedChangeListener {

    //由于http接口是异步的，所以我们要为每一个请求打一个标签，用来区分是哪一个请求
    private static final String REQUEST_REGISTER = "REQUEST_REGISTER";
    private static final String REQUEST_GET_CODE = "REQUEST_GET_CODE";
    /**
     * Tag for the address lookup started in onCreate. Its reply triggers the city-id lookup tagged
     * on the next line.
     */
    private static final String RQ_REGISTER_ADDRESS_PARTICULAR = "711b74ad-665a-45e6-b9b1-b5e329b5d114";//获取详细地址
    private static final String RQ_GIS_GET_CITYID_BYADDRESS = "2a61b77b-9f75-40c0-a9bc-6b25006056be";//注册通过地址获取cityId和atCityId
    private Validator validator;//表单验证器

    /**
     * Sex codes sent to the server; onCheckedChanged switches sex between them.
     */
    private static final String man = "1";
    private static final String woman = "2";


    //用到的一些组件
    @Bind(R.id.tv_toLogin)
    TextView tv_toLogin;//登录
    @MobilePhoneNumber
    @Bind(R.id.et_register_phone)
    EditText et_register_phone;
    /**
     * Validator rule: fewer than 6 characters fails, and this message is shown on the field.
     */
    @Password(message = "密码至少6位", min = 6)
    @Bind(R.id.et_register_pwd)
    EditText et_register_pwd;
    @ConfirmPassword(message = "两次密码输入不一致")
    @Bind(R.id.et_register_pwd_ok)
    EditText et_register_pwd_ok;
    @NotEmpty(message = "请输入验证码")
    @Bind(R.id.et_register_verification)
    EditText et_register_verification;
    @NotEmpty(message = "请输入用户名")
    @Bind(R.id.et_register_name)
    EditText et_register_name;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;//获取验证码


    private Context context;
    /**
     * Stays man unless onCheckedChanged sees the woman button checked.
     */
    private String sex = man;//默认先做男的性别
    /**
     * Both ids stay 0 until the city-id lookup succeeds; if the user submits earlier, 0 is sent.
     */
    private int city_id;//城市的id值
    private int at_city_id;//区域的id值
    private IGIS gisBiz = new GISBiz();
    private IRegister registerBiz = new RegisterBiz();

    private String codeMsg = "";//获取验证码的返回结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before any use of radioGroup or the EditTexts below.
        ButterKnife.bind(this);

        // Registered before any request is started, so the reply to the address lookup below
        // reaches this screen. onDestroy unregisters it.
        EventBus.getInstance().getNetworkBus().register(this);//要订阅接收网络消息的监听

        context = this;
        validator = new Validator(RegisterActivity.this);
        validator.setValidationListener(RegisterActivity.this);
        //在注册这个账号之前，先查询该用户的注册地址
        gisBiz.getAddressParticular(RQ_REGISTER_ADDRESS_PARTICULAR);
        radioGroup.setOnCheckedChangeListener(this);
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
        // Interrupting wakes the countdown from its sleep, so it returns at once instead of
        // posting to the views of a destroyed screen.
        if (tdTimer != null) {
            tdTimer.interrupt();
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_toLogin, R.id.btn_register})
    public void tv_toLogin(View view) {
        switch (view.getId()) {
            case R.id.tv_toLogin:
                finish();
                break;
            case R.id.btn_register:
                //注册事件
                validator.validate();
                break;
        }
    }

    /**
     * 立即注册用户
     */
    private void register() {
        // Sends the raw texts of all five fields, the chosen sex and the ids from the address
        // lookup. The reply comes back tagged REQUEST_REGISTER.
        registerBiz.register(REQUEST_REGISTER,
                sex,
                et_register_name.getText().toString(),
                et_register_phone.getText().toString(),
                et_register_pwd.getText().toString(),
                et_register_pwd_ok.getText().toString(),
                et_register_verification.getText().toString(),
                city_id,
                at_city_id);

    }


    Thread tdTimer;

    /**
     * 获取验证码
     *
     * @param view
     */
    @OnClick(R.id.btn_get_code)
    public void btn_get_code(View view) {

        // The countdown thread cannot touch views directly, so each text change is posted to the
        // button's UI thread queue.
        tdTimer = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 60;
                // Counts from 60 down to 2, one second apart, showing the label with "(60秒)" first
                // and "(2秒)" last. It then restores the plain label and re-enables the button.
                for (; i > 1; i--) {
                    final int finalI = i;
                    btn_get_code.post(new Runnable() {
                        @Override
                        public void run() {
                            btn_get_code.setText(getResources().getText(R.string.register_btn_get_msg) + "(" + finalI + "秒)");
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // Interrupted by onDestroy: return without resetting the button.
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

        // The button stays disabled until the countdown ends, so no second code request or second
        // timer can start while it runs.
        btn_get_code.setEnabled(false);//点击获取验证码后先禁用该按钮
        // The reply arrives tagged REQUEST_GET_CODE and its data is stored in codeMsg.
        registerBiz.getCode(REQUEST_GET_CODE, et_register_phone.getText().toString());//获取验证码
    }


    /**
     * 消息处理方法
     *
     * @param event
     */
    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // A failure of any request only shows the server message; no state changes.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case RQ_REGISTER_ADDRESS_PARTICULAR:
                    //查询详细地址
                    String addressParticular = (String) event.getData();
                    // Second step of the onCreate lookup: the address text is turned into city and
                    // region ids.
                    gisBiz.getCityIdByAddress(RQ_GIS_GET_CITYID_BYADDRESS, addressParticular);
                    break;
                case RQ_GIS_GET_CITYID_BYADDRESS:
                    CitiyAndRegionsEntity entity = (CitiyAndRegionsEntity) event.getData();
                    // These ids are read by register() whenever the user submits.
                    at_city_id = entity.getAtCityId();
                    city_id = entity.getCityId();
                    break;
                case REQUEST_REGISTER:
                    //用来注册的
                    String msg = event.getStrMsg();
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    //注册后跳转到登录页面，并帮注册用户的账号密码设置进去
                    intent.putExtra("phone", et_register_phone.getText().toString());
                    intent.putExtra("pwd", et_register_pwd.getText().toString());
                    startActivity(intent);
                    finish();
                    break;
                case REQUEST_GET_CODE:
                    codeMsg = (String) event.getData();
                    Toast.makeText(context, "验证码获取成功", Toast.LENGTH_LONG).show();
                    break;
            }
        } else
            Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
    }


    //Validator中自带的常用验证
    @Override
    public void onValidationSucceeded() {

        //验证全部通过后
        register();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        //验证不通过时
        EditText etError = (EditText) errors.get(0).getView();
        etError.requestFocus();
        etError.setError(errors.get(0).getCollatedErrorMessage(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Any other id leaves sex unchanged.
        switch (checkId) {
            case R.id.rbtn_man:
                sex = man;
                break;
            case R.id.rbtn_woman:
                sex = woman;
                break;
        }
    }
}
