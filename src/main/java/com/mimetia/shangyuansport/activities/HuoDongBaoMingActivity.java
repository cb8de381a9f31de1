/*
 * Signs the logged-in user up for one event, identified by the activity_id extra. onCreate
 * registers on the network bus, binds the views and reads the event id and user id. The title-bar
 * button sends these with the entered phone and content through HuoDongBiz, and
 * netWorkCallBackEvent shows the reply, closing the screen on success.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IHuoDong;
import com.mimetia.shangyuansport.bizs.HuoDongBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class HuoDongBaoMingActivity extends BaseActivity{

    /**
     * Tag sent with the sign-up request and matched in netWorkCallBackEvent to recognise its
     * reply.
     */
    private static final String REQUEST_ACTIVITY_BAOMING = "b99454fb-a927-407d-8c46-7538449ef519";
    @Bind(R.id.et_phone) EditText et_phone;
    @Bind(R.id.et_context) EditText et_context;
    private Context context;

    private int userid;
    private String activity_id;

    private IHuoDong huoDong = new HuoDongBiz();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_baoming);

        EventBus.getInstance().getNetworkBus().register(this);

        ButterKnife.bind(this);
        context = this;

        Bundle bundle = this.getIntent().getExtras();

        activity_id = bundle.getString("activity_id");
        // Read once at creation, so the id sent is the one logged in when the screen opened.
        userid = SettingValues.getInstance().getLoginUser(context).getUserid();
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // A failure of any request on the bus shows its message here, not only a sign-up failure;
        // successful replies with other tags are ignored.
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case REQUEST_ACTIVITY_BAOMING:
                    // On success the data is a message string, shown as a toast before the screen
                    // closes.
                    String result = (String) event.getData();
                    DialogUtil.showToast(result, context);
                    finish();
                    break;
            }
        } else {
            DialogUtil.showToast(event.getStrMsg(), context);
        }
    }

    @OnClick(R.id.title_iv_right)
    public void title_iv_right(View view){
        // The texts are sent exactly as typed, empty ones included; this screen does no checks of
        // its own.
        huoDong.getRegistActivity(REQUEST_ACTIVITY_BAOMING, activity_id, userid, et_phone.getText().toString(),  et_context.getText().toString());
    }

}
