/*
 * Shows one badge image for each cumulative-victory entry. getView reuses rows through a
 * ViewHolder, clears the image, and then has setLjsBadge pick a mipmap icon by matching the
 * entry's name. The list comes from the constructor, and getCount and getItem read it directly.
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

public class CumulativeVictoryAdapter extends BaseAdapter {

    /**
     * This is the caller's list, kept by reference; its size is the row count.
     */
    private final List<BadgeListEntity.BadgeEntity.CumulativeVictoryEntity> cumulative_victory ;
    private final Context context;

    public CumulativeVictoryAdapter(Context context, List<BadgeListEntity.BadgeEntity.CumulativeVictoryEntity> cumulative_victory) {
        this.context = context;
        this.cumulative_victory = cumulative_victory;
    }

    @Override
    public int getCount() {
        return cumulative_victory.size();
    }

    @Override
    public BadgeListEntity.BadgeEntity.CumulativeVictoryEntity getItem(int i) {
        return cumulative_victory.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no view is passed in. A reused view brings its holder
            // back through its tag.
            convertView = View.inflate(context, R.layout.item_badge, null);
            holder = new ViewHolder();
            holder.item_badge_iv = (ImageView) convertView.findViewById(R.id.item_badge_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BadgeListEntity.BadgeEntity.CumulativeVictoryEntity cumulativeVictoryEntity = getItem(position);
        // The name is read through toString, so every entry must have a non-null name.
        String str = cumulativeVictoryEntity.getName().toString();
        holder.item_badge_iv.setImageDrawable(null);
        setLjsBadge(str, 0, holder.item_badge_iv);

        return convertView;
    }

    /**
     * Chooses the icon by exact match on the badge name, for example "累计胜10" gives ic_ljs10. An
     * unmatched name leaves the image unchanged, so getView clears it first.
     */
    public void setLjsBadge(String str, int is_select, ImageView iv) {
        if (str.equals("累计胜5")) {
            iv.setImageResource(R.mipmap.ic_ljs5);
        } else if (str.equals("累计胜10")) {
            iv.setImageResource(R.mipmap.ic_ljs10);
        } else if (str.equals("累计胜20")) {
            iv.setImageResource(R.mipmap.ic_ljs20);
        } else if (str.equals("累计胜50")) {
            iv.setImageResource(R.mipmap.ic_ljs50);
        } else if (str.equals("累计胜100")) {
            iv.setImageResource(R.mipmap.ic_ljs100);
        } else if (str.equals("首胜")) {
            iv.setImageResource(R.mipmap.ic_ljs_shousheng);
        }
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the one image view in each row.
     */
    static class ViewHolder {
        ImageView item_badge_iv;
    }
}
