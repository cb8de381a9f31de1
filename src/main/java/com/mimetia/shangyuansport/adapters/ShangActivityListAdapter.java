/*
 * Lists admin activities as full rows showing image, title, status, participant count and time,
 * and opens HuoDongParticularActivity when a row is tapped. Rows are recycled through a ViewHolder
 * kept in the view tag, and each bind fills every field again from the entity at that position.
 * Only the activity id is passed to the detail screen.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.HuoDongParticularActivity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.ShangActivityEntity;

import java.util.List;

public class ShangActivityListAdapter extends BaseAdapter {
    private Context context;
    private List<ShangActivityEntity.AdminActivityListEntity> entities;

    private final List<LookCardEntity.CardInfo> cardInfos;

    public ShangActivityListAdapter(Context context, List<ShangActivityEntity.AdminActivityListEntity> entities, List<LookCardEntity.CardInfo> cardInfos) {
        this.context = context;
        this.entities = entities;
        this.cardInfos = cardInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and entities.get in getView is not
        // reached.
        return entities != null ? entities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; hasStableIds keeps BaseAdapter's
        // false.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_shanghuodong_conter, null);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_renshu = (TextView) convertView.findViewById(R.id.tv_renshu);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShangActivityEntity.AdminActivityListEntity entity = entities.get(position);
        holder.tv_title.setText(entity.getTitle());
        ImageLoader.getInstance().displayImage(entity.getImga(), holder.iv_photo);

        // Appending "" makes a String, so the CharSequence setText is used; a bare int would be
        // taken as a string resource id.
        holder.tv_state.setText(entity.getIstatus() + "");
        holder.tv_renshu.setText("参与人数：" +  entity.getUser_count() + "");
        holder.tv_time.setText(entity.getActivity_time());
        // The listener covers the whole row and is replaced on each bind, so a recycled row opens
        // the activity now bound to it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuoDongParticularActivity.class);
                intent.putExtra("activity_id", entity.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    class ViewHolder {
        ImageView iv_photo;
        TextView tv_state;
        TextView tv_title;
        TextView tv_renshu;
        TextView tv_time;
    }
}
