/*
 * Shows one advertisement's title, text and up to six images. onCreate registers on the network
 * bus, reads adve_id from the intent and asks AdveBiz for the advert under the REQUESGGTDETAIL
 * key. The reply arrives as a NetworkEvent in networkEvent, which stores it and fills the views
 * through initView. The grid's column count and spacing depend on how many image URLs are
 * non-empty, and the screen unregisters from the bus in onDestroy.
 */
package com.mimetia.shangyuansport.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.GridViewAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IAdve;
import com.mimetia.shangyuansport.bizs.AdveBiz;
import com.mimetia.shangyuansport.entities.AdveMessageEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ADParticularsActivity extends BaseActivity {
    private Context context;
    private IAdve avde = new AdveBiz();
    private int adve_id;
    /**
     * Tags this screen's request, so networkEvent can pick out its own reply among all events
     * posted on the shared bus.
     */
    private static final String REQUESGGTDETAIL = "08eb95b6-ce40-4be2-ae86-195668c91ef0";
    AdveMessageEntity entity;
    @Bind(R.id.gg_tv_title)
    TextView tv_title;
    @Bind(R.id.gg_tv_detail)
    TextView tv_content;
    DisplayMetrics displayMetrics;
    @Bind(R.id.item_jianghu_gv)
    GridView item_jianghu_gv;
    GridViewAdapter gvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_particulars);
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);
        context = this;
        // getExtras() is null when the intent carries no extras, so the launching screen must put
        // "adve_id".
        adve_id = getIntent().getExtras().getInt("adve_id");
        avde.getAdveMessage(REQUESGGTDETAIL, adve_id);
        // These metrics are used by initView for dp-to-pixel conversion and are passed to every
        // GridViewAdapter.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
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

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case REQUESGGTDETAIL:
                // Replies whose data is not an AdveMessageEntity are ignored, and the views stay
                // empty.
                if (!(event.getData() instanceof AdveMessageEntity))
                    break;
                entity = (AdveMessageEntity) event.getData();
                initView();
                break;
        }
    }

    /**
     * 设置内容
     */
    private void initView() {
        tv_title.setText(entity.getAdvert().getTitle());
        tv_content.setText(entity.getAdvert().getContent());
        // Only non-empty image fields are collected, in the order a to f, so the list holds 0 to 6
        // URLs.
        List<String> imgUrl = new ArrayList<String>();
        if (!StringUtil.isStringEmpty(entity.getAdvert().getImagea()))
            imgUrl.add(entity.getAdvert().getImagea());
        if (!StringUtil.isStringEmpty(entity.getAdvert().getImageb()))
            imgUrl.add(entity.getAdvert().getImageb());
        if (!StringUtil.isStringEmpty(entity.getAdvert().getImagec()))
            imgUrl.add(entity.getAdvert().getImagec());
        if (!StringUtil.isStringEmpty(entity.getAdvert().getImaged()))
            imgUrl.add(entity.getAdvert().getImaged());
        if (!StringUtil.isStringEmpty(entity.getAdvert().getImagee()))
            imgUrl.add(entity.getAdvert().getImagee());
        if (!StringUtil.isStringEmpty(entity.getAdvert().getImagef()))
            imgUrl.add(entity.getAdvert().getImagef());
        int imgUrlSize = imgUrl.size();

        // For example, 4 URLs give 3 columns with 8dp spacing both ways, 2 give 2 columns 29dp
        // apart, 1 gives a single column, and 0 hides the grid.
        if (imgUrl.size() != 0) {
            if (imgUrlSize == 1) {

                item_jianghu_gv.setNumColumns(1);

                gvAdapter = new GridViewAdapter(imgUrl, context, displayMetrics);
                item_jianghu_gv.setAdapter(gvAdapter);

            } else if (imgUrlSize == 2) {
                item_jianghu_gv.setNumColumns(2);
                item_jianghu_gv.setVisibility(View.VISIBLE);
                // Converts 29dp to pixels using the screen density; at density 2.0 this is 58px.
                int horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, displayMetrics);
                item_jianghu_gv.setHorizontalSpacing(horizontalSpacing);

                gvAdapter = new GridViewAdapter(imgUrl, context, displayMetrics);
                item_jianghu_gv.setAdapter(gvAdapter);
            } else if (imgUrlSize >= 3) {
                item_jianghu_gv.setNumColumns(3);
                item_jianghu_gv.setVisibility(View.VISIBLE);
                // 8dp becomes 16px at density 2.0, and the same value is used for both row and
                // column gaps.
                int vhSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
                item_jianghu_gv.setVerticalSpacing(vhSpacing);
                item_jianghu_gv.setHorizontalSpacing(vhSpacing);

                gvAdapter = new GridViewAdapter(imgUrl, context, displayMetrics);
                item_jianghu_gv.setAdapter(gvAdapter);
            }
        } else
            item_jianghu_gv.setVisibility(View.GONE);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering replies to a destroyed activity.
        EventBus.getInstance().getNetworkBus().unregister(this);
    }
}
