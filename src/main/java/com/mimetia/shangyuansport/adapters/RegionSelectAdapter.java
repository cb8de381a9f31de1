/*
 * Shows region names from two parallel arrays, with names in regions and ids in indexs, and maps a
 * position back to either one. Each row is a centred TextView built in code, so no layout file is
 * used.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 区域选择: regions[i] 为区域名, indexs[i] 为其id
 */
public class RegionSelectAdapter extends BaseAdapter {
    String[] regions;
    int[] indexs;
    Context context;

    public RegionSelectAdapter(String[] regions, int[] indexs, Context context) {
        this.regions = regions;
        this.indexs = indexs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return regions.length;
    }

    @Override
    public String getItem(int position) {
        return regions[position];
    }

    @Override
    public long getItemId(int position) {
        // The item id is the region id rather than the position, so item-click callbacks receive
        // the id directly.
        return indexs[position];
    }

    public int getCityIndex(int position) {
        return indexs[position];
    }

    public String getCityName(int position) {
        return regions[position];
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        TextView tv = (TextView) v;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // The row height is a fixed 100 pixels and is not scaled by screen density.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        }
        tv.setText(regions[position]);
        return tv;
    }
}
