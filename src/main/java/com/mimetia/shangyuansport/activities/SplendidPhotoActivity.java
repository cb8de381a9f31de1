/*
 * Shows a paged grid of boutique photos loaded through BoutiqueListBiz, twelve to a page. onCreate
 * registers on the network bus and calls requestNetwork, which creates the list and adapter, sends
 * the first page request and installs the pull-refresh listener. Replies arrive later as
 * NetworkEvent posts, and networkEvent appends their items to the shared listPhotos. A top pull
 * restarts at page 1 with an empty grid, and a bottom pull advances iPageNow. A failed request
 * steps the page back so the next bottom pull asks for the same page again.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.SplendidPhotoAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IBoutiqueList;
import com.mimetia.shangyuansport.bizs.BoutiqueListBiz;
import com.mimetia.shangyuansport.entities.BoutiqueListEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SplendidPhotoActivity extends BaseActivity {
    @Bind(R.id.gv_splendidphoto)
    GridView gv_splendidphoto;
    private Context context;
    @Bind(R.id.swipyrefresh)
    SwipyRefreshLayout swipyrefresh;
    private SplendidPhotoAdapter adapter;
    /**
     * Tag sent with each list request and matched against the event's request string to pick this
     * screen's replies out of everything on the shared bus.
     */
    private final String REQUEST_BOUTIQUE_LIST = "9de7f581-e307-4e3e-8574-c1c2e64ab86f";
    private IBoutiqueList boutiqueListBiz = new BoutiqueListBiz();
    List<BoutiqueListEntity.BoutiquesEntity> listPhotos;
    /**
     * One-based number of the last page requested. It is shared by the refresh listener and the
     * failure branch of networkEvent.
     */
    private int iPageNow = 1;
    private int page_size = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splendid_photo);
        ButterKnife.bind(this);
        context = this;
        // Registered before the first request is sent and unregistered in onDestroy.
        EventBus.getInstance().getNetworkBus().register(this);
        //加载数据
        requestNetwork();
    }

    @OnClick(R.id.title_iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finish();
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
    public void networkEvent(NetworkEvent netEvent) {
        // The spinner is stopped for every event on the bus, including events for other requests.
        swipyrefresh.setRefreshing(false);
        if (netEvent.isSuccess()) {
            switch (netEvent.getStrRequest()) {
                case REQUEST_BOUTIQUE_LIST:
                    BoutiqueListEntity entity = (BoutiqueListEntity) netEvent.getData();
                    List<BoutiqueListEntity.BoutiquesEntity> boutiques = entity.getBoutiques();
                    for (int i = 0; i < boutiques.size(); i++) {
                        listPhotos.add(boutiques.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (REQUEST_BOUTIQUE_LIST.equals(netEvent.getStrRequest()) && iPageNow > 1) {
            iPageNow--;
        }
    }

    private void requestNetwork() {
        // The list is created and handed to the adapter here, so items that networkEvent appends
        // to listPhotos appear after notifyDataSetChanged.
        listPhotos = new ArrayList<>();
        boutiqueListBiz.boutiqueList(REQUEST_BOUTIQUE_LIST, iPageNow, page_size);
        adapter = new SplendidPhotoAdapter(context, listPhotos);
        gv_splendidphoto.setAdapter(adapter);
        swipyrefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // A top pull resets to page 1 and empties the grid before the new request, so
                    // the first page is not shown twice.
                    iPageNow = 1;
                    listPhotos.clear();
                    adapter.notifyDataSetChanged();
                    boutiqueListBiz.boutiqueList(REQUEST_BOUTIQUE_LIST, iPageNow, page_size);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // A bottom pull requests the next page, and its items are added after the ones
                    // already shown.
                    iPageNow++;
                    boutiqueListBiz.boutiqueList(REQUEST_BOUTIQUE_LIST, iPageNow, page_size);
                }
            }
        });
    }
}
