/*
 * Shows the user's account balance and a paged list of account records, and opens the recharge or
 * withdraw screens. The balance first comes from the launching intent and is then replaced from
 * the server reply. onCreate reads the logged-in user id, registers on the network bus and
 * requests page 1. Pulling the refresh layout down reloads page 1 and pulling it up requests the
 * next page; each reply comes back through networkEvent. page_no, rowsEntity and rowsAdapter are
 * shared between the refresh listener and networkEvent, which decides from page_no whether to
 * replace or extend the list.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.RowsAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IPay;
import com.mimetia.shangyuansport.bizs.IPayBiz;
import com.mimetia.shangyuansport.entities.UserAccountEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AccountActivity extends BaseActivity {
    private Context context;
    @Bind(R.id.ll_recharge)
    LinearLayout ll_recharge;
    @Bind(R.id.ll_withdrawCashes)
    LinearLayout ll_withdrawCashes;
    @Bind(R.id.ll_record)
    LinearLayout ll_record;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.lv_record)
    ListView lv_record;
    Intent inten;
    private int iUserid;
    private UserAccountEntity accountEntity;
    private final String REQUEST_ACCOUNT = "bdfbf4d1-145e-49fb-b167-10bfdc2e47fe";
    private List<UserAccountEntity.RowsEntity> rowsEntity;
    private double balance;

    private RowsAdapter rowsAdapter;
    private IPay payBiz = new IPayBiz();
    /**
     * Pages are 1-based. A top refresh resets this to 1, and a bottom refresh increments it before
     * sending the request.
     */
    private int page_no = 1;//页码
    private int page_size = 10;//每页显示的数据

    SwipyRefreshLayout swipyRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        context = this;
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);


        // getLoginUser must return a user here, since its id is read without a null check.
        iUserid = SettingValues.getInstance().getLoginUser(context).getUserid();

        payBiz.getUserAccountInfo(REQUEST_ACCOUNT, iUserid, page_no, page_size);

        // Falls back to 0 when the extra is missing; for example, 12.5 is shown as "12.5RMB".
        balance = getIntent().getDoubleExtra("balance", 0);
        tv_balance.setText(balance + "RMB");
        swipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefresh);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page_no = 1;
                    payBiz.getUserAccountInfo(REQUEST_ACCOUNT, iUserid, page_no, page_size);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // For example, with pages 1 and 2 loaded, pulling up sets page_no to 3 and
                    // requests page 3 of 10 rows.
                    page_no = page_no + 1;
                    payBiz.getUserAccountInfo(REQUEST_ACCOUNT, iUserid, page_no, page_size);
                }
            }
        });
    }

    @OnClick({R.id.ll_recharge, R.id.ll_withdrawCashes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recharge:
                inten = new Intent(context, RechargeActivty.class);
                startActivity(inten);
                // Recharge closes this screen after opening the next one; the withdraw branch
                // keeps it open.
                finish();
                break;
            case R.id.ll_withdrawCashes:
                // Withdraw does nothing until the first reply has set accountEntity.
                if (accountEntity != null) {
                    inten = new Intent(context, GetMoneyActivity.class);
                    inten.putExtra("cardNo", accountEntity.getCardNo());
                    // This passes the displayed balance, taken from currentAccount in the reply
                    // when the reply carries a card number.
                    inten.putExtra("balance", balance);
                    startActivity(inten);
                }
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

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        // Stops the refresh spinner on every event posted to the bus, including events for other
        // requests.
        swipyRefreshLayout.setRefreshing(false);

        switch (event.getStrRequest()) {
            case REQUEST_ACCOUNT:
                // Casts without checking event.isSuccess(), so the reply data is assumed to be a
                // UserAccountEntity.
                accountEntity = (UserAccountEntity) event.getData();
                // Without a card number the balance from the intent stays on screen and is the
                // value sent on withdraw.
                if (accountEntity.getCardNo() != null) {
                    tv_balance.setText(accountEntity.getCurrentAccount() + "RMB");
                    balance = accountEntity.getCurrentAccount();
                }
                // Page 1, or the first reply when no adapter exists yet, builds a new adapter over
                // the returned rows. Later pages add their rows into that same list and notify
                // the existing adapter.
                if (page_no == 1 || rowsAdapter == null) {
                    rowsEntity = accountEntity.getRows();
                    rowsAdapter = new RowsAdapter(context, rowsEntity);
                    lv_record.setAdapter(rowsAdapter);
                } else {
                    // Appends the new page's rows to rowsEntity, the list handed to the adapter
                    // when page 1 was built.
                    List<UserAccountEntity.RowsEntity> tempList = accountEntity.getRows();
                    int sizeGG = tempList.size();
                    for (int i = 0; i < sizeGG; i++) {
                        rowsEntity.add(tempList.get(i));
                    }
                    rowsAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
