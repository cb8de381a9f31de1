/*
 * Shows the signed-in user's own list as a paged, swipe-refreshable ListView. onCreate binds
 * views, registers on the network bus, builds the adapter over the shared jianghuList and requests
 * page 1. Each request goes out through JiangHuBiz tagged with a key string; the reply comes back
 * as a NetworkEvent that networkEven sorts by that key. Pulling down resets to page 1 and clears
 * the list, pulling up asks for the next page and appends it. The bus registration from onCreate
 * is undone in onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.MyJianghuAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IJiangHu;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.entities.MyJiangHuEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class JianghuActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener{
    Context context;
    /**
     * These keys tag outgoing requests and are matched by the case labels in networkEven, so each
     * must stay distinct; being final and initialised with literals lets them serve as switch
     * labels.
     */
    private final String QUERYJIANGHU = "00a511b4-755e-459f-9e62-ca629fc402e5";
    private final String MYCLICKPRAISE = "a9a6d1a0-1bfa-44cc-ac16-259621db41c4";
    private final String MYDELJIANGHU = "af802ca4-d685-4ad7-a7b6-19bfc5727594";
    IJiangHu jiangHu = new JiangHuBiz();
    /**
     * page_no is 1-based and advances by one per pull-up; page_size stays 10.
     */
    int page_no = 1,page_size = 10;
    MyJianghuAdapter jhAdapter;

    DisplayMetrics displayMetrics;
    /**
     * The adapter reads this same list, so every change to it is followed by notifyDataSetChanged.
     */
    List<MyJiangHuEntity.MyCircleEntity> jianghuList = new ArrayList<>();
    @Bind(R.id.my_swipyLayout)
    SwipyRefreshLayout mySwl_refresh;
    @Bind(R.id.my_jianghu_lv)
    ListView lv_content;
    @Bind(R.id.title_iv_back)
    ImageView iv_back;
    @Bind(R.id.title_iv_pic)
    ImageView iv_public;
    TextView tv_piv;
    TextView tv_video;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jianghu);
        ButterKnife.bind(this);
        // Registered before requestJh so the reply to the first request can reach networkEven.
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        displayMetrics = new DisplayMetrics();
        // The screen metrics are handed to the adapter.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mySwl_refresh.setOnRefreshListener(this);
        jhAdapter = new MyJianghuAdapter(this, jianghuList,displayMetrics);
        lv_content.setAdapter(jhAdapter);

        requestJh();

    }
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
    public void requestJh(){
        // With no logged-in user nothing is sent.
        if(SettingValues.getInstance().getLoginUser(context) != null){
            jiangHu.reqestMyJianghu(QUERYJIANGHU, page_no, page_size, SettingValues.getInstance().getLoginUser(context).getUserid());
        }

    }
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Example: after pages 1 to 3 (30 rows), a pull-down sets page_no to 1, empties the list
        // and fetches the first 10 again.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page_no = 1;
            jianghuList.clear();
            jhAdapter.notifyDataSetChanged();
            requestJh();
        }
        // Example: page_no 3 becomes 4 and that page's rows are appended when the reply arrives.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            page_no += 1;
            requestJh();
        }
    }

    @Subscribe
    public void networkEven(NetworkEvent event) {
        // Clears the spinner for any reply, whatever its key.
        mySwl_refresh.setRefreshing(false);
        String strRequest = event.getStrRequest();
        switch (strRequest) {
            case QUERYJIANGHU:
                List<MyJiangHuEntity.MyCircleEntity> myJianghuList = (List<MyJiangHuEntity.MyCircleEntity>) event.getData();
                // Rows are appended in arrival order; null data leaves the list as it was.
                if (myJianghuList != null) {
                    for (MyJiangHuEntity.MyCircleEntity myJianghu : myJianghuList) {
                        jianghuList.add(myJianghu);
                    }
                    jhAdapter.notifyDataSetChanged();
                }
                break;
            case MYCLICKPRAISE:
                if(event.isSuccess()){
                    DialogUtil.showToast(event.getStrMsg().toString(),context);
                }

                break;
            // After a successful delete the list is rebuilt from page 1.
            case MYDELJIANGHU:
                if(event.isSuccess()){
                    jianghuList.clear();
                    jhAdapter.notifyDataSetChanged();
                    page_no = 1;
                    requestJh();
                }

                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // A returned entity replaces the entry at "index"; no entity means the entry is removed
                if(resultCode == 2){
                    // index falls back to 0 if the extra is missing; it must name an existing row,
                    // or set and remove throw IndexOutOfBoundsException.
                    int index  = data.getIntExtra("index",0);
                    MyJiangHuEntity.MyCircleEntity jiangHu  = (MyJiangHuEntity.MyCircleEntity) data.getSerializableExtra("myjh_entity");
                    if(jiangHu != null) {
                        jianghuList.set(index,jiangHu);
                    }else{
                        jianghuList.remove(index);
                    }
                    jhAdapter.notifyDataSetChanged();
                }

                break;
        }

    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getInstance().getNetworkBus().unregister(this);

    }
}
