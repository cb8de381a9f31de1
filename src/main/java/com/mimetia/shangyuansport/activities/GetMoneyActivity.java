/*
 * Withdraws money from the user's balance to a bank card. onCreate shows the balance passed in the
 * intent and uses the optional cardNo extra to pick which panel to show. The bind row and the
 * change link open BindingCardActivity for a result; onActivityResult stores the returned card
 * number, bank and holder and asks payBiz for that card's bank info. btn_ok_click sends the
 * withdrawal with those same fields. Both requests answer through the network bus, which
 * networkEvent filters by request tag; registering in onCreate and unregistering in onDestroy
 * bracket the activity's life.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IPay;
import com.mimetia.shangyuansport.bizs.IPayBiz;
import com.mimetia.shangyuansport.entities.BankEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class GetMoneyActivity extends BaseActivity {

    @Bind(R.id.ll_choose_bank)
    LinearLayout ll_choose_bank;
    @Bind(R.id.ll_bind)
    LinearLayout ll_bind;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_card)
    TextView tv_card;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_bank)
    TextView tv_bank;

    /**
     * Set once from the intent in onCreate and only displayed; btn_ok_click does not compare the
     * entered amount with it.
     */
    private double balance;

    private Context context;
    /**
     * Request code passed with both card-binding launches and matched in onActivityResult, so
     * binding a card and changing a card are handled the same way.
     */
    private final int REQUEST_ACT_BINDCARD = 1;
    /**
     * These tags are sent with each payBiz request and echoed back in NetworkEvent.getStrRequest,
     * which is how networkEvent tells the card-info reply from the withdrawal reply.
     */
    private final String REQUEST_GET_CARD_INFO = "04eca18a-25ac-4615-bc69-b4fbbf64e0a5";
    private final String REQUEST_GET_CASH = "2d3b8b8f-1ea5-4efb-a3b8-88cf2f4f404b";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        // Must run before tv_balance is used below, since the bound fields are null until then.
        ButterKnife.bind(this);
        // Registered before any request can be made so no reply is missed; unregistered again in
        // onDestroy.
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        balance = getIntent().getDoubleExtra("balance", 0.00);
        // String concatenation of the double, so a balance of 12.5 shows as "12.5" and the default
        // 0.00 shows as "0.0".
        tv_balance.setText(balance+"");

        cardNo = getIntent().getStringExtra("cardNo");
        // With no card number only the bind row stays visible; with one, the bank panel is shown
        // and the bind row hidden. The panel's bank name, card text and icon are filled only when
        // a card-info reply arrives.
        if(StringUtil.isStringEmpty(cardNo)){
            ll_choose_bank.setVisibility(View.GONE);
        }else{
            ll_bind.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_bind)
    public void ll_bind_click(View view){
        startActivityForResult(new Intent(context, BindingCardActivity.class), REQUEST_ACT_BINDCARD);
    }

    @OnClick(R.id.tv_change)
    public void tv_change_click(View view){
        // Same screen and request code as ll_bind_click, plus an "ischange" flag the binding
        // screen can read.
        startActivityForResult(new Intent(context, BindingCardActivity.class).putExtra("ischange", true), REQUEST_ACT_BINDCARD);
    }



    private IPay payBiz = new IPayBiz();

    @OnClick(R.id.btn_ok)
    public void btn_ok_click(View view){
        // Reads the logged-in user on each click rather than caching it.
        int userId = SettingValues.getInstance().getLoginUser(context).getUserid();
        double money;
        try {
            // For example, "50" parses to 50.0 and is sent, while "" or "abc" throws, becomes 0
            // and is rejected by the check below, as is "-3".
            money = Double.parseDouble(et_money.getText().toString());
        } catch (NumberFormatException e) {
            // empty or malformed input is treated as an invalid amount
            money = 0;
        }
        if(money <= 0){
            et_money.requestFocus();
            et_money.setError("取现金额不正确，请重新输入");
        }else{
            // Sends the user id, the stored login password, the amount and the card fields last
            // set by onActivityResult; user and bank stay null until a card is bound or changed on
            // this screen. The reply comes back under REQUEST_GET_CASH.
            payBiz.userGerCash(REQUEST_GET_CASH, userId, SettingValues.getInstance().getLoginPassword(), money, user, bank, cardNo);
        }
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

    /**
     * Card holder, bank and card number are shared between onActivityResult, btn_ok_click and the
     * card-info reply; the "" initializer on cardNo is overwritten in onCreate by the intent
     * extra.
     */
    String user, bank, cardNo = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ACT_BINDCARD:
                if(resultCode == RESULT_OK){
                    // Replaces the card shown at start with the one just bound, before the bank
                    // lookup below uses it.
                    cardNo = data.getStringExtra("cardNo");
                    bank = data.getStringExtra("bank");
                    user = data.getStringExtra("user");

                    // The reply to this lookup arrives in networkEvent under REQUEST_GET_CARD_INFO
                    // and fills the bank panel.
                    payBiz.getBankInfoByCardNo(REQUEST_GET_CARD_INFO, cardNo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求回调
     *
     * @param event
     */
    @Subscribe
    public void networkEvent(final NetworkEvent event) {
        // Replies with any other tag are ignored, and a failed card-info reply changes nothing on
        // screen.
        switch (event.getStrRequest()){
            case REQUEST_GET_CARD_INFO:
                if(event.isSuccess()){
                    // Views may only be changed on the main thread, so the panel update is posted
                    // there instead of running on the thread that delivered the event.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ll_choose_bank.setVisibility(View.VISIBLE);
                            ll_bind.setVisibility(View.GONE);

                            BankEntity bankEntity = (BankEntity)event.getData();

                            // Takes the last four characters of the card, so a number ending in
                            // 1234 shows as "1234" followed by the card name.
                            String no = cardNo.substring(cardNo.length()-4);

                            tv_bank.setText(bankEntity.getBankName());
                            tv_card.setText(no+bankEntity.getCardName());

                            // Picks the icon by the first bank-name substring found, checked top
                            // to bottom; a name that matches none leaves the icon as it was.
                            if(bankEntity.getBankName().indexOf("建设银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.jianshe_bank);
                            }else if(bankEntity.getBankName().indexOf("北京银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.beijing_bank);
                            }else if (bankEntity.getBankName().indexOf("工商银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.gongshang_bank);
                            }else if (bankEntity.getBankName().indexOf("华夏银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.huaxia_bank);
                            }else if (bankEntity.getBankName().indexOf("交通银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.jiaotong_bank);
                            }else if(bankEntity.getBankName().indexOf("宁波银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.ningbo_bank);
                            }else if (bankEntity.getBankName().indexOf("宁夏银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.ningxia_bank);
                            }else if (bankEntity.getBankName().indexOf("农村信用社")!=-1){
                                iv_icon.setImageResource(R.mipmap.nongcunxinyongshe);
                            }else if (bankEntity.getBankName().indexOf("青岛银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.qingdao_bank);
                            }else if(bankEntity.getBankName().indexOf("上海银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.shanghai_bank);
                            }else if(bankEntity.getBankName().indexOf("盛京银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.shengjing_bank);
                            }else if(bankEntity.getBankName().indexOf("天津银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.tianjin_bank);
                            }else if(bankEntity.getBankName().indexOf("兴业银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.xingye_bank);
                            }else if(bankEntity.getBankName().indexOf("招商银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.zhaoshang_bank);
                            }else if(bankEntity.getBankName().indexOf("中国民生银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.zhongguominsheng_bank);
                            }else if(bankEntity.getBankName().indexOf("中国农业银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.nongye_bank);
                            }else if(bankEntity.getBankName().indexOf("中国人民银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.renmin_bank);
                            }else if(bankEntity.getBankName().indexOf("中国银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.zhongguo_bank);
                            }else if(bankEntity.getBankName().indexOf("中国邮政")!=-1){
                                iv_icon.setImageResource(R.mipmap.zhongguoyouzhen);
                            }else if(bankEntity.getBankName().indexOf("中信实业银行")!=-1){
                                iv_icon.setImageResource(R.mipmap.zhongxinshiye_bank);
                            }
                        }
                    });
                }
                break;
            case REQUEST_GET_CASH:
                // The server message is shown whether or not the withdrawal succeeded; only
                // success closes the screen, so the user can retry after a failure.
                DialogUtil.showToast(event.getStrMsg(), context);
                if(event.isSuccess()){
                    finish();
                }
                break;
        }
    }

}
