/*
 * Reads the amount, picks the payment biz from the radio button and sends one request tagged with
 * REQUEST_RECHARGE. It then waits on the network bus for the reply that carries the same tag.
 * Registering in onCreate and unregistering in onDestroy bound the time in which replies can reach
 * networkEvent.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IPay;
import com.mimetia.shangyuansport.bizs.IPayBiz;
import com.mimetia.shangyuansport.bizs.IPayWeiBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * Tops up the account through Alipay (rechargeType 1, IPayBiz) or WeChat (rechargeType 2,
 * IPayWeiBiz). itype 1 marks a top-up; PurchaseActivity sends 2 for a lesson purchase. The
 * balance only changes once the payment gateway has reported the money as paid.
 */
public class RechargeActivty extends BaseActivity implements View.OnClickListener {
    /**
     * Tag that ties a NetworkEvent reply to the request sent from this screen; replies with any
     * other tag are ignored.
     */
    private static final String REQUEST_RECHARGE = "f03c8ad9-3f34-457f-b951-7352763fd822";
    private Context context;
    private EditText et_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        et_money = (EditText) findViewById(R.id.et_recharge_money);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        double money;
        // An empty or non-numeric field throws and is treated as 0, so it gets the same prompt as
        // a zero or negative amount; for example "abc" becomes 0 and the toast shows.
        try {
            money = Double.parseDouble(et_money.getText().toString());
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            DialogUtil.showToast("请输入充值金额", context);
            return;
        }
        // The WeChat button decides both the biz object and the rechargeType: checked gives
        // IPayWeiBiz with 2, otherwise IPayBiz with 1.
        boolean isWei = ((RadioButton) findViewById(R.id.rb_recharge_wei)).isChecked();
        IPay payBiz = isWei ? new IPayWeiBiz() : new IPayBiz();
        // Requires a logged-in user.
        payBiz.requestIPay(REQUEST_RECHARGE, SettingValues.getInstance().getLoginUser(context).getUserid(),
                isWei ? 2 : 1, money, 1);
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // On success the screen closes; on failure the server's message is shown and the screen
        // stays open, so the user can try again.
        if (REQUEST_RECHARGE.equals(event.getStrRequest())) {
            if (event.isSuccess()) {
                DialogUtil.showToast("充值成功", context);
                finish();
            } else {
                DialogUtil.showToast(event.getStrMsg(), context);
            }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a closed screen no longer receives replies.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
