/*
 * Lets the user pick a city and then one of its regions, and returns the choice to the caller.
 * onCreate asks GlobalParamsBiz for the city list, and the bus callback turns each city into a
 * tappable row. A tap stores the city id in iCityId and requests that city's regions. The region
 * reply fills the grid through RegionSelectAdapter, and a grid tap sets RESULT_OK with the region
 * id, city id and combined name, then finishes. mapCityName, filled from the city reply, supplies
 * the city half of the returned name.
 */
package com.mimetia.shangyuansport.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.adapters.RegionSelectAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.entities.CityEntity;
import com.mimetia.shangyuansport.entities.RegionEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class RegionSelectActivity extends BaseActivity {
    /**
     * Base tag for region requests; each request appends the city id to it.
     */
    private final String REQUEST_LIST_CITY = "a897a684-e134-4b72-ad88-e72270d8ef4d";
    private final String REQUEST_LIST_REGION = "3cedb9c6-2e89-47b0-8ca8-76da30bf4b6e";

    @Bind(R.id.region_select_rl)
    LinearLayout region_select_rl;
    @Bind(R.id.region_select_gv)
    GridView gv_region;
    RegionSelectAdapter regionAdapter;
    Context context;
    IGlobalParams globalParamsBiz = new GlobalParamsBiz();
    /**
     * -1 until a city row is tapped; it decides which region reply is accepted.
     */
    private int iCityId = -1;
    private HashMap<Integer,String> mapCityName = new HashMap<Integer, String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        ButterKnife.bind(this);
        EventBus.getInstance().getNetworkBus().register(this);

        context = this;
        globalParamsBiz.getListCitys(REQUEST_LIST_CITY);

        gv_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentResult = new Intent();
                // position indexes the adapter's current region arrays, which belong to the last
                // accepted city.
                intentResult.putExtra("at_city_id", regionAdapter.getCityIndex(position));
                intentResult.putExtra("city_id", iCityId);
                // The label joins the city and region names with nothing between them, e.g. city
                // "A" and region "B" give "AB".
                intentResult.putExtra("city_name", mapCityName.get(iCityId) + regionAdapter.getCityName(position));
                setResult(Activity.RESULT_OK, intentResult);
                finish();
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
        EventBus.getInstance().getNetworkBus().unregister(this);
    }

    @Subscribe
    public void networkEvent(NetworkEvent ne) {
        // Success is checked inside each case. A failed reply for either tag is dropped without
        // any message.
        // A region reply counts only when its tag names the currently selected city.
        switch (ne.getStrRequest().equals(REQUEST_LIST_REGION + iCityId) ? REQUEST_LIST_REGION : ne.getStrRequest()) {
            case REQUEST_LIST_CITY:
                if (ne.isSuccess()) {
                    CityEntity entity = (CityEntity)ne.getData();
                    for (CityEntity.ListCityEntity cityNet : entity.getListCity()) {

                        mapCityName.put(cityNet.getCityId(), cityNet.getCityName());
                        RelativeLayout rl_city = (RelativeLayout)View.inflate(context, R.layout.item_city, null);
                        // Each row fills the width and is 160 pixels tall.
                        rl_city.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
                        TextView tv_city = (TextView)rl_city.findViewById(R.id.region_select_tv_city);
                        tv_city.setText(cityNet.getCityName());
                        // The tag holds the city id as an Integer, which the click handler
                        // unboxes.
                        rl_city.setTag(cityNet.getCityId());

                        rl_city.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iCityId = (int)v.getTag();
                                if (iCityId != -1) {
                                    globalParamsBiz.getRegionByCityId(REQUEST_LIST_REGION + iCityId, null, String.valueOf(iCityId));
                                }
                            }
                        });
                        region_select_rl.addView(rl_city);
                    }
                    // select the first city by default
                    if (region_select_rl.getChildCount() > 0) {
                        // Clicking the first row runs its listener, so regions for the first city
                        // in the reply are requested without a tap.
                        region_select_rl.getChildAt(0).callOnClick();
                    }
                }
                break;
            case REQUEST_LIST_REGION:
                if (ne.isSuccess()) {
                    RegionEntity regionEntity = (RegionEntity)ne.getData();
                    /***
                     * 需要显示的区域名
                     */
                    String[] regions = new String[regionEntity.getCityList().size()];
                    for (int i = 0; i < regions.length; i++) {
                        regions[i] = regionEntity.getCityList().get(i).getSubCityName();
                    }
                    /***
                     * 每个区域所对应的id
                     */
                    int[] indexs = new int[regionEntity.getCityList().size()];
                    // The two arrays are parallel: entry i of each comes from the same city list
                    // item, so the adapter can map a grid position to both a name and an id.
                    for (int i = 0; i < regions.length; i++) {
                        indexs[i] = regionEntity.getCityList().get(i).getSubCityId();
                    }
                    // A new adapter replaces the grid contents on every accepted region reply.
                    regionAdapter = new RegionSelectAdapter(regions, indexs, context);
                    gv_region.setAdapter(regionAdapter);
                }
                break;
        }
    }
}
