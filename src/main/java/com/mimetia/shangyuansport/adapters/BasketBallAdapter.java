/*
 * Fills a list with one TiNengTiao view per basketball entry. getView inflates item_basketball
 * only for a new row and keeps the TiNengTiao in a ViewHolder tag. It passes the entry's
 * project_id and project_value to that view, then sets its color from a fixed table keyed by the
 * exact project_id text.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.UserInfoYueEntity;
import com.mimetia.shangyuansport.views.TiNengTiao;

import java.util.List;

public class BasketBallAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Row order and count come straight from this list.
     */
    private final List<UserInfoYueEntity.KillEntity.BasketballEntity> basketball;

    public BasketBallAdapter(Context context, List<UserInfoYueEntity.KillEntity.BasketballEntity> basketball) {
        this.context = context;
        this.basketball = basketball;
    }

    @Override
    public int getCount() {
        return basketball.size();
    }

    @Override
    public UserInfoYueEntity.KillEntity.BasketballEntity getItem(int position) {
        return basketball.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not an id taken from the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated; recycled rows reuse the holder saved in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_basketball, null);
            holder = new ViewHolder();

            holder.tinengtiao = (TiNengTiao) convertView.findViewById(R.id.tinengtiao);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfoYueEntity.KillEntity.BasketballEntity entity = getItem(position);

        // Both values go to the view as they are; no formatting happens here.
        holder.tinengtiao.setSprotName(entity.getProject_id());
        holder.tinengtiao.setSprotNum(entity.getProject_value());

        // A null project_id throws NullPointerException here. A project_id that is not listed
        // skips setSprotColor, so a recycled row keeps the color it was last given.
        if (entity.getProject_id().equals("跑动")) {
            // Color.parseColor turns a #RRGGBB string into an opaque ARGB int; for example,
            // #59c4c5 becomes 0xFF59C4C5.
            holder.tinengtiao.setSprotColor(Color.parseColor("#59c4c5"));
        } else if (entity.getProject_id().equals("弹跳")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#fdb044"));
        } else if (entity.getProject_id().equals("身体对抗")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#f5654b"));
        } else if (entity.getProject_id().equals("传球")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#ee4d7f"));
        } else if (entity.getProject_id().equals("运球")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#7570f6"));
        } else if (entity.getProject_id().equals("篮板")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#8ac33e"));
        } else if (entity.getProject_id().equals("盖帽")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#ffcd48"));
        } else if (entity.getProject_id().equals("抢断")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#ff593b"));
        } else if (entity.getProject_id().equals("中投")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#ff85ab"));
        } else if (entity.getProject_id().equals("3分球")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#004db5"));
        } else if (entity.getProject_id().equals("灌篮")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#0e8121"));
        } else if (entity.getProject_id().equals("近投")) {
            holder.tinengtiao.setSprotColor(Color.parseColor("#e854fe"));
        }

        return convertView;
    }

    /**
     * Holds only the TiNengTiao, the single view this adapter updates.
     */
    static class ViewHolder {
        TiNengTiao tinengtiao;
    }
}
