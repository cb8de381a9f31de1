/*
 * Shows the logged-in user's friends in a paged list and opens a chat when one is tapped.
 * onCreateView builds the list, registers with the network bus and requests page one through
 * FriendBiz. The reply comes back later as a NetworkEvent tagged ALLFRIEND, and networkEvent
 * appends its friends to the adapter's backing list. Pulling down restarts from page one, and
 * pulling up asks for the next page. Tapping a friend stores that friend's chat id, name and
 * avatar in the local database before ChatActivity starts.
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
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.FriendAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IFriend;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.db.DbManager;
import com.mimetia.shangyuansport.entities.FriendsEntity;
import com.mimetia.shangyuansport.entities.HxEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.hxlib.activity.ChatActivity;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
*
* 好友Fragment
* */
public class FriendFragment extends Fragment {
    ListView lv;
    FriendAdapter friendAdapter;
    List<FriendsEntity.Friend> friendList;
    IFriend friendBiz = new FriendBiz();
    /**
     * Request id sent with every friend-list call; networkEvent uses it to tell its own replies
     * apart from others on the shared bus.
     */
    private static final String ALLFRIEND = "a591fca2-bde3-4aac-b1c2-fecf7cd90fa8";
    /*查本地数据库*/
    DbManager dbManager;
    HxEntity hxEntity;
    SwipyRefreshLayout srl_refresh;
    /**
     * Current page, starting at 1; the refresh listener resets or increments it, and
     * requestFriendList sends it along with page_size 10.
     */
    int page_no = 1;
    int page_size = 10;
    /**
     * The adapter's backing list is handed to FriendAdapter once, so it is only cleared or
     * appended to and never replaced; a new list would not be seen by the adapter.
     */
    List<FriendsEntity.Friend> friends;
    Context context;
    private View v;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_friend, container, false);
        lv = (ListView) v.findViewById(R.id.friend_lv);
        srl_refresh = (SwipyRefreshLayout) v.findViewById(R.id.frind_wrl);
        // Registered before the first request so that the reply can reach networkEvent;
        // onDestroyView undoes this.
        EventBus.getInstance().getNetworkBus().register(this);
        dbManager = new DbManager(getContext());
        // context must be set before requestFriendList below, which passes it to SettingValues.
        context = getContext();
        friends = new ArrayList<FriendsEntity.Friend>();
        friendAdapter = new FriendAdapter(friends, context);
        lv.setAdapter(friendAdapter);
        requestFriendList();
        lv.setOnItemClickListener(itemClick);
        srl_refresh.setOnRefreshListener(onRefreshListener);
        return v;
    }

    /*****
     * 请求好友列表
     *****/
    public void requestFriendList() {
        // With no stored login user no request is sent, and the list stays empty.
        if (SettingValues.getInstance().getLoginUser(context) != null) {
            friendBiz.friendList(ALLFRIEND, SettingValues.getInstance().getLoginUser(context).getUserid(), page_no, page_size);
        }

    }

    /*****
     * 上拉下拉刷新
     *****/
    SwipyRefreshLayout.OnRefreshListener onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {

            // Example: after two pulls from the bottom, page_no is 3; a pull from the top clears
            // the shown friends at once and requests page 1 again.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                page_no = 1;
                friends.clear();
                friendAdapter.notifyDataSetChanged();
                requestFriendList();
            }
            if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                page_no++;
                requestFriendList();
            }

        }
    };
    /*****
     * 好友列表点击事件
     *****/
    AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Inserts a cache row for the friend's chat id the first time and overwrites it
            // afterwards, so the stored name and avatar follow the latest friend list.
            if (dbManager.selectHXidbySQLite(friendAdapter.getItem(position).getHx_id()) == null) {
                hxEntity = new HxEntity();
                hxEntity.setHx_id(friendAdapter.getItem(position).getHx_id());
                hxEntity.setHx_name(friendAdapter.getItem(position).getUsername());
                hxEntity.setHx_picUrl(friendAdapter.getItem(position).getHead_img());
                dbManager.addHx(hxEntity);
            } else {
                hxEntity = new HxEntity();
                hxEntity.setHx_id(friendAdapter.getItem(position).getHx_id());
                hxEntity.setHx_name(friendAdapter.getItem(position).getUsername());
                hxEntity.setHx_picUrl(friendAdapter.getItem(position).getHead_img());
                dbManager.updateHx(hxEntity);
            }
            // The friend's chat id (hx_id) is passed to ChatActivity under the extra key "userId".
            startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", friendAdapter.getItem(position).getHx_id()));
        }
    };

    @Subscribe
    public void networkEvent(NetworkEvent networkEvent) {
        // Stops the refresh spinner for every event on the bus, including replies to other
        // requests.
        srl_refresh.setRefreshing(false);
        switch (networkEvent.getStrRequest()) {
            case "b9402aaa-ea61-489c-a8b3-6d612d00b467":
                friendList.clear();
                page_no = 1;
                if (networkEvent.isSuccess()) {
                    friendList = (List<FriendsEntity.Friend>) networkEvent.getData();
                    for (FriendsEntity.Friend f : friendList) {
                        friends.add(f);
                    }
                    friendAdapter.notifyDataSetChanged();
                    lv.setAdapter(friendAdapter);
                } else {
                    DialogUtil.showToast(networkEvent.getStrMsg().toString(), context);
                }

                break;
            // Appends the page instead of replacing the list, so pages accumulate until a pull
            // from the top clears them; on failure the server message is shown as a toast.
            case ALLFRIEND://请求好友列表
                if (networkEvent.isSuccess()) {
                    friendList = (List<FriendsEntity.Friend>) networkEvent.getData();
                    for (FriendsEntity.Friend f : friendList) {
                        friends.add(f);
                    }
                    friendAdapter.notifyDataSetChanged();
                    lv.setAdapter(friendAdapter);
                } else {
                    DialogUtil.showToast(networkEvent.getStrMsg().toString(), context);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().getNetworkBus().unregister(this);
        super.onDestroyView();
    }
}
