/*
 * Lists groups as rows, each with an image loaded through Universal Image Loader and a title. The
 * list given to the constructor or to initData is kept by reference. addData appends into that
 * same list and initData swaps in a new one; both call notifyDataSetChanged so the list view
 * redraws.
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

public class MyGroupAdapter extends BaseAdapter {
    List<GroupEnity.MyGroupList> myGroupLists;
    Context context;

    public MyGroupAdapter(List<GroupEnity.MyGroupList> myGroupLists, Context context) {
        this.myGroupLists = myGroupLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is the list's size, so an empty list gives zero rows.
        return myGroupLists.size() > 0 ? myGroupLists.size() : 0;
    }

    @Override
    public GroupEnity.MyGroupList getItem(int position) {
        return myGroupLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh = null;
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            vh.tv_head = (CiraleImageView) v.findViewById(R.id.group_head);
            vh.tv_group_name = (TextView) v.findViewById(R.id.group_name);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        GroupEnity.MyGroupList myGroupList = getItem(position);
        // The image is fetched asynchronously with the shared options from ImageLoaderUtils; the
        // loader ties the request to this ImageView, so a recycled row ends up showing the current
        // item's image.
        ImageLoader.getInstance().displayImage(myGroupList.getHead_img(), vh.tv_head, ImageLoaderUtils.options);
        vh.tv_group_name.setText(myGroupList.getTitle());
        return v;
    }

    /**
     * Appends to the list currently held, which is the caller's own list from the constructor or
     * initData, so the caller's list is modified too.
     */
    public void addData(List<GroupEnity.MyGroupList> myGroupLists) {
        this.myGroupLists.addAll(myGroupLists);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the held list reference without copying it; later addData calls append into this
     * new list.
     */
    public void initData(List<GroupEnity.MyGroupList> myGroupLists) {
        this.myGroupLists = myGroupLists;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        CiraleImageView tv_head;
        TextView tv_group_name;
    }
}
