/*
 * Lists nearby users in the shared nearby-item layout with name, avatar, distance in km, a
 * signature cut to eleven characters and an optional badge. Tapping a row opens that user's
 * profile with the user's id as "userId". The given list is held, not copied, so changes to it
 * show after notifyDataSetChanged.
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
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.NearbyPeoEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

public class NearbyPeopleListAdapter extends BaseAdapter {

    private Context context;
    private List<NearbyPeoEntity.UsersEntity> usersLit;
    /**
     * A signature up to this length is shown whole; a longer one is cut to this many characters
     * plus "...".
     */
    private final static int TV_MAX_LENGTH = 11; 

    /**
     * Leaves the list and context null; getCount and getView read both, so rows need the
     * two-argument constructor.
     */
    public NearbyPeopleListAdapter() {
    }

    public NearbyPeopleListAdapter(List<NearbyPeoEntity.UsersEntity> usersLit, Context context) {
        this.context = context;
        this.usersLit = usersLit;
    }

    @Override
    public int getCount() {
        return usersLit.size();
    }

    @Override
    public NearbyPeoEntity.UsersEntity getItem(int i) {
        return usersLit.get(i);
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
            // The layout is shared with the nearby-group list, so the same view ids are filled.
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

        final NearbyPeoEntity.UsersEntity entity = usersLit.get(position);
        vh.tv_name.setText(entity.getUsername()); 
        ImageLoader.getInstance().displayImage(entity.getHead_img(),
                vh.iv_photo, ImageLoaderUtils.options);
        // Shows the distance as given; for example, 1.5 gives "距离：1.5 km".
        vh.tv_distance.setText("距离：" + entity.getDistance() + " km");

        if (!StringUtil.isStringEmpty(entity.getSignature())) {
            // A 15-character signature shows its first 11 characters plus "..."; exactly 11
            // characters show whole. An empty signature clears the text so a recycled row keeps no
            // old text.
            if (entity.getSignature().length() <= TV_MAX_LENGTH) {
                vh.tv_des.setText(entity.getSignature());
            }else {
                String temp = entity.getSignature().substring(0, TV_MAX_LENGTH)+"...";
                vh.tv_des.setText(temp);
            } 
        } else {
            vh.tv_des.setText("");
        }
        // The badge shows only when it has text; INVISIBLE rather than GONE keeps its space in the
        // layout.
        if (!StringUtil.isStringEmpty(entity.getBadge())) {
            vh.tv_biaoqian.setVisibility(View.VISIBLE);
            vh.tv_biaoqian.setText(entity.getBadge());
        } else {
            vh.tv_biaoqian.setVisibility(View.INVISIBLE);
        }
        // The listener is set on every bind so a recycled row opens the user it now shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,
                        YZPeoParticularActivity.class);
                intent.putExtra("userId", entity.getId());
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
