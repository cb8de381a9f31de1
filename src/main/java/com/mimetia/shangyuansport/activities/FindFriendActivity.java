/*
 * Searches for other users, and otherwise lists users near the user, in one list with one adapter.
 * onCreate reads the logged-in user id and starts a position fix. networkEvent then asks for
 * nearby users with that position and id and passes the reply to the adapter. A search reply goes
 * to the same adapter, so both kinds of result appear in the same list.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.FindFriendAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IFriend;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.entities.NearByFriendEntity;
import com.mimetia.shangyuansport.entities.SeachFriendEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.RequestCodesUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Finds users by phone or name. Until a search is made, the list shows the users near the current
 * position, whose location arrives first as an "RQ_GIS" event.
 */
public class FindFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * networkEvent uses these tags to tell nearby replies apart from search replies.
     */
    private static final String REQUEST_NEARBY_FRIEND = "1e06473e-f2cb-44c5-b5e7-9d110f9c73b2";
    private static final String REQUEST_SEARCH_FRIEND = "00075b60-2757-4521-a681-c8f04b998f21";
    private Context context;
    private EditText et_find;
    private FindFriendAdapter adapter;
    private IFriend friendBiz = new FriendBiz();
    private IGIS gisBiz = new GISBiz();
    /**
     * Read once in onCreate and reused for the nearby request.
     */
    private int iUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friend);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        // Requires a logged-in user.
        iUserId = SettingValues.getInstance().getLoginUser(context).getUserid();
        et_find = (EditText) findViewById(R.id.et_find_friend);
        findViewById(R.id.btn_find_friend).setOnClickListener(this);
        // Type 1 shows the add button on every row.
        adapter = new FindFriendAdapter(context, null, 1);
        ((ListView) findViewById(R.id.lv_find_friend)).setAdapter(adapter);
        // Starts the fix; the nearby request is sent from networkEvent when the position arrives.
        gisBiz.getLatLng();
    }

    @Override
    public void onClick(View v) {
        String strKey = et_find.getText().toString().trim();
        // Empty or spaces-only input sends nothing.
        if (strKey.length() > 0) {
            // The search sends only the key, without the user id that the nearby request carries.
            friendBiz.seachFriend(REQUEST_SEARCH_FRIEND, strKey);
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case RequestCodesUtil.RQ_GIS:
                // A failed fix shows its message, and no nearby users are asked for.
                if (!event.isSuccess()) {
                    DialogUtil.showToast(event.getStrMsg(), context);
                    break;
                }
                // The GIS reply is ordered [lng, lat]. Sex 0 asks for both sexes.
                double[] latLng = (double[]) event.getData();
                friendBiz.nearbyFriend(REQUEST_NEARBY_FRIEND, latLng[0], latLng[1], 0, iUserId);
                break;
            case REQUEST_NEARBY_FRIEND:
                if (event.isSuccess()) {
                    // A failed nearby request is not shown to the user, unlike a failed search.
                    adapter.addData((List<NearByFriendEntity.NearFriend>) event.getData(), 1);
                }
                break;
            case REQUEST_SEARCH_FRIEND:
                if (event.isSuccess()) {
                    // Passed with the same type as the nearby list, so both kinds of result use
                    // one list and one row layout.
                    adapter.addData(((SeachFriendEntity) event.getData()).getUsers(), 1);
                } else {
                    // A failed search shows the server message and leaves the list as it was.
                    DialogUtil.showToast(event.getStrMsg(), context);
                }
                break;
            // Replies for other requests are ignored.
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
    }
}
