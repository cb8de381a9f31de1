/*
 * Loads a paged list of activities for the city passed in the intent and shows it in
 * lv_city_activit. onCreate requests page 1. A top refresh reloads page 1, and a bottom refresh
 * requests the next page. Responses arrive as NetworkEvents tagged RQ_SHNAGHUODONG: page 1
 * replaces the list and adapter, and later pages are appended. loading and page_no are shared by
 * the refresh listener and the event handler to keep one request in flight and to roll back a
 * failed page.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.ShangActivityListAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IHuoDong;
import com.mimetia.shangyuansport.bizs.HuoDongBiz;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.ShangActivityEntity;
import com.mimetia.shangyuansport.entities.ShangHuoDongListEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 活动列表页
 */
public class ShangHuoDongActivity extends BaseActivity {

    @Bind(R.id.lv_city_activit)
    ListView lv_city_activit;

    private Context context;
    private ShangActivityListAdapter shangActivityAdapter;
    private static final String RQ_SHNAGHUODONG = "b990ed2d-3af3-463a-931d-accb17dce1cd";
    private IHuoDong huoDong = new HuoDongBiz();
    private String city_id;
    private List<ShangActivityEntity.AdminActivityListEntity> adminActivityListEntityList;
    private List<ShangHuoDongListEntity.AdminActivityListEntity> adminActivityList;
    /**
     * The one-based page requested most recently; the event handler reads it to choose between
     * replacing and appending.
     */
    private int page_no = 1;
    private int page_size = 10;
    /**
     * True while a list request is outstanding; set before each request and cleared when its
     * response event arrives.
     */
    private boolean loading = false;
    SwipyRefreshLayout swipyRefreshLayout;

    private List<LookCardEntity.CardInfo> cardInfos;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shanghuodong);
        ButterKnife.bind(this);
        context = this;

        // city_id must be a decimal integer string, because Integer.parseInt throws on null or
        // other text, here and in every refresh.
        city_id = getIntent().getStringExtra("city_id");
        cardInfos = (List<LookCardEntity.CardInfo>) getIntent().getSerializableExtra("cardInfos");
        EventBus.getInstance().getNetworkBus().register(this);
        loading = true;
        huoDong.getShangActionList(RQ_SHNAGHUODONG, Integer.parseInt(city_id), 2, page_no, page_size);

        swipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefresh);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A refresh gesture during an outstanding request only stops the spinner, so
                // requests never overlap and page_no is not advanced twice.
                if (loading) {
                    swipyRefreshLayout.setRefreshing(false);
                    return;
                }
                loading = true;
                if(direction == SwipyRefreshLayoutDirection.TOP) {
                    page_no = 1;
                    huoDong.getShangActionList(RQ_SHNAGHUODONG, Integer.parseInt(city_id), 2, page_no, page_size);
                }
                else if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    // Example: after page 1 has loaded, a bottom pull asks for page 2 with size
                    // 10. If that request fails, the handler steps page_no back to 1.
                    page_no++;
                    huoDong.getShangActionList(RQ_SHNAGHUODONG, Integer.parseInt(city_id), 2, page_no, page_size);
                }
            }
        });

    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Called when the activity is being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // The spinner stops for any network event on the bus, not only for this screen's request.
        swipyRefreshLayout.setRefreshing(false);
        if (RQ_SHNAGHUODONG.equals(event.getStrRequest())) {
            loading = false;
            // Only pages above 1 are stepped back, so the next bottom pull retries the same page.
            if (!event.isSuccess() && page_no > 1) {
                page_no--;
            }
        }
        if (event.isSuccess()) {
            String str = event.getStrRequest();
            switch (str) {
                case RQ_SHNAGHUODONG:
                    ShangActivityEntity shangActivityEntity = (ShangActivityEntity) event.getData();
                   if(page_no==1)
                    {
                        adminActivityListEntityList = shangActivityEntity.getAdminActivityList();
                        shangActivityAdapter = new ShangActivityListAdapter(context, adminActivityListEntityList,cardInfos);
                        lv_city_activit.setAdapter(shangActivityAdapter);
                    }
                    else{
                        // Later pages are added to the list kept from page 1, so a page-1 response
                        // must have arrived first. An empty page adds nothing, but the adapter is
                        // still notified.
                        List<ShangActivityEntity.AdminActivityListEntity> list = shangActivityEntity.getAdminActivityList();
                        int size = list.size();
                        for (int i = 0;i<size;i++){
                            adminActivityListEntityList.add(list.get(i));
                        }
                        shangActivityAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


}
