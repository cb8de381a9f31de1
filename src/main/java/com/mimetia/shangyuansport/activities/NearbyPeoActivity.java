/*
 * Shows a paged list of nearby users, with a gender filter. onCreate registers on the network bus
 * and asks GISBiz for a location. Results come back as NetworkEvents in netWorkCallBackEvent: the
 * RQ_GIS result stores the coordinates and requests the first page, and each nearby-users result
 * replaces or extends usersLit depending on page_no. Pull-to-refresh resets or advances page_no.
 * The popup's OK button clears the list and restarts at page 1 with the chosen filter. page_no,
 * isShowSelectAll and select_man_or_woman together decide which nearbyPerson overload runs and
 * with what arguments.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.NearbyPeopleListAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.INearbyPeo;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.NearbyPeoBiz;
import com.mimetia.shangyuansport.entities.NearbyPeoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NearbyPeoActivity extends BaseActivity {

    /**
     * nearbyPerson comes in two forms: without a gender argument, and with a gender placed just
     * before the page number.
     */
    private INearbyPeo nearbyPeo = new NearbyPeoBiz();
    private IGIS gisBiz = new GISBiz();

    /**
     * Tag sent with every nearby-users request and matched against getStrRequest to route
     * responses.
     */
    private static final String RQ_NEARBY_REN = "b45677f6-0a4d-4db1-8243-65e2173415d8";
    @Bind(R.id.rl_nearby_heand)
    RelativeLayout rl_nearby_heand;
    @Bind(R.id.lv_ren)
    ListView lv_listView;
    private View pop_view;
    private Context context;
    private PopupWindow popupWindow;
    private RadioGroup rg_radioGroup;

    /**
     * Stays null until the RQ_GIS event arrives; the popup's OK handler checks this.
     */
    private double[] latLng;//地理位置 经度在前
    private String logitude;//经度
    private String latitude;//纬度
    /**
     * 1-based page index: pre-incremented for a bottom pull and rolled back on a failed response.
     */
    private int page_no = 1;
    private int page_size = 10;

    private static final int RBTN_WOMAN = 2;
    private static final int RBTN_MAN = 1;
    private static final int RBTN_ALL = 0;
    /**
     * Holds one of the RBTN_* values; it starts at RBTN_ALL.
     */
    private int selectRadioButton = 0;//为了标记pop框中，点击选择了哪个按钮
    /**
     * A value of -1 means no gender filter. Because the field is static, it is shared by every
     * instance of this activity.
     */
    private static int select_man_or_woman = -1;
    private List<NearbyPeoEntity.UsersEntity> usersLit;
    private NearbyPeopleListAdapter nearbyPeopleListAdapter;
    SwipyRefreshLayout swipyRefreshLayout;
    /**
     * When true, requests use the overload without gender; when false, they use
     * select_man_or_woman.
     */
    private boolean isShowSelectAll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_peo);
        // Registered before the location request so the RQ_GIS answer is delivered to
        // netWorkCallBackEvent.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;

        swipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefresh);
        // Asynchronous: the coordinates arrive later as an RQ_GIS event.
        gisBiz.getLatLng();
        usersLit = new ArrayList<>();


        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull reloads from page 1, and the response handler then replaces the list.
                if(direction ==SwipyRefreshLayoutDirection.TOP ){
                    page_no = 1;
                    if(isShowSelectAll){
                        nearbyPeo.nearbyPerson(RQ_NEARBY_REN, logitude, latitude, page_no, page_size);
                    }else{
                        // When the filter is off but no gender is stored, no request is sent.
                        if(select_man_or_woman !=-1){
                            nearbyPeo.nearbyPerson(RQ_NEARBY_REN, logitude, latitude, select_man_or_woman, page_no, page_size);
                        }
                    }
                }else if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    if(isShowSelectAll){
                        // Pre-increment: with page_no at 1, page 2 is requested, and page_no is
                        // already 2 when the response arrives, so that response is appended.
                        nearbyPeo.nearbyPerson(RQ_NEARBY_REN, logitude, latitude, ++page_no, page_size);
                    }else{
                        if(select_man_or_woman !=-1){
                            nearbyPeo.nearbyPerson(RQ_NEARBY_REN, logitude, latitude, select_man_or_woman, ++page_no, page_size);
                        }
                    }
                }

            }
        });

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
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent networkEvent) {
        if (networkEvent.isSuccess()) {   //此方法判断后台操作是否成功，可以根据不同的网络操作进行不同的分类操作
            switch (networkEvent.getStrRequest()) {
                case "RQ_GIS":
                    latLng = (double[]) networkEvent.getData();
                    // Index 0 holds longitude and index 1 holds latitude. Both are kept as strings
                    // for the refresh requests.
                    logitude = String.valueOf(latLng[0]);
                    latitude = String.valueOf(latLng[1]);
                    // The first page is loaded without a gender filter.
                    nearbyPeo.nearbyPerson(RQ_NEARBY_REN, logitude, latitude, page_no, page_size);
                    break;
                case RQ_NEARBY_REN:
                    swipyRefreshLayout.setRefreshing(false);
                    NearbyPeoEntity nearbyPeoEntity = (NearbyPeoEntity) networkEvent.getData();
                    // Page 1 replaces the list and creates a new adapter. Later pages append: for
                    // example, page 2 with 10 users grows a 10-item list to 20.
                    if (page_no == 1) {
                        usersLit = nearbyPeoEntity.getUsers();
                        nearbyPeopleListAdapter = new NearbyPeopleListAdapter(usersLit, context);
                        lv_listView.setAdapter(nearbyPeopleListAdapter);
                    } else {
                        List<NearbyPeoEntity.UsersEntity> list = nearbyPeoEntity.getUsers();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            usersLit.add(list.get(i));
                        }
                        nearbyPeopleListAdapter.notifyDataSetChanged();
                    }

                    break;


            }
        } else if (RQ_NEARBY_REN.equals(networkEvent.getStrRequest())) {
            swipyRefreshLayout.setRefreshing(false);
            if (page_no > 1) {
                page_no--;
            }
        }
    }


  // 弹出pop框，筛选性别
    @OnClick(R.id.iv_pop_select)
    public void iv_pop_select(View view) {
        // The header's width is used so the popup drops down exactly as wide as the header.
        int width = rl_nearby_heand.getWidth();
        pop_view = View.inflate(context, R.layout.pop_nearby_peo, null);

        // The window is built only on the first call and reused afterwards.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(pop_view, width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setFocusable(true);
        // A background drawable is set so that touches outside the popup, and the back key,
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(rl_nearby_heand, 0, 0);

        rg_radioGroup = (RadioGroup) pop_view.findViewById(R.id.rg_radioGroup);
        pop_view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });
        pop_view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without coordinates there is nothing to query, so the popup just closes.
                if (latLng == null) {
                    popupWindow.dismiss();
                    return;
                }
                // The list is emptied and the adapter notified before the new page 1 arrives, so
                // stale users vanish at once.
                usersLit.clear();
                if (nearbyPeopleListAdapter != null) {
                    nearbyPeopleListAdapter.notifyDataSetChanged();
                }
                page_no = 1;
                if (selectRadioButton == RBTN_ALL) {
                    isShowSelectAll = true;
                    select_man_or_woman = -1;
                    nearbyPeo.nearbyPerson(RQ_NEARBY_REN, latLng[0] + "", latLng[1] + "", 1, page_size);
                } else if (selectRadioButton == RBTN_MAN) {
                    isShowSelectAll = false;
                    select_man_or_woman = 1;
                    // Arguments are gender 1 (man), then page 1.
                    nearbyPeo.nearbyPerson(RQ_NEARBY_REN, latLng[0] + "", latLng[1] + "", 1, 1, page_size);
                } else if (selectRadioButton == RBTN_WOMAN) {
                    isShowSelectAll = false;
                    select_man_or_woman = 2;
                    nearbyPeo.nearbyPerson(RQ_NEARBY_REN, latLng[0] + "", latLng[1] + "", 2, 1, page_size);
                }

                popupWindow.dismiss();

            }
        });

        // Only records the choice; no request is sent until OK is pressed.
        rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rbtn_woman) {
                    selectRadioButton = RBTN_WOMAN;
                } else if (checkedId == R.id.rbtn_all) {
                    selectRadioButton = RBTN_ALL;
                } else if (checkedId == R.id.rbtn_man) {
                    selectRadioButton = RBTN_MAN;
                }

            }
        });
    }


    @OnClick({R.id.title_iv_back})
    public void onClick(View view) {
        // Only the back button is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;

        }
    }
}
