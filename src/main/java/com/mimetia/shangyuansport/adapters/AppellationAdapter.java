/*
 * Shows one appellation badge image per list entry, picking the image from the entry's name.
 * getView inflates the item_badge layout only when no recycled row is given and keeps its
 * ImageView in a ViewHolder stored as the row's tag. It then clears that image and calls
 * setCwBadge, which sets a drawable only when the name matches one of its listed titles.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.BadgeListEntity;

import java.util.List;

public class AppellationAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getCount and getItem read this list directly; the adapter keeps the reference it was given
     * and makes no copy here.
     */
    private final List<BadgeListEntity.BadgeEntity.AppellationEntity> appellation;

    public AppellationAdapter(Context context, List<BadgeListEntity.BadgeEntity.AppellationEntity> appellation) {
        this.context = context;
        this.appellation = appellation;
    }

    @Override
    public int getCount() {
        return appellation.size();
    }

    @Override
    public BadgeListEntity.BadgeEntity.AppellationEntity getItem(int position) {
        return appellation.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying an
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row; otherwise the holder saved in the tag is reused and
        // findViewById is skipped.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_badge, null);
            holder = new ViewHolder();

            holder.item_badge_iv = (ImageView) convertView.findViewById(R.id.item_badge_iv);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BadgeListEntity.BadgeEntity.AppellationEntity entity = getItem(position);
        int itype = entity.getItype();
        // A null name would throw NullPointerException here, before any image is set.
        String name = entity.getName().toString();

        // Example: a recycled row last showing 江湖好手 and now bound to an unlisted name ends up
        // blank, not showing the old badge.
        holder.item_badge_iv.setImageDrawable(null);
        setCwBadge(name, itype, (holder.item_badge_iv));

        return convertView;
    }

    /**
     * Static so each holder carries no reference to the adapter; it only caches the row's
     * ImageView.
     */
    static class ViewHolder {
        ImageView item_badge_iv;
    }

    /**
     * 称号展示
     */
    public void setCwBadge(String name, int type, ImageView iv) {

        // Matching is by exact string equality. A name not listed leaves the ImageView unchanged,
        // so getView clears it first.
        if (name.equals("江湖白丁") || name.equals("江湖小白")) {
            // Both titles share the same icon.
            iv.setImageResource(R.mipmap.ic_jhbd);
        } else if (name.equals("江湖好手")) {
            iv.setImageResource(R.mipmap.ic_jhhs);
        } else if (name.equals("江湖新秀")) {
            iv.setImageResource(R.mipmap.ic_jhxx);
        } else if (name.equals("江湖少侠")) {
            iv.setImageResource(R.mipmap.ic_jhsx);
        } else if (name.equals("热血豪侠")) {
            iv.setImageResource(R.mipmap.ic_rxhx);
        } else if (name.equals("一代大侠")) {
            iv.setImageResource(R.mipmap.ic_yddx);
        } else if (name.equals("武林奇葩")) {
            iv.setImageResource(R.mipmap.ic_wlqp);
        } else if (name.equals("绝世高手")) {
            iv.setImageResource(R.mipmap.ic_jsgs);
        } else if (name.equals("君临天下")) {
            iv.setImageResource(R.mipmap.ic_jltx);
        } else if (name.equals("天下无双")) {
            iv.setImageResource(R.mipmap.ic_txws);
        } else if (name.equals("独孤求败")) {
            iv.setImageResource(R.mipmap.ic_gdqb);
        } else if (name.equals("笑傲江湖")) {
            iv.setImageResource(R.mipmap.ic_xyjh);
        }

    }
}
