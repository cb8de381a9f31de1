/*
 * Lets a logged-in user change their password. btn_ok checks the three input fields locally and,
 * if they pass, sends an update request through RegisterBiz tagged with RQ_UPDATE_PWD. The reply
 * comes back later as a NetworkEvent on the network bus, which the activity joins in onCreate and
 * leaves in onDestroy. netWorkCallBackEvent picks that reply by its request tag, shows the server
 * message and, on success, logs out through LoginBiz and closes the screen.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

public class XiuGaiMiMaActivity extends BaseActivity {
    private Context context;
    @Bind(R.id.et_old_pwd)
    TextView et_old_pwd;
    @Bind(R.id.et_new_pwd1)
    TextView et_new_pwd1;
    @Bind(R.id.et_new_pwd2)
    TextView et_new_pwd2;
    @Bind(R.id.btn_ok)
    Button btn_ok;

    private IRegister registerBiz = new RegisterBiz();

    private ILogin loginBiz = new LoginBiz();

    /**
     * Fixed tag sent with the update request and compared with NetworkEvent.getStrRequest() to
     * recognise its reply.
     */
    private static final String RQ_UPDATE_PWD="9f565244-fdf0-400a-8c5d-abb50e1d8805";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_gai_mi_ma);
        // Registered here and unregistered in onDestroy, so replies reach this activity only while
        // it exists.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context=this;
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

    @OnClick(R.id.btn_ok)
    public void btn_ok(View view){
        // The checks run in order and stop at the first failure, which focuses that field and sets
        // an error on it. For example, a 5-character old password stops here even if the new
        // passwords are also short.
        if (et_old_pwd.getText().toString().length() < 6) {
            et_old_pwd.requestFocus();
            et_old_pwd.setError("密码必须为6位");
        } else if (et_new_pwd1.getText().toString().length() < 6) {
            et_new_pwd1.requestFocus();
            et_new_pwd1.setError("密码必须为6位");
        } else if (!et_new_pwd1.getText().toString().equals(et_new_pwd2.getText().toString())) {
            et_new_pwd2.requestFocus();
            et_new_pwd2.setError("两次输入密码不一致");
        }else {
            // The numeric id of the stored login user is turned into a string for the request.
            String userid=SettingValues.getInstance().getLoginUser(context).getUserid()+"";
            registerBiz.updatePwd(RQ_UPDATE_PWD,userid,et_old_pwd.getText().toString(),et_new_pwd1.getText().toString(),et_new_pwd2.getText().toString());
        }


    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case "RQ_GIS_ADDRESS":
                if (event.isSuccess()) {
                    DialogUtil.showToast(event.getStrMsg(), context);
                    finish();
                } else {

                    DialogUtil.showToast(event.getStrMsg(), context);
                }
                break;
            case RQ_UPDATE_PWD:
                // The server message is shown for both outcomes, before the success check.
                DialogUtil.showToast(event.getStrMsg(), context);
                if (event.isSuccess()) {
//                    登出
                    loginBiz.logout();
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
