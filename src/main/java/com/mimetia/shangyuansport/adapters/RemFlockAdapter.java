/*
 * Lists nearby groups, each row showing name, distance, member count, an optional sport label and
 * an icon. Rows are recycled through a ViewHolder kept in the view tag. Each bind sets a click
 * listener on the whole row. The listener opens the group's detail screen with the group's id
 * under the "id" extra.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.QunParticularsActivity;
import com.mimetia.shangyuansport.entities.NearbyGroupEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 周边群的适配器
 * 
 * 
 */
public class RemFlockAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference. getCount, getItem and getView all read it.
     */
    List<NearbyGroupEntity.QunsEntity> nearGropus;

    public RemFlockAdapter(Context context,
            List<NearbyGroupEntity.QunsEntity> nearGropuses) {
        super();
        this.context = context;
        this.nearGropus = nearGropuses;
    }

    @Override
    public int getCount() {
        // Always equal to the list size, since a size is never negative, so an empty list gives no
        // rows.
        return nearGropus.size() > 0 ? nearGropus.size() : 0;
    }

    @Override
    public NearbyGroupEntity.QunsEntity getItem(int position) {
        return nearGropus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflates and looks up views only when no recycled row is given; otherwise the holder
        // comes from the row's tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_flock, null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.recommond_tv_flock_name);
            vh.tv_num = (TextView) convertView.findViewById(R.id.recommond_tv_flock_num_2);
            vh.tv_sprot = (TextView) convertView.findViewById(R.id.recommond_tv_flock_sprot);
            vh.tv_location = (TextView) convertView.findViewById(R.id.recommend_tv_location);
            vh.iv_icon = (ImageView) convertView.findViewById(R.id.recommend_iv_flock_icon);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final NearbyGroupEntity.QunsEntity qunsEntity = getItem(position);
        vh.tv_name.setText(qunsEntity.getTitle());
        // Concatenating with an empty string makes a String, so the distance shows as its plain
        // value with no unit. For example, a distance of 2 shows as 2.
        vh.tv_location.setText(qunsEntity.getDistance()+"");
        // Only a null name hides the sport label. An empty name keeps the label visible with no
        // text.
        if (qunsEntity.getName() != null) {
            vh.tv_sprot.setVisibility(View.VISIBLE);
            vh.tv_sprot.setText(qunsEntity.getName());
        }else {
            vh.tv_sprot.setVisibility(View.GONE);
        }
        // Converted to a String in the same way, so the count is shown as text rather than passed
        // to setText as a number.
        vh.tv_num.setText(qunsEntity.getActual_num() + "");
        ImageLoader.getInstance().displayImage(qunsEntity.getHead_img(), vh.iv_icon, ImageLoaderUtils.options);
        // The listener is replaced on every bind, and qunsEntity is final, so a recycled row opens
        // the group it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QunParticularsActivity.class);
                intent.putExtra("id", qunsEntity.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView iv_icon;
        TextView tv_num;
        TextView tv_name;
        TextView tv_sprot;
        TextView tv_location;
    }

}
