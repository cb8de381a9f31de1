/*
 * Shows one location as text and coordinates, and can hand it to a map app. onCreate reads the
 * coordinates that were passed in. When asked to, or when no latitude came in, it starts a
 * position fix and an address lookup. Their replies come to networkEvent under "RQ_GIS" and
 * RQ_BDMAP_ADDRESS and overwrite lat, lng and the address field. The display, the geo intent and
 * the picked result all read the same lat and lng fields, so the last position reply decides all
 * three. In pick mode the confirm button packs the typed address and the current lat and lng into
 * the result.
 */
package com.mimetia.shangyuansport.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norbenix.utils.EventBus;
import com.norbenix.utils.StringUtil;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.entities.BDMapReturnInfoEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

/**
 * 位置: 显示一个地点(文字和经纬度, 可交给系统地图查看)。
 * "lat"/"lng" 为传入的地点; "isShowMy" 为true或没有传入地点时按本机定位显示。
 * "isShowLineralayout" 为true时可以修改地址并确定, 结果以 "obj"(BDMapReturnInfoEntity) 返回, RESULT_OK。
 */
public class BDMapActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag of the address lookup, matched in networkEvent.
     */
    private static final String RQ_BDMAP_ADDRESS = "RQ_BDMAP_ADDRESS";
    private IGIS gisBiz = new GISBiz();
    private EditText et_address;
    private TextView tv_latlng;
    /**
     * Kept as strings so they can be shown and put into the geo URI unchanged. They stay null
     * until passed in or located.
     */
    private String lat;
    private String lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_map);
        EventBus.getInstance().getNetworkBus().register(this);
        et_address = (EditText) findViewById(R.id.bdmap_et_address);
        tv_latlng = (TextView) findViewById(R.id.bdmap_tv_latlng);
        View tv_ok = findViewById(R.id.bdmap_tv_ok);
        tv_ok.setOnClickListener(this);
        findViewById(R.id.bdmap_bn_map).setOnClickListener(this);
        Intent intent = getIntent();
        // Off by default, so without the extra the address can be read but not edited or
        // confirmed.
        boolean isPick = intent.getBooleanExtra("isShowLineralayout", false);
        tv_ok.setVisibility(isPick ? View.VISIBLE : View.GONE);
        et_address.setEnabled(isPick);
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        // Shows the passed coordinates at once. Nothing is shown when either one is missing.
        showLatLng();
        // Only lat is checked, so a missing lat alone is enough to start locating.
        if (intent.getBooleanExtra("isShowMy", false) || StringUtil.isStringEmpty(lat)) {
            // Both requests start together and each reply updates its own view, so the order in
            // which they arrive does not matter.
            gisBiz.getLatLng();
            gisBiz.getAddressParticular(RQ_BDMAP_ADDRESS);
        }
    }

    private void showLatLng() {
        // Both parts must be present, so a half-known position leaves the earlier text in place.
        if (!StringUtil.isStringEmpty(lat) && !StringUtil.isStringEmpty(lng)) {
            tv_latlng.setText("纬度 " + lat + ", 经度 " + lng);
        }
    }

    @Subscribe
    public void networkEvent(NetworkEvent event) {
        switch (event.getStrRequest()) {
            case "RQ_GIS":
                if (event.isSuccess()) {
                    // Index 0 is longitude and index 1 is latitude.
                    double[] pos = (double[]) event.getData();
                    lng = String.valueOf(pos[0]);
                    lat = String.valueOf(pos[1]);
                    showLatLng();
                }
                break;
            case RQ_BDMAP_ADDRESS:
                if (event.isSuccess()) {
                    // Filled in even when editing is off; the disabled field still shows the text.
                    et_address.setText(event.getData().toString());
                } else {
                    // On failure the server message becomes the hint, so the empty field tells the
                    // user why no address is shown.
                    et_address.setHint(event.getStrMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bdmap_tv_ok:
                // Trimmed, so an address of spaces alone counts as empty.
                String address = et_address.getText().toString().trim();
                if (address.length() == 0) {
                    DialogUtil.showToast("请输入地址", this);
                    return;
                }
                BDMapReturnInfoEntity entity = new BDMapReturnInfoEntity();
                entity.setTitle(address);
                // The one typed address serves as both title and address.
                entity.setAddress(address);
                // If nothing was passed in or located yet, lat and lng can still be null here;
                // they go into the result as they are.
                entity.setLat(lat);
                entity.setLng(lng);
                setResult(RESULT_OK, new Intent().putExtra("obj", entity));
                finish();
                break;
            case R.id.bdmap_bn_map:
                // Until a latitude is known there is no point to show, so the user is told that
                // locating is still going on.
                if (StringUtil.isStringEmpty(lat)) {
                    DialogUtil.showToast("正在定位", this);
                    return;
                }
                try {
                    // Uses the point both as the location and as the query. For example, lat 31.2
                    // and lng 121.4 give "geo:31.2,121.4?q=31.2,121.4", so map apps that honour
                    // the query mark the point.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng)));
                } catch (ActivityNotFoundException e) {
                    DialogUtil.showToast("没有可用的地图", this);
                }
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
