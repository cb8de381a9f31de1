/*
 * Shows a list of label strings and removes a label from that same list when it is tapped. The
 * adapter edits the caller's list in place, so the caller sees each removal.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;

import java.util.List;

/**
 * 我的标签: 显示已选的标签, 点击一个标签把它从列表中去掉
 */
public class MyLabelAdapter extends BaseAdapter {
    Context context;
    List<String> labels;

    public MyLabelAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    /**
     * Shows the given list, which callers pass as the same list they keep adding to.
     */
    public void addData(List<String> labels) {
        // Keeps the given reference, which is how removals made here reach the caller's list.
        this.labels = labels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public String getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_label, null);
        }
        TextView tv = (TextView) v.findViewById(R.id.item_tv_main);
        tv.setText(getItem(position));
        tv.setBackgroundResource(R.mipmap.ico_qun_biaoqian_bg1);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the position captured at bind time; notifyDataSetChanged then binds
                // every row again, so each listener gets its new position. Example: tapping index
                // 1 of [a, b, c] leaves [a, c].
                labels.remove(position);
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
