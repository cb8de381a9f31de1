/*
 * Lists the members of one group page by page, with pull-to-refresh. onCreate binds the views,
 * builds the adapter over qunPeoList, reads the group_id extra and asks QunBiz for page 1. Pulling
 * from the top clears the list and restarts at page 1, and pulling from the bottom asks for the
 * next page. Replies arrive on the network bus, where a success stops the spinner and appends the
 * page's users to the shared list. The activity stays registered on the bus from onCreate until
 * onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.QunPeoAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.GroupUserListEntity;
import com.mimetia.shangyuansport.entities.QunPeoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QunPeopleActivity extends BaseActivity {
    /**
     * Tag sent with each member request; the bus callback only handles replies that carry it.
     */
    private static final String RQ_QUN_PEOPELS = "RQ_QUN_PEOPELS";
    @Bind(R.id.lv_qun_people)
    ListView lv_qun_people;
    @Bind(R.id.qun_swl_refresh)
    SwipyRefreshLayout srl_refresh;
    List<QunPeoEntity> qunPeoEntities = null;
    QunPeoAdapter qunPeoAdapter;
    String group_id = "";
    private Context context;

    int page_no = 1;
    int page_size = 10;
    private IQun qunBiz = new QunBiz();
    /**
     * Backs the adapter directly, so changes here show after notifyDataSetChanged.
     */
    private List<GroupUserListEntity.UsersEntity> qunPeoList = new ArrayList<>();
    SwipyRefreshLayout.OnRefreshListener onRefresh = new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                // Clearing and notifying before the request empties the list at once, so page 1 is
                // not appended after stale rows.
                qunPeoList.clear();
                qunPeoAdapter.notifyDataSetChanged();
                page_no = 1;
                requestNetwrok();
            }
            if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
              // If this page fails, the callback steps page_no back: a pull at page 2 asks for
              // page 3, a failure returns it to 2, and the next pull asks for 3 again.
              ++ page_no;
                requestNetwrok();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_people);
        // initView must run first: it sets context, which the adapter below receives, and it binds
        // the list view.
        initView();

        qunPeoAdapter = new QunPeoAdapter(context, qunPeoList);
        lv_qun_people.setAdapter(qunPeoAdapter);
        group_id = getIntent().getStringExtra("group_id");
        requestNetwrok();
        srl_refresh.setOnRefreshListener(onRefresh);
    }

    public void requestNetwrok() {
        // A missing or empty id shows a toast and sends nothing.
        if (group_id == null || group_id.equals("")) {
            DialogUtil.showToast("找不到群成员", context);
            return;
        }
        qunBiz.getQunPeoples(RQ_QUN_PEOPELS, String.valueOf(group_id), page_no, page_size);
    }

    private void initView() {
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        qunPeoEntities = new ArrayList<>();
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent networkEvent) {
        if (networkEvent.isSuccess()) {
            srl_refresh.setRefreshing(false);
            switch (networkEvent.getStrRequest()) {
                case RQ_QUN_PEOPELS:
                    GroupUserListEntity groupUserListEntity = (GroupUserListEntity) networkEvent.getData();
                    // Users are appended in reply order, after the rows already shown.
                    for (GroupUserListEntity.UsersEntity usersEntity : groupUserListEntity.getUser_list()) {
                        qunPeoList.add(usersEntity);
                    }
                    qunPeoAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else {
            // A failed reply stops the spinner, steps back a failed next page and shows the event's message.
            srl_refresh.setRefreshing(false);
            if (RQ_QUN_PEOPELS.equals(networkEvent.getStrRequest()) && page_no > 1) {
                --page_no;
            }
            Toast.makeText(context, networkEvent.getStrMsg(), Toast.LENGTH_LONG).show();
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
