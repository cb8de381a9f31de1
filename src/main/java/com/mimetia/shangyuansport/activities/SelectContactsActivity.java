/*
 * Loads the login user's friends page by page into friendList, shown through
 * SelectContactsAdapter, and collects the chosen ids in the static friendIds. On confirm it sends
 * one invite request with those ids. Replies to both requests come back through networkEvent and
 * are matched by tag. friendIds and tv_ok are static so the adapter can reach them, which is why
 * onCreate empties the ids and onDestroy releases the button only when it still belongs to this
 * screen.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.SelectContactsAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IFriend;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.FriendsEntity;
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
 * Picks friends to invite into the group given as the int extra "group_id". SelectContactsAdapter
 * reports every toggle through the static methods below. Pulling from the bottom loads the next
 * page of friends; the pages are only appended, so the adapter's selected positions stay valid.
 */
public class SelectContactsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tags for the paged friend list and for the invite; networkEvent switches on them.
     */
    private static final String REQUEST_FRIENDS = "d5fdd658-ec60-451b-ab4f-0976ee103fd1";
    private static final String REQUEST_INVITE = "71aa6cdc-66c9-42a8-a0ff-01bf386d308e";
    /**
     * User ids of the chosen friends, as text.
     */
    private static List<String> friendIds = new ArrayList<>();
    /**
     * Static so the adapter can update the label without a reference to this activity; it is null
     * before the first onCreate and after onDestroy clears it, and getRightTextNum checks for
     * that.
     */
    private static TextView tv_ok;
    private Context context;
    private IFriend friendBiz = new FriendBiz();
    private List<FriendsEntity.Friend> friendList = new ArrayList<>();
    private SelectContactsAdapter adapter;
    private SwipyRefreshLayout swipyRefreshLayout;
    private int iUserId;
    /**
     * One-based number of the last page asked for, with page_size rows per page.
     */
    private int page_no = 1;
    private int page_size = 20;

    /**
     * List.add keeps duplicates and removeFriendId removes one occurrence per call, so each add
     * has to be paired with exactly one remove.
     */
    public static void addFriendId(String friendId) {
        friendIds.add(friendId);
    }

    public static void removeFriendId(String friendId) {
        friendIds.remove(friendId);
    }

    /**
     * Shows the number of chosen friends on the confirm button.
     */
    public static void getRightTextNum(int num) {
        // Before onCreate has set the button, or after onDestroy has cleared it, the call does
        // nothing.
        if (tv_ok == null) {
            return;
        }
        // For example, num 3 shows "确定(3)" and num 0 shows the plain label.
        tv_ok.setText(num > 0 ? "确定(" + num + ")" : "确定");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        // The list is static and outlives an earlier screen, so each new picking session starts
        // empty.
        friendIds.clear();
        tv_ok = (TextView) findViewById(R.id.tv_select_contacts_ok);
        tv_ok.setOnClickListener(this);
        adapter = new SelectContactsAdapter(context, friendList);
        ((ListView) findViewById(R.id.lv_select_contacts)).setAdapter(adapter);
        // Requires a logged-in user.
        iUserId = SettingValues.getInstance().getLoginUser(context).getUserid();
        swipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.srl_select_contacts);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // page_no is raised before the call, so after page 1 a bottom pull asks for page
                // 2; a pull from the top only stops the spinner.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    friendBiz.friendList(REQUEST_FRIENDS, iUserId, ++page_no, page_size);
                } else {
                    swipyRefreshLayout.setRefreshing(false);
                }
            }
        });
        // First page, with page_no still 1.
        friendBiz.friendList(REQUEST_FRIENDS, iUserId, page_no, page_size);
    }

    @Override
    public void onClick(View v) {
        if (friendIds.isEmpty()) {
            DialogUtil.showToast("请选择好友", context);
            return;
        }
        // The group id falls back to -1 when the extra is missing.
        new QunBiz().requestInviteFriend(REQUEST_INVITE, iUserId, friendIds, getIntent().getIntExtra("group_id", -1));
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case REQUEST_FRIENDS:
                // Stops the bottom spinner whatever the reply holds.
                swipyRefreshLayout.setRefreshing(false);
                List<FriendsEntity.Friend> pageList = (List<FriendsEntity.Friend>) event.getData();
                // A failed or empty reply for page 2 or later undoes the ++page_no from onRefresh,
                // so the next pull asks for the same page again; for example, page_no 3 with an
                // empty reply goes back to 2.
                if (event.isSuccess() && pageList != null && pageList.size() > 0) {
                    friendList.addAll(pageList);
                    adapter.notifyDataSetChanged();
                } else if (page_no > 1) {
                    // Nothing more to load, so the page counter steps back.
                    page_no--;
                }
                break;
            case REQUEST_INVITE:
                // The server's message is shown in both cases; only success closes the screen.
                DialogUtil.showToast(event.getStrMsg(), context);
                if (event.isSuccess()) {
                    finish();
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
        // A newer screen of this kind may already have replaced tv_ok, so the field is cleared
        // only while it still points at this screen's button, leaving the other screen's count
        // label working.
        if (tv_ok == findViewById(R.id.tv_select_contacts_ok)) {
            tv_ok = null;
        }
    }
}
