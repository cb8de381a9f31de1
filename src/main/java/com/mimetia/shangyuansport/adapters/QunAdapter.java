/*
 * Adapter for a user's groups, where each row shows the group's head image, loaded through the
 * shared image loader with the common options, and its title. A view holder kept in the view tag
 * means each row view is inflated and looked up only once and then recycled.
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
import com.mimetia.shangyuansport.entities.UserInfoEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.views.CiraleImageView;

import java.util.List;

/**
 * 用户资料中的群: one row per group, showing its head image and its title.
 */
public class QunAdapter extends BaseAdapter {
    List<UserInfoEntity.QunlistEntity> qunlist;
    Context context;

    public QunAdapter(Context context, List<UserInfoEntity.QunlistEntity> qunlist) {
        this.context = context;
        this.qunlist = qunlist;
    }

    @Override
    public int getCount() {
        return qunlist.size();
    }

    @Override
    public UserInfoEntity.QunlistEntity getItem(int position) {
        return qunlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh;
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            vh.iv_head = (CiraleImageView) v.findViewById(R.id.group_head);
            vh.tv_group_name = (TextView) v.findViewById(R.id.group_name);
            // The holder is stored in the tag so that a recycled view reuses its looked-up child
            // views.
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        UserInfoEntity.QunlistEntity group = getItem(position);
        // The image and the title are both set on every call because the row view may have shown
        // another group before.
        ImageLoader.getInstance().displayImage(group.getHead_img(), vh.iv_head, ImageLoaderUtils.options);
        vh.tv_group_name.setText(group.getTitle());
        return v;
    }

    /**
     * Holds the two child views of one row; there is one instance per inflated view.
     */
    class ViewHolder {
        CiraleImageView iv_head;
        TextView tv_group_name;
    }
}
