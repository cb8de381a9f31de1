/*
 * Shows each admin activity as a single image row and, when the image is tapped, opens
 * HuoDongParticularActivity with the activity's details as Intent extras. getView reads entries
 * straight from the list handed to the constructor, so changes to that list show up when the
 * adapter redraws. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.HuoDongParticularActivity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.ShangActivityEntity;

import java.util.List;

public class ShangActivityAdapter extends BaseAdapter {

    private Context context;
    private List<ShangActivityEntity.AdminActivityListEntity> list;

    private final List<LookCardEntity.CardInfo> cardInfos;

    public ShangActivityAdapter (Context conter, List<ShangActivityEntity.AdminActivityListEntity> list, List<LookCardEntity.CardInfo> cardInfos){
        this.context = conter;
        this.list = list;
        this.cardInfos = cardInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and the list.get in getView is not
        // reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the entity; callers that want the
        // entity must index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_huodong_center_shang_huodong, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_shang_huodong_photo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener can capture this row's entity; a new listener is set on each
        // bind, so a recycled view opens the entity it currently shows.
        final ShangActivityEntity.AdminActivityListEntity entity = list.get(position);

        ImageLoader.getInstance().displayImage(entity.getImga(), holder.photo);

        //商城活动跳转到活动详情
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuoDongParticularActivity.class);
                // FLAG is set to 1 here; an image URL that StringUtil.isStringEmpty treats as
                // empty is sent as an empty string instead of the raw value.
                intent.putExtra("FLAG", 1);
                intent.putExtra("activity_id", entity.getId());
                intent.putExtra("activity_photo",  StringUtil.isStringEmpty(entity.getImga()) ? "" : entity.getImga());
                intent.putExtra("activity_title", entity.getTitle());
                //活动状态
                intent.putExtra("activity_istatus", entity.getIstatus());
                //活动类型
                intent.putExtra("activity_itype", entity.getItype());
                //参与人数
                intent.putExtra("activity_canyu_Num", entity.getUser_count() + "");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView photo;
    }
}
