/*
 * Shows the members of one group in a list. onCreate joins the network bus, reads the group_id
 * extra and requests page 1 of the members, ten per page, under a fixed request tag. When the bus
 * delivers a successful event with that tag, the member list is handed to a new adapter on the
 * list view. The bus registration lasts from onCreate to onDestroy, and Umeng analytics is told of
 * each resume and pause.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.YZQunPeoAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.GroupUserListEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class YZQunPeopleActivity extends BaseActivity{

    /**
     * Tags this screen's member request on the shared bus. The handler ignores replies that carry
     * any other tag.
     */
    private static final String RQ_GROUP_XIANGQING_CHENGYUAN = "0cde66ad-3635-495c-b284-779bf5f2163c";
    private String groupId;
    private IQun qun = new QunBiz();
    private Context context;
    @Bind(R.id.lv_qun_people)
    ListView lv_qun_people;

    YZQunPeoAdapter qunPeoAdapter;
    /**
     * Nothing in this class changes these paging values, so only the first page of ten members is
     * ever requested.
     */
    int page_no = 1;
    int page_size = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yz_qun_people);
        // The activity is registered before the request below goes out, so a reply posted on the
        // bus can reach this subscriber. onDestroy undoes the registration.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        // This is null if the starting intent carries no group_id extra, and it is passed to the
        // request unchanged.
        groupId = getIntent().getStringExtra("group_id");
        qun.getQunPeoples(RQ_GROUP_XIANGQING_CHENGYUAN,groupId,page_no,page_size);
        lv_qun_people.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    /**
     * Otto calls this for every NetworkEvent on the bus. Failed events are dropped without any
     * message to the user.
     */
    @Subscribe public void netWorkCallBackEvent(NetworkEvent event) {
        if (event.isSuccess()) {
           switch (event.getStrRequest()){
               case RQ_GROUP_XIANGQING_CHENGYUAN:
                   // For this tag the payload is expected to be a GroupUserListEntity. Any other
                   // type makes the cast throw ClassCastException.
                   GroupUserListEntity groupUserListEntity = (GroupUserListEntity)event.getData();
                   List<GroupUserListEntity.UsersEntity> list = groupUserListEntity.getUser_list();
                   initData(list,context);
                   break;
           }
        }
    }
    /**
     * Each reply builds a new adapter instead of appending, so the list shows only the most recent
     * member list received.
     */
    private void initData(List<GroupUserListEntity.UsersEntity> list,Context context){
        qunPeoAdapter = new YZQunPeoAdapter(context,list);
        lv_qun_people.setAdapter(qunPeoAdapter);
    }
}
