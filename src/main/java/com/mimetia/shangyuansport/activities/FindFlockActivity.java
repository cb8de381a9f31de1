/*
 * Looks up a group by its number, and otherwise lists groups near the user. onCreate asks for the
 * position. When the "RQ_GIS" reply comes, networkEvent uses it to ask for nearby groups, which
 * then fill the list. A successful search replaces the list with one row for the group found. Each
 * reply that changes the list builds a new adapter, so whichever of these replies arrives last
 * decides what is on screen.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.RemFlockAdapter;
import com.mimetia.shangyuansport.adapters.SelectFlockAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.GroupDetail;
import com.mimetia.shangyuansport.entities.NearbyGroupEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.RequestCodesUtil;
import com.mimetia.shangyuansport.utils.SettingValues;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

/**
 * Finds a group by its number. Until a search is made, the list recommends the groups near the
 * current position.
 */
public class FindFlockActivity extends BaseActivity implements View.OnClickListener {
    /**
     * networkEvent uses these tags to tell nearby-list replies apart from search replies.
     */
    private static final String REQUEST_NEARBY_FLOCK = "7fb20ea5-6699-476f-a812-49da29cb4c07";
    private static final String REQUEST_SEARCH_FLOCK = "630363b3-ddb6-4d77-a538-f5925267fe21";
    private Context context;
    private EditText et_find;
    private ListView lv_flock;
    private QunBiz qunBiz = new QunBiz();
    private IGIS gisBiz = new GISBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_flock);
        context = this;
        EventBus.getInstance().getNetworkBus().register(this);
        et_find = (EditText) findViewById(R.id.et_find_flock);
        lv_flock = (ListView) findViewById(R.id.lv_find_flock);
        findViewById(R.id.btn_find_flock).setOnClickListener(this);
        // Only starts the position fix; the nearby request follows in networkEvent once the fix
        // arrives.
        gisBiz.getLatLng();
    }

    @Override
    public void onClick(View v) {
        String strKey = et_find.getText().toString().trim();
        // An empty or spaces-only key sends nothing and shows no message.
        if (strKey.length() > 0) {
            // Requires a logged-in user.
            qunBiz.requestSelectGroup(REQUEST_SEARCH_FLOCK, strKey,
                    SettingValues.getInstance().getLoginUser(context).getUserid());
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case RequestCodesUtil.RQ_GIS:
                // Without a position no nearby groups are asked for, and the list stays empty.
                if (!event.isSuccess()) {
                    DialogUtil.showToast(event.getStrMsg(), context);
                    break;
                }
                double[] latLng = (double[]) event.getData();
                // Passes the position in the order the GIS reply gives it, longitude first and
                // then latitude.
                qunBiz.getNearbyQunList(REQUEST_NEARBY_FLOCK, latLng[0], latLng[1]);
                break;
            case REQUEST_NEARBY_FLOCK:
                // A null group list leaves the list as it was.
                if (event.isSuccess() && ((NearbyGroupEntity) event.getData()).getGroup_list() != null) {
                    lv_flock.setAdapter(new RemFlockAdapter(context, ((NearbyGroupEntity) event.getData()).getGroup_list()));
                }
                break;
            case REQUEST_SEARCH_FLOCK:
                GroupDetail detail = (GroupDetail) event.getData();
                // The reply counts as a success whenever the server answers, so an unknown number
                // shows up as a detail without a group.
                if (event.isSuccess() && detail.getGroup() != null) {
                    // The group found becomes the only row and replaces any nearby list.
                    lv_flock.setAdapter(new SelectFlockAdapter(context, Collections.singletonList(detail)));
                } else {
                    // A failure, or an unknown number, keeps the current list and shows the server
                    // message.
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
