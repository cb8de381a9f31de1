/*
 * Lists the logged-in user's events ten per page. The first load and every pull on the
 * SwipyRefreshLayout call getMyActivityCenter with the shared page_no. networkEvent merges the
 * reply into list, which the adapter displays: page 1 replaces the contents and later pages are
 * appended. page_no is moved forward before a request and moved back when that request fails or
 * returns nothing, so it ends up naming the last page that held data.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.MyHuoDongAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IHuoDong;
import com.mimetia.shangyuansport.bizs.HuoDongBiz;
import com.mimetia.shangyuansport.entities.MyActivityCenter;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's events, page by page. Pulling from the top reloads page 1; pulling from the
 * bottom appends the next page.
 */
public class MyHuoDongActivity extends BaseActivity {
    private static final String RQ_MY_HUODONG = "82a3df17-17eb-48a5-b59f-027408a96139";
    private Context context;
    private IHuoDong huoDong = new HuoDongBiz();
    /**
     * The list the adapter is bound to. It is changed in place and never replaced, so
     * notifyDataSetChanged is enough to redraw.
     */
    private List<MyActivityCenter.MyActivitiesEntity> list = new ArrayList<>();
    private MyHuoDongAdapter adapter;
    private SwipyRefreshLayout swipyRefreshLayout;
    private int iUserId;
    /**
     * Page number starting at 1: a bottom pull advances it and a top pull resets it.
     */
    private int page_no = 1;
    private int page_size = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_huodong);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        // Requires a logged-in user.
        iUserId = SettingValues.getInstance().getLoginUser(context).getUserid();
        adapter = new MyHuoDongAdapter(context, list, iUserId);
        ((ListView) findViewById(R.id.lv_my_huodong)).setAdapter(adapter);
        swipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.srl_my_huodong);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // For example, after pages 1 and 2 have loaded, a bottom pull asks for page 3 and
                // a top pull asks for page 1 again.
                page_no = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page_no + 1;
                huoDong.getMyActivityCenter(RQ_MY_HUODONG, iUserId, page_no, page_size);
            }
        });
        huoDong.getMyActivityCenter(RQ_MY_HUODONG, iUserId, page_no, page_size);
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        if (RQ_MY_HUODONG.equals(event.getStrRequest())) {
            // The spinner stops on every reply, successful or not.
            swipyRefreshLayout.setRefreshing(false);
            if (!event.isSuccess()) {
                DialogUtil.showToast(event.getStrMsg(), context);
                // A failed bottom pull steps back so the next pull asks for the same page again;
                // page 1 is never decremented.
                if (page_no > 1) {
                    page_no--;
                }
                return;
            }
            List<MyActivityCenter.MyActivitiesEntity> pageList = ((MyActivityCenter) event.getData()).getMy_activities();
            // The rows are cleared only once a page-1 reply has succeeded, so old rows stay on
            // screen while a refresh runs and when it fails.
            if (page_no == 1) {
                list.clear();
            }
            if (pageList != null && pageList.size() > 0) {
                list.addAll(pageList);
            } else if (page_no > 1) {
                // An empty page means nothing more to load, so the page counter steps back.
                page_no--;
            }
            adapter.notifyDataSetChanged();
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
