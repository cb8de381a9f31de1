/*
 * Lists entries that arrive already grouped by sort letter and shows a letter header only on the
 * first row of each group. The header check compares each entry with the one before it, so the
 * order of the list decides where headers appear.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.SortEntity;

import java.util.List;

/**
 * 按首字母排好序的列表: 每组的第一行上方显示该组的字母
 */
public class SortAdapter extends BaseAdapter {
    Context context;
    List<SortEntity> list;

    public SortAdapter(Context context, List<SortEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SortEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_sort, null);
        }
        TextView tv_letter = (TextView) v.findViewById(R.id.item_sort_tv_letter);
        TextView tv_name = (TextView) v.findViewById(R.id.item_sort_tv_name);
        SortEntity entity = getItem(position);
        String letter = entity.getSortLetters();
        // A header shows on the first row, or when the letter differs from the row above. Example:
        // the letters A, A, B show A on row 0, nothing on row 1, and B on row 2.
        if (position == 0 || !letter.equals(getItem(position - 1).getSortLetters())) {
            tv_letter.setVisibility(View.VISIBLE);
            tv_letter.setText(letter);
        } else {
            // Hidden explicitly because a recycled row may still be showing a header.
            tv_letter.setVisibility(View.GONE);
        }
        tv_name.setText(entity.getName());
        return v;
    }
}
