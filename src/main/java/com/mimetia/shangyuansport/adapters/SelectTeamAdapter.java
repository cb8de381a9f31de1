/*
 * Binds a list of groups to rows showing the group image, its title and a "群号：" line with its id,
 * plus a select icon that marks one row as chosen. Two bitmaps are decoded once in the constructor
 * and shared by every row's icon. Each bind stores the row's icon in states under its position and
 * sets the icon's view id to that position. A tap on an icon reads that id back, stores it in
 * selectPosition and repaints the icons held in states. Callers read the choice through
 * getSelectPosition.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.GroupEnity;

import java.util.HashMap;
import java.util.List;

public class SelectTeamAdapter extends BaseAdapter {
    /**
     * Position of the chosen row, 0 until an icon is tapped; being public, other code can also set
     * it, and each row shows the current value the next time getView binds it.
     */
    public int selectPosition = 0;
    private final List<GroupEnity.MyGroupList> group_list;

    private final Bitmap weixuanzhong;
    private final Bitmap xuanzhong;

    /**
     * Maps a position to the icon ImageView last bound for it; binding the same position again
     * overwrites the entry, and entries are never removed.
     */
    HashMap<Integer, ImageView> states = new HashMap<>();

    private final Context context;

    public SelectTeamAdapter(Context context, List<GroupEnity.MyGroupList> group_list) {
        this.context = context;
        this.group_list = group_list;
        // Decoding here, once per adapter, means every row draws from the same two Bitmap objects
        // instead of decoding on each bind.
        weixuanzhong = BitmapFactory.decodeResource(context.getResources(), R.mipmap.weixuanzhong);
        xuanzhong = BitmapFactory.decodeResource(context.getResources(), R.mipmap.xuanzhong);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getCount() {
        return group_list.size();
    }

    @Override
    public GroupEnity.MyGroupList getItem(int position) {
        return group_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // the tag is replaced by the item below, so a recycled view may not carry a holder
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_select_team, null);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GroupEnity.MyGroupList groupInfo = getItem(position);

        holder.tv_name.setText(groupInfo.getTitle());
        ImageLoader.getInstance().displayImage(groupInfo.getHead_img(), holder.iv_photo);
        holder.tv_des.setText("群号：" + groupInfo.getId());

        // The view id carries the row's position into the click listener below, which reads it
        // back with getId.
        holder.iv_select.setId(position);
        // When a row is bound, the row at selectPosition is drawn selected and all others
        // unselected.
        if (position == selectPosition) {
            holder.iv_select.setImageBitmap(xuanzhong);
        } else {
            holder.iv_select.setImageBitmap(weixuanzhong);
        }
        states.put(position, holder.iv_select);

        final ViewHolder clickHolder = holder;
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = clickHolder.iv_select.getId();
                // Walks keys 0 to states.size() - 1 and repaints without notifyDataSetChanged:
                // with rows 0 to 4 bound and a tap on row 2's icon, selectPosition becomes 2, icon
                // 2 gets xuanzhong and icons 0, 1, 3 and 4 get weixuanzhong.
                for (int i = 0; i < states.size(); i++) {
                    ImageView image = states.get(i);
                    selectPosition = id;
                    if (id == i) {
                        image.setImageBitmap(xuanzhong);
                    } else {
                        image.setImageBitmap(weixuanzhong);
                    }
                }
            }
        });
        convertView.setTag(groupInfo);
        return convertView;
    }
    class ViewHolder {
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_des;
        ImageView iv_select;
    }
}
