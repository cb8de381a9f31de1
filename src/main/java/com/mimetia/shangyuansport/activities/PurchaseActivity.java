package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IPay;
import com.mimetia.shangyuansport.bizInterfaces.PurchasrIPay;
import com.mimetia.shangyuansport.bizs.CallBackBiz;
import com.mimetia.shangyuansport.bizs.PruchaseWeiBiz;
import com.mimetia.shangyuansport.bizs.PurchaeBiz;
import com.mimetia.shangyuansport.bizs.PurchaseYuBiz;
import com.mimetia.shangyuansport.bizs.PurchaseZhiBiz;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * Pays for a lesson package: "class_sprot" (sport card id), "class_type" (lesson type id),
 * "class_num" (hour id) and "class_money" (the price as text). The way of payment wItype is 0 for
 * the balance, 1 for Alipay and 2 for WeChat. The balance buys at once through PurchaseYuBiz.
 * Alipay and WeChat first ask for the money (rechargeType = wItype, itype 2 for a purchase), then
 * ask CallBackBiz whether the gateway reported it paid, and only then buy through PurchaeBiz.
 * The order is kept in static fields, because WXPayEntryActivity reopens this screen without
 * extras after a cancelled WeChat payment.
 */
public class PurchaseActivity extends BaseActivity implements View.OnClickListener {
    private static final String REQUEST_PURCHASE_PAY = "3642385a-dc18-4078-83dd-0215f174fbbc";
    private static final String REQUEST_PURCHASE_CALLBACK = "d2f9315d-e199-4a70-a723-d07aab3c2160";
    private static final String REQUEST_PURCHASE_BUY = "2a79fbd0-f0cf-4d69-a788-e5358c1530d2";
    private static int class_type;
    private static int class_num;
    private static int class_sprot;
    private static String class_money;
    private Context context;
    private int iUserId;
    private int wItype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        context = this;
        if (getIntent().hasExtra("class_money")) {
            class_type = getIntent().getIntExtra("class_type", -1);
            class_num = getIntent().getIntExtra("class_num", -1);
            class_sprot = getIntent().getIntExtra("class_sprot", -1);
            class_money = getIntent().getStringExtra("class_money");
        }
        if (class_money == null) {
            finish();
            return;
        }
        EventBus.getInstance().getNetworkBus().register(this);
        // Requires a logged-in user.
        iUserId = SettingValues.getInstance().getLoginUser(context).getUserid();
        ((TextView) findViewById(R.id.tv_purchase_money)).setText("应付金额：" + class_money + "元");
        findViewById(R.id.btn_purchase_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (((RadioButton) findViewById(R.id.rb_purchase_yu)).isChecked()) {
            wItype = 0;
            buy(new PurchaseYuBiz());
            return;
        }
        wItype = ((RadioButton) findViewById(R.id.rb_purchase_zhi)).isChecked() ? 1 : 2;
        IPay payBiz = wItype == 1 ? new PurchaseZhiBiz() : new PruchaseWeiBiz();
        payBiz.requestIPay(REQUEST_PURCHASE_PAY, iUserId, wItype, Double.parseDouble(class_money), 2);
    }

    /**
     * No reply carries a trade number, so outTradeNo goes out empty.
     */
    private void buy(PurchasrIPay purchaseBiz) {
        purchaseBiz.requestPurchasr(REQUEST_PURCHASE_BUY, iUserId, class_sprot, class_type, class_num,
                Double.parseDouble(class_money), wItype, "");
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case REQUEST_PURCHASE_PAY:
                if (event.isSuccess()) {
                    new CallBackBiz().requestcallback(REQUEST_PURCHASE_CALLBACK);
                } else {
                    DialogUtil.showToast(event.getStrMsg(), context);
                }
                break;
            case REQUEST_PURCHASE_CALLBACK:
                if (event.isSuccess()) {
                    buy(new PurchaeBiz());
                } else {
                    DialogUtil.showToast(event.getStrMsg(), context);
                }
                break;
            case REQUEST_PURCHASE_BUY:
                if (event.isSuccess()) {
                    DialogUtil.showToast("购买成功", context);
                    finish();
                } else {
                    DialogUtil.showToast(event.getStrMsg(), context);
                }
                break;
            default:
                break;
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
        if (class_money != null) {
            EventBus.getInstance().getNetworkBus().unregister(this);
        }
    }
}
