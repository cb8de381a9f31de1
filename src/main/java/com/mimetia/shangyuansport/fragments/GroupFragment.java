/*
 * Shows two lists of chat groups, filled from one paged server request and refreshed by swiping.
 * onCreateView binds the views, registers on the shared network bus, builds adapters over the two
 * backing lists and sends the first request. The reply arrives later as a NetworkEvent, and
 * requestNetwork fills the lists and redraws them. Swiping down resets to page 1, and swiping up
 * asks for the next page. Tapping a row stores the group locally if it is not yet known, then
 * opens ChatActivity in group mode.
 */
package com.mimetia.shangyuansport.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.AddGroupAdapter;
import com.mimetia.shangyuansport.adapters.MyGroupAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.db.DbManager;
import com.mimetia.shangyuansport.entities.GroupEnity;
import com.mimetia.shangyuansport.entities.HxEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.hxlib.activity.ChatActivity;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.ListViewForScrollView;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * The request code passed to requestGroupList is the same one requestNetwork switches on, so
     * its reply is matched there rather than returned here.
     */
    IQun qunBiz = new QunBiz();
    @Bind(R.id.group_refresh)
    SwipyRefreshLayout swl_refresh;
    @Bind(R.id.add_group_num)
    TextView tv_my_num;
    @Bind(R.id.create_group_num)
    TextView tv_add_num;
    @Bind(R.id.gropu_lv_my)
    ListViewForScrollView lv_my;
    @Bind(R.id.group_lv_add)
    ListViewForScrollView lv_add;
    View v;
    AddGroupAdapter addGroupAdapter;
    MyGroupAdapter myGroupAdapter;
    DbManager dbManager;
    Intent intent;
    GroupEnity groupEnity;
    Context context;
    HxEntity hxEntity;
    /**
     * This is the 1-based page number sent with each request. It is reset to 1 on create and on a
     * top refresh, and raised by one on a bottom refresh.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * This is the request code for the group-list call. It must be a compile-time constant because
     * it also serves as a case label in requestNetwork.
     */
    private static final String AllGroup = "fbd65ca0-7cca-4f83-8b7a-cd417e94417f";           //全部群ID
    /**
     * The two lists are cleared and refilled in place, and the adapters built over them are
     * notified afterwards.
     */
    List<GroupEnity.GroupList> groupList = new ArrayList<>();
    List<GroupEnity.MyGroupList> myGroupLists = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_my_group, container, false);
        ButterKnife.bind(this, v);
        EventBus.getInstance().getNetworkBus().register(this);
        context = getContext();
        dbManager = new DbManager(getContext());
        // The fragment instance and its lists can outlive its view. Resetting here keeps a
        // recreated view from appending a second copy of page 1 to the old rows.
        pageIndex = 1;
        groupList.clear();
        myGroupLists.clear();
        // The adapters must exist before the request goes out, since requestNetwork notifies them
        // when the reply arrives.
        initAdapter();          //初始化适配器
        getAllGroup();         //获取全部群
        swl_refresh.setOnRefreshListener(this);
        lv_my.setOnItemClickListener(myGroupItem);
        lv_add.setOnItemClickListener(groupItem);
        return v;
    }


    /**
     * 初始化适配器
     */
    public void initAdapter() {
        addGroupAdapter = new AddGroupAdapter(groupList, context);
        lv_add.setAdapter(addGroupAdapter);
        myGroupAdapter = new MyGroupAdapter(myGroupLists, context);
        lv_my.setAdapter(myGroupAdapter);
    }

    public void getAllGroup() {
        // Without a logged-in user nothing is requested, and the lists keep whatever they already
        // hold.
        if (SettingValues.getInstance().getLoginUser(context) != null) {
            qunBiz.requestGroupList(AllGroup, SettingValues.getInstance().getLoginUser(context).getUserid(), pageIndex, pageSize);
        }
    }

    /**
     * 监听网络请求
     */
    @Subscribe
    public void requestNetwork(NetworkEvent event) {
        // The handler dispatches on the request code the event carries; codes not listed pass
        // through untouched. The AllGroup case appends, so it serves both the first page and later
        // pages.
        switch (event.getStrRequest()) {
            case AllGroup:        //请求全部群组
                swl_refresh.setRefreshing(false);
                groupEnity = (GroupEnity) event.getData();
                for (GroupEnity.GroupList group : groupEnity.getGroup_list()) {
                    groupList.add(group);
                }
                for (GroupEnity.MyGroupList myGroup : groupEnity.getMy_group_list()) {
                    myGroupLists.add(myGroup);
                }
                // tv_add_num gets the size of myGroupLists and tv_my_num the size of groupList.
                // For example, 3 and 10 entries give "（3）" and "（10）".
                tv_add_num.setText("（" + myGroupLists.size() + "）");
                tv_my_num.setText("（" + groupList.size() + "）");
                addGroupAdapter.notifyDataSetChanged();
                myGroupAdapter.notifyDataSetChanged();
                // Setting the same adapter again makes each ListView drop its rows and rebuild
                // them from the adapter's current data.
                lv_add.setAdapter(addGroupAdapter);
                lv_my.setAdapter(myGroupAdapter);
                break;
            // The reply for this second code replaces rather than appends. The page index returns
            // to 1 and both lists are emptied before the new data is copied in.
            case "bd7418f2-7964-4f48-8d26-d2301aead7f0":       //刷新
                pageIndex = 1;
                groupEnity = (GroupEnity) event.getData();
                groupList.clear();
                myGroupLists.clear();
                for (GroupEnity.GroupList group : groupEnity.getGroup_list()) {
                    groupList.add(group);
                }
                for (GroupEnity.MyGroupList myGroup : groupEnity.getMy_group_list()) {
                    myGroupLists.add(myGroup);
                }
                tv_add_num.setText("（" + myGroupLists.size() + "）");
                tv_my_num.setText("（" + groupList.size() + "）");
                addGroupAdapter.notifyDataSetChanged();
                myGroupAdapter.notifyDataSetChanged();
                lv_add.setAdapter(addGroupAdapter);
                lv_my.setAdapter(myGroupAdapter);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register in onCreateView; each new view registers again. Without it,
        // events could reach a fragment whose fields are null after unbind.
        EventBus.getInstance().getNetworkBus().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // TOP empties the lists and notifies the adapters before requesting, so the rows vanish
        // until page 1 returns. BOTTOM keeps the rows and asks for the next page, e.g. pageIndex 1
        // becomes 2, and the AllGroup case appends that reply.
        if (direction == SwipyRefreshLayoutDirection.TOP) {     //刷新
            pageIndex = 1;
            groupList.clear();
            myGroupLists.clear();
            addGroupAdapter.notifyDataSetChanged();
            myGroupAdapter.notifyDataSetChanged();
            getAllGroup();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) { //加载
            pageIndex++;
            getAllGroup();
        }
    }

    /**
     * Opens a group chat for a tapped row of lv_my, putting chatType 2 and the row's chat group id
     * into the intent. The group's id, title and head image are saved through DbManager only when
     * selectHXidbySQLite finds no record for that id, so repeated taps add no duplicates.
     */
    AdapterView.OnItemClickListener myGroupItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", myGroupAdapter.getItem(position).getHx_group_id());
            if (dbManager.selectHXidbySQLite(myGroupAdapter.getItem(position).getHx_group_id()) == null) {
                hxEntity = new HxEntity();
                hxEntity.setHx_id(myGroupAdapter.getItem(position).getHx_group_id());
                hxEntity.setHx_name(myGroupAdapter.getItem(position).getTitle());
                hxEntity.setHx_picUrl(myGroupAdapter.getItem(position).getHead_img());
                dbManager.addHx(hxEntity);
            }
            startActivityForResult(intent, 0);

        }
    };
    /**
     * This follows the same flow as myGroupItem, but reads the tapped row from addGroupAdapter,
     * the adapter of lv_add.
     */
    AdapterView.OnItemClickListener groupItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", addGroupAdapter.getItem(position).getHx_group_id());
            if (dbManager.selectHXidbySQLite(addGroupAdapter.getItem(position).getHx_group_id()) == null) {
                hxEntity = new HxEntity();
                hxEntity.setHx_id(addGroupAdapter.getItem(position).getHx_group_id());
                hxEntity.setHx_name(addGroupAdapter.getItem(position).getTitle());
                hxEntity.setHx_picUrl(addGroupAdapter.getItem(position).getHead_img());
                dbManager.addHx(hxEntity);
            }
            startActivityForResult(intent, 0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reports the fragment's resume to the analytics agent, paired with the onPause call
        // below.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
