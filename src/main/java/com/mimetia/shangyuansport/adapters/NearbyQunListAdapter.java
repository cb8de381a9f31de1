/*
 * Lists nearby groups in the same layout as the nearby-people list. The title goes in the name
 * slot, the member count in the description slot, and the group's name field in the badge slot.
 * Tapping a row opens the group detail screen with the group id as "id" and "groupType" 0. Avatars
 * load with the image loader's default options, not ImageLoaderUtils.options.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.QunParticularsActivity;
import com.mimetia.shangyuansport.entities.NearbyGroupEntity;

import java.util.List;

/** 附近的群适配器 */
public class NearbyQunListAdapter extends BaseAdapter {

    private List<NearbyGroupEntity.QunsEntity> nearbyGroupEntitys;
    private Context context;

    /**
     * Leaves the list and context null; getCount and getView read both, so rows need the
     * two-argument constructor.
     */
    public NearbyQunListAdapter() {

    }

    public NearbyQunListAdapter(List<NearbyGroupEntity.QunsEntity> nearbyGroupEntitys,
            Context context) {
        this.nearbyGroupEntitys = nearbyGroupEntitys;
        this.context = context;
    }

    @Override
    public int getCount() {
        return nearbyGroupEntitys.size();
    }

    @Override
    public NearbyGroupEntity.QunsEntity getItem(int i) {
        return nearbyGroupEntitys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        ViewHolder vh;
        if (v == null) {
            vh = new ViewHolder();
            v = View.inflate(context, R.layout.include_nearby_qun_item, null);
            vh.tv_biaoqian = (TextView) v.findViewById(R.id.tv_biaoqian);
            vh.tv_des = (TextView) v.findViewById(R.id.tv_des);
            vh.tv_name = (TextView) v.findViewById(R.id.tv_name);
            vh.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
            vh.tv_distance = (TextView) v.findViewById(R.id.tv_distance);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }

        // Reads the group through getItem, straight from the held list.
        final NearbyGroupEntity.QunsEntity entity = getItem(position);
        vh.tv_name.setText(entity.getTitle()); 
        ImageLoader.getInstance().displayImage(entity.getHead_img(),
                vh.iv_photo);
        vh.tv_distance.setText("距离：" + entity.getDistance() + " km");
        // For example, an actual_num of 12 gives "人数：12".
        vh.tv_des.setText("人数：" + entity.getActual_num());
        // The badge shows only when the name has text, and INVISIBLE keeps its space; both cases
        // are set so a recycled row never keeps a stale badge.
        if (!StringUtil.isStringEmpty(entity.getName())) {
            vh.tv_biaoqian.setVisibility(View.VISIBLE);
            vh.tv_biaoqian.setText(entity.getName());
        } else {
            vh.tv_biaoqian.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on every bind so the row opens the group it now shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QunParticularsActivity.class);
                intent.putExtra("id", entity.getId());
                // This list always sends groupType 0.
                intent.putExtra("groupType", 0);
                context.startActivity(intent);
            }
        });
        return v;
    }

    class ViewHolder {
        TextView tv_biaoqian;
        TextView tv_des;
        TextView tv_name;
        ImageView iv_photo;
        TextView tv_distance;
    }

}
