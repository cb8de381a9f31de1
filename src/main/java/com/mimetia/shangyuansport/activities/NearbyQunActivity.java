/*
 * Shows a paged list of nearby groups around the device's location, optionally filtered by a ball
 * type picked in a drop-down popup. onCreate registers on the network bus and requests the
 * location and the filter cards; every reply comes back through netWorkCallBackEvent and is routed
 * by its request tag. The location reply loads the first page, and the cards reply fills the popup
 * with selectable entries. Swipe refresh, the popup's confirm button and the reply handler share
 * page_no, select_ball and latLng; page_no when a reply arrives decides whether the list is
 * replaced or appended to.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.NearbyQunListAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.IQun;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.QunBiz;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.NearbyGroupEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NearbyQunActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_nearby_heand)
    RelativeLayout rl_nearby_heand;
    @Bind(R.id.lv_qun)
    ListView lv_qun;

    /**
     * Created on the first filter tap and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * Popup content, inflated once in init; ll_select inside it receives one entry per filter
     * card.
     */
    private View view;
    private LinearLayout ll_select;
    private Context context;

    /**
     * Shared with the adapter by reference: page 1 swaps in a new list and a new adapter, and
     * later pages append to this same list.
     */
    private List<NearbyGroupEntity.QunsEntity> nearbyGroupEntitys;
    private NearbyQunListAdapter adapter;
    /**
     * Request tags route replies in netWorkCallBackEvent, so each must differ from the other and
     * from "RQ_GIS".
     */
    private static final String RQ_NEARBY_QUN_BALLS = "d3b3a150-dc13-445a-ab8a-9b97763e1b09";
    private static final String RQ_NEARBY_QUN = "RQ_NEARBY_QUN";
    private IQun qunBiz = new QunBiz();
    private IGlobalParams globalParams = new GlobalParamsBiz();
    private IGIS gisBiz = new GISBiz();
    /**
     * Null until the "RQ_GIS" reply; index 0 and 1 are passed as the first two coordinate
     * arguments of every list request.
     */
    private double[] latLng;
    /**
     * Last page requested; the reply handler reads it, and a failed load-more lowers it again.
     */
    private int page_no = 1;
    private int page_size = 10;
    /**
     * Null until the cards reply arrives; the click handler depends on it, which holds because
     * filter entries are only created from that reply.
     */
    private List<LookCardEntity.CardInfo> cardListEntity;
    SwipyRefreshLayout swipyRefreshLayout;
    //  是否显示不限按钮，默认是true，显示
    private boolean isShowSelectAll = true;
    //    球种id，默认显示不限，值为-1
    private int select_ball = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_qun);
        // Registered before any request is sent so no reply is missed; onDestroy unregisters it.
        EventBus.getInstance().getNetworkBus().register(this);
        ButterKnife.bind(this);
        context = this;
        // init inflates with context, so context must be set first.
        init();
        swipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefresh);
        // The "RQ_GIS" response fills latLng and loads the first page. Until it arrives, the
        // refresh and filter handlers send no request.
        gisBiz.getLatLng();
        globalParams.getCardInfos(RQ_NEARBY_QUN_BALLS);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Without a location there is nothing to request yet.
                if (latLng == null) {
                    swipyRefreshLayout.setRefreshing(false);
                    return;
                }
                // -1 selects the overload without a ball id; any other value sends the chosen id.
                if (select_ball == -1) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        page_no = 1;
                        qunBiz.getNearbyQunList(RQ_NEARBY_QUN, latLng[0], latLng[1], page_no, page_size);
                    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                        // Pre-increment asks for the next page, e.g. page_no 2 becomes 3 before
                        // the call; a failure reply brings it back to 2.
                        qunBiz.getNearbyQunList(RQ_NEARBY_QUN, latLng[0], latLng[1], ++page_no, page_size);
                    }
                } else {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        page_no = 1;
                        qunBiz.getNearbyQunList(RQ_NEARBY_QUN, latLng[0], latLng[1], select_ball, page_no, page_size);
                    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                        qunBiz.getNearbyQunList(RQ_NEARBY_QUN, latLng[0], latLng[1], select_ball, ++page_no, page_size);
                    }
                }
            }
        });
    }

    /**
     * 生成view的ID
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Hands out IDs from a shared counter without locking. Each call returns the current value and
     * advances the counter; at 0x00ffffff it returns that value and stores 1, so 0 is never
     * returned.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00ffffff) newValue = 1; // Roll over to 1, not 0.
            // If another thread changed the counter between the get and this swap, the loop
            // retries with the fresh value.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        view = View.inflate(context, R.layout.pop_nearby_qun, null);
        ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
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

    /***
     * 弹出球种筛选窗口
     */
    @OnClick(R.id.iv_pop_select)
    public void iv_pop_select(View v) {
        final int width = rl_nearby_heand.getWidth();
        // Both listeners are set again on every open, replacing the previous ones on the same
        // views.
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latLng == null) {
                    popupWindow.dismiss();
                    return;
                }
                // Rows are cleared before the request so stale results vanish, and page_no 1 makes
                // the reply take the replace branch.
                if (nearbyGroupEntitys != null) {
                    nearbyGroupEntitys.clear();
                    adapter.notifyDataSetChanged();
                }
                page_no = 1;
                if (select_ball == -1) {
                    qunBiz.getNearbyQunList(RQ_NEARBY_QUN, latLng[0], latLng[1], page_no, page_size);
                } else {
                    qunBiz.getNearbyQunList(RQ_NEARBY_QUN, latLng[0], latLng[1], select_ball, page_no, page_size);
                }
                popupWindow.dismiss();
            }
        });
        // Width is read on the first open only; later opens reuse the popup at that width.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setFocusable(true);
        // With a background set and outside touches enabled, tapping outside the focusable popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(rl_nearby_heand, 0, 0);
    }


    @OnClick(R.id.title_iv_back)
    public void title_iv_back(View v) {
        finish();
    }

    @Subscribe
    public void netWorkCallBackEvent(NetworkEvent event) {
        // The refresh spinner stops for every reply, success or failure, and for every request
        // tag.
        swipyRefreshLayout.setRefreshing(false);
        if (event.isSuccess()) {
            switch (event.getStrRequest()) {
                case "RQ_GIS":
                    latLng = (double[]) event.getData();
                    // page_no is still 1 on the first location reply, because the refresh and
                    // confirm handlers send nothing while latLng is null.
                    qunBiz.getNearbyQunList(RQ_NEARBY_QUN, latLng[0], latLng[1], page_no, page_size);
                    break;
                case RQ_NEARBY_QUN:
                    NearbyGroupEntity entity = (NearbyGroupEntity) event.getData();
                    // The page number at reply time decides: 1 builds a fresh adapter around the
                    // returned list, and any higher page appends to the existing list.
                    if (page_no == 1) {
                        nearbyGroupEntitys = new ArrayList<>();
                        nearbyGroupEntitys = entity.getGroup_list();
                        adapter = new NearbyQunListAdapter(nearbyGroupEntitys, context);
                        lv_qun.setAdapter(adapter);
                    } else {
                        List<NearbyGroupEntity.QunsEntity> list = entity.getGroup_list();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            // Appends into the list the adapter already holds, so
                            // notifyDataSetChanged is enough to show the new rows.
                            nearbyGroupEntitys.add(list.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case RQ_NEARBY_QUN_BALLS:
//                    放在列表中
                    LookCardEntity lookCardEntity = (LookCardEntity) event.getData();
                    cardListEntity = lookCardEntity.getList();
                    int size = cardListEntity.size();

                    for (int i = 0; i < size; i++) {
                        // The "不限" entry goes in before the first card, so ll_select ends up with
                        // size + 1 children; an empty card list adds no entries at all, "不限"
                        // included.
                        if (i == 0) {
                            ll_select.addView(this.getTextView("不限", i));
                        }
                        ll_select.addView(this.getTextView(cardListEntity.get(i), i));
                    }
                    break;
            }
        } else {
            // A failed load-more gives its page back, so the next pull-up asks for it again.
            if (RQ_NEARBY_QUN.equals(event.getStrRequest()) && page_no > 1) {
                page_no--;
            }
            Toast.makeText(context, event.getStrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    /***
     * 用于动态生成按钮对象
     *
     * @param cardInfo
     * @param index
     * @return
     */
    private View getTextView(LookCardEntity.CardInfo cardInfo, int index) {
        // Builds one selectable filter entry for a card: its text is the card value, it has a
        // fresh generated ID, and clicks go to this activity's onClick.
        TextView tv = new TextView(context);
        tv.setText(cardInfo.getCardValue());
        tv.setTextSize(12);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int tempId = generateViewId();
        tv.setId(tempId);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setLayoutParams(lp);
        tv.setPadding(30, 5, 20, 5);
        tv.setOnClickListener(this);
        return tv;
    }


    @Override
    public void onClick(View view) {
        // Entries are matched by their text, since they carry no card id.
        String s = ((TextView) view).getText().toString();
        int size = cardListEntity.size();
        // The highlight moves before the selection is stored.
        changeColor(view);
        if (s.equals("不限")) {
            select_ball = -1;
        } else {
            // No break, so if several cards share the text, the last one wins; no match leaves
            // select_ball unchanged. Selecting only stores the id, and the request is sent from
            // the popup's confirm button.
            for (int i = 0; i < size; i++) {
                if (s.equals(cardListEntity.get(i).getCardValue())) {
                    select_ball = cardListEntity.get(i).getCardId();
                }
            }
        }
    }


    private void changeColor(View view) {
        // Every child of ll_select is cast to TextView. The clicked one gets the highlight colour
        // and the rest go back to black.
        int childCount = ll_select.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView temp = (TextView) ll_select.getChildAt(i);
            if (view == temp) {
                ((TextView) view).setTextColor(Color.parseColor("#8ac33e"));
            } else {
                temp.setTextColor(Color.parseColor("#000000"));
            }

        }
    }

    /***
     * 用于动态生成按钮对象
     *
     * @param str
     * @param index
     * @return
     */
    private View getTextView(String str, int index) {
        // Builds the "不限" entry. It matches the card version except for narrower padding.
        TextView tv = new TextView(context);
        tv.setText(str);
        tv.setTextSize(12);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int tempId = generateViewId();
        tv.setId(tempId);
        tv.setLayoutParams(lp);
        tv.setPadding(20, 5, 10, 5);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setOnClickListener(this);
        return tv;
    }
}
