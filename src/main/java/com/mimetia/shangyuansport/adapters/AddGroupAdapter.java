/*
 * A BaseAdapter over a list of GroupEnity.GroupList that reuses row views through a ViewHolder
 * kept in each view's tag. Each bound row loads the group's head image with
 * ImageLoaderUtils.options and sets its title.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.GroupEnity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.views.CiraleImageView;

import java.util.List;

/**
 * 加入的群: one row per group, showing its head image and its title.
 */
public class AddGroupAdapter extends BaseAdapter {
    /**
     * Rows are read straight from this list, so a change to it shows only after
     * notifyDataSetChanged.
     */
    List<GroupEnity.GroupList> groupLists;
    Context context;

    public AddGroupAdapter(List<GroupEnity.GroupList> groupLists, Context context) {
        this.groupLists = groupLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return groupLists.size();
    }

    @Override
    public GroupEnity.GroupList getItem(int position) {
        return groupLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh;
        // A fresh row is inflated and its views are looked up once; a recycled row gets them back
        // from its tag.
        if (v == null) {
            vh = new ViewHolder();
            // It is inflated with a null parent, so the layout params of the layout's root are not
            // applied.
            v = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            vh.iv_head = (CiraleImageView) v.findViewById(R.id.group_head);
            vh.tv_group_name = (TextView) v.findViewById(R.id.group_name);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        GroupEnity.GroupList group = getItem(position);
        // This runs on every bind, new or recycled, so a reused row shows this group's image and
        // title rather than those of the group it showed before.
        ImageLoader.getInstance().displayImage(group.getHead_img(), vh.iv_head, ImageLoaderUtils.options);
        vh.tv_group_name.setText(group.getTitle());
        return v;
    }

    class ViewHolder {
        CiraleImageView iv_head;
        TextView tv_group_name;
    }
}
