/*
 * Binds a list of ranking entries to leaderboard rows that show rank number, avatar, name and
 * score. The list given to the constructor is kept by reference, and getCount, getItem and getView
 * all read it. getView marks ranks 1 to 3 with a medal image and a rank colour, and hides the
 * medal for every other rank. Tapping an avatar opens that person's detail screen with the entry's
 * id as the "userId" extra.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.PlantRankingEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

public class PlantRankAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied. Every position passed to getItem or getView must be below its
     * size.
     */
    private List<PlantRankingEntity.FriendsEntity> friends;
    /**
     * Used to inflate each row and to start the detail screen when an avatar is tapped.
     */
    private Context context;

    public PlantRankAdapter(Context context, List<PlantRankingEntity.FriendsEntity>  listPlants) {
        this.friends = listPlants;
        this.context = context;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public PlantRankingEntity.FriendsEntity getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view1=null;
        ViewHolder holder=new ViewHolder();
        // Each call inflates a new row instead of reusing convertView, so the holder below is
        // filled fresh for every position.
        view1=View.inflate(context, R.layout.item_rank_paiming,null);
        holder.tv_paiming_num=((TextView) view1.findViewById(R.id.tv_paiming_num));
        holder.iv_touxiang=((ImageView) view1.findViewById(R.id.iv_touxiang));
        holder.iv_huangguan=((ImageView) view1.findViewById(R.id.iv_huangguan));
        holder.tv_name=((TextView) view1.findViewById(R.id.tv_name));
        holder.tv_fen=((TextView) view1.findViewById(R.id.tv_fen));
        view1.setTag(holder);

        // Final so the avatar click listener below can capture this row's entry.
        final PlantRankingEntity.FriendsEntity entity = friends.get(position);
        ImageLoader.getInstance().displayImage(entity.getHead_img(), holder.iv_touxiang,
                ImageLoaderUtils.options);
        holder.tv_name.setText(entity.getUsername());
        // The score is shown after a fixed label, so a score of 120 reads as the label followed by
        // 120.
        holder.tv_fen.setText("积分：" + entity.getCurrent_score());
        int ranking = entity.getRanking();
        // Appending an empty string turns the int into text. Passing the bare int to setText would
        // be read as a string resource id.
        holder.tv_paiming_num.setText(ranking + "");
        // Ranks 1, 2 and 3 each get their own medal and number colour. For example, ranking 2
        // shows the second-place medal.
        if (ranking == 1)
        {
            holder.iv_huangguan.setVisibility(View.VISIBLE);
            holder.iv_huangguan.setImageResource(R.mipmap.champion);
            holder.tv_paiming_num.setTextColor(Color.parseColor("#ff593a"));
        }
        else if (ranking == 2){
            holder.iv_huangguan.setVisibility(View.VISIBLE);
            holder.iv_huangguan.setImageResource(R.mipmap.second);
            holder.tv_paiming_num.setTextColor(Color.parseColor("#fcb244"));
        }
        else if (ranking == 3)
        {
            holder.iv_huangguan.setVisibility(View.VISIBLE);
            holder.iv_huangguan.setImageResource(R.mipmap.third);
            holder.tv_paiming_num.setTextColor(Color.parseColor("#ffce48"));
        }
        else {
            // Any other rank, including 0 or a negative value, lands here. INVISIBLE keeps the
            // medal's space so names stay aligned with medal rows, and the number turns black.
            holder.iv_huangguan.setVisibility(View.INVISIBLE);
            holder.tv_paiming_num.setTextColor(Color.parseColor("#000000"));
        }
        // Only the avatar is clickable in this row. It sends this entry's id as "userId".
        holder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, YZPeoParticularActivity.class);
                intent.putExtra("userId",entity.getId());
                context.startActivity(intent);
            }
        });
        return view1;
    }
   /**
    * Holds the row's views. getView stores it as the row tag but never reads it back.
    */
   static class ViewHolder {
        TextView tv_paiming_num;
        ImageView iv_touxiang;
        ImageView iv_huangguan;
        TextView tv_name;
        TextView tv_fen;

    }
}
