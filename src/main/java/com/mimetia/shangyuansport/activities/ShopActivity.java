/*
 * Three option lists are fetched from GlobalParamsBiz as separate requests, and each reply fills
 * its own RadioGroup with buttons. Every change in any group clears the shown price. Once all
 * three groups have a checked button, YueZhan.lookClassPrice is asked for the price of that
 * combination. The price reply sets strPrice, which the buy button needs before it opens
 * PurchaseActivity. All four replies arrive on the network bus and are told apart by their tag.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.HourItypeEntity;
import com.mimetia.shangyuansport.entities.LessonTypeEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.LookClassPriceEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * The lesson packages on sale: a sport card, a lesson type and a number of hours. Once all three
 * are chosen their price is asked for, and buying opens PurchaseActivity with the same extras as
 * YueRenFragment. Each radio button's id is the id of what it stands for.
 */
public class ShopActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Tags for the card, lesson, hour and price requests; networkEvent switches on them.
     */
    private static final String REQUEST_SHOP_CARDS = "0baacdc3-5022-4043-87e6-594fe1ee0872";
    private static final String REQUEST_SHOP_LESSONS = "aa649319-5057-4ca6-9b7a-64b79257c6a9";
    private static final String REQUEST_SHOP_HOURS = "e278151a-0127-4062-b3dd-5115a85035cb";
    private static final String REQUEST_SHOP_PRICE = "6230ce58-8e30-4bca-88e4-2865cdb184e4";
    private Context context;
    private RadioGroup rg_card, rg_lesson, rg_hour;
    private TextView tv_money;
    /**
     * The price of the chosen package, null until the price reply has arrived.
     */
    private String strPrice;
    /**
     * Reused for every price request.
     */
    private YueZhan yz = new YueZhan();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        rg_card = (RadioGroup) findViewById(R.id.rg_shop_card);
        rg_lesson = (RadioGroup) findViewById(R.id.rg_shop_lesson);
        rg_hour = (RadioGroup) findViewById(R.id.rg_shop_hour);
        tv_money = (TextView) findViewById(R.id.tv_shop_money);
        rg_card.setOnCheckedChangeListener(this);
        rg_lesson.setOnCheckedChangeListener(this);
        rg_hour.setOnCheckedChangeListener(this);
        findViewById(R.id.btn_shop_buy).setOnClickListener(this);
        // The three requests go out together and their replies may arrive in any order, since each
        // reply fills only its own group.
        IGlobalParams globalParams = new GlobalParamsBiz();
        globalParams.getCardInfos(REQUEST_SHOP_CARDS);
        globalParams.getAllLessonType(REQUEST_SHOP_LESSONS);
        globalParams.getHourItypes(REQUEST_SHOP_HOURS);
    }

    /**
     * The button's view id is set to the server id, so getCheckedRadioButtonId gives that id back
     * directly; for example, a card with id 5 yields 5 when it is checked.
     */
    private void addRadioButton(RadioGroup group, int id, String text) {
        RadioButton rb = new RadioButton(context);
        rb.setId(id);
        rb.setText(text);
        group.addView(rb);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // strPrice is cleared first, so the buy button refuses until the reply for the new choice
        // sets it again.
        strPrice = null;
        tv_money.setText("");
        // -1 is RadioGroup's value for no checked button; the request goes out only when none of
        // the three groups returns -1.
        if (rg_card.getCheckedRadioButtonId() != -1 && rg_lesson.getCheckedRadioButtonId() != -1
                && rg_hour.getCheckedRadioButtonId() != -1) {
            // The arguments are passed in the order hour id, lesson id, card id.
            yz.lookClassPrice(REQUEST_SHOP_PRICE, rg_hour.getCheckedRadioButtonId(),
                    rg_lesson.getCheckedRadioButtonId(), rg_card.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onClick(View v) {
        // A null strPrice covers an incomplete choice as well as a price reply that failed or has
        // not arrived yet.
        if (strPrice == null) {
            DialogUtil.showToast("请选择课程", context);
            return;
        }
        // The key "class_sprot" is used as it stands, and the price goes along as text under
        // "class_money".
        startActivity(new Intent(context, PurchaseActivity.class)
                .putExtra("class_type", rg_lesson.getCheckedRadioButtonId())
                .putExtra("class_num", rg_hour.getCheckedRadioButtonId())
                .putExtra("class_sprot", rg_card.getCheckedRadioButtonId())
                .putExtra("class_money", strPrice));
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case REQUEST_SHOP_CARDS:
                // A failed list reply leaves that group empty, so no price can be asked for until
                // the screen is opened again.
                if (event.isSuccess()) {
                    for (LookCardEntity.CardInfo card : ((LookCardEntity) event.getData()).getList()) {
                        addRadioButton(rg_card, card.getCardId(), card.getCardValue());
                    }
                }
                break;
            case REQUEST_SHOP_LESSONS:
                if (event.isSuccess()) {
                    for (LessonTypeEntity.LessonTypeListEntity lesson : ((LessonTypeEntity) event.getData()).getList()) {
                        addRadioButton(rg_lesson, lesson.getClassItypeId(), lesson.getClassItypeValue());
                    }
                }
                break;
            case REQUEST_SHOP_HOURS:
                if (event.isSuccess()) {
                    for (HourItypeEntity.TypesEntity hour : ((HourItypeEntity) event.getData()).getList()) {
                        addRadioButton(rg_hour, hour.getHourId(), hour.getHourValue());
                    }
                }
                break;
            case REQUEST_SHOP_PRICE:
                if (event.isSuccess()) {
                    // Appending "" turns the number into text; the same text is shown with 元 and
                    // later passed on as class_money.
                    strPrice = ((LookClassPriceEntity) event.getData()).getClassPrice().getPrice() + "";
                    tv_money.setText(strPrice + "元");
                } else {
                    // On failure the server's message takes the price's place and strPrice stays
                    // null, so buying is refused.
                    tv_money.setText(event.getStrMsg());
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
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
