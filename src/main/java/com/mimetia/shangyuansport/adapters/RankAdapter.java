/*
 * Binds ranking entries, whose avatars are already bitmaps, to leaderboard rows. Rows are recycled
 * through a ViewHolder kept in the view tag. The three medal bitmaps are decoded once in the
 * constructor and shared by every row. After setting the rank text, getView compares it with "1",
 * "2" and "3" to pick a medal, and clears the medal for any other rank.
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

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.RankEntity;

import java.util.ArrayList;

public class RankAdapter extends BaseAdapter {

    ArrayList<RankEntity> rankEntities;
    
    /**
     * Decoded once per adapter, so binding a row never decodes an image.
     */
    private Bitmap bmpFirst, bmpSecond, bmpThird;

    Context context;
    
    public RankAdapter(Context context, ArrayList<RankEntity> rankEntities) {
        super();
        this.context = context;
        bmpFirst = BitmapFactory.decodeResource(context.getResources(), R.mipmap.champion);
        bmpSecond = BitmapFactory.decodeResource(context.getResources(), R.mipmap.second);
        bmpThird = BitmapFactory.decodeResource(context.getResources(), R.mipmap.third);
        this.rankEntities = rankEntities;
    }

    @Override
    public int getCount() {
        return rankEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry. Code that needs the entry must read rankEntities.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Views are looked up only for a new row; a recycled row gives back its holder from the
        // tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_rank_paiming, null);
            vh.tv_paiming_num = (TextView) convertView.findViewById(R.id.tv_paiming_num);
            vh.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
            vh.iv_huangguan = (ImageView) convertView.findViewById(R.id.iv_huangguan);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_fen = (TextView) convertView.findViewById(R.id.tv_fen);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        RankEntity rankEntity = rankEntities.get(position);
        vh.tv_paiming_num.setText(rankEntity.getNum());
        vh.tv_name.setText(rankEntity.getName());
        vh.tv_fen.setText(rankEntity.getFen());
        vh.iv_touxiang.setImageBitmap(rankEntity.getTouxiang());
        // The medal is chosen by reading back the text just set, so only the exact strings "1",
        // "2" and "3" get a medal. A value such as "01" gets none.
        if (vh.tv_paiming_num.getText().toString().equals("1")) {
            vh.iv_huangguan.setImageBitmap(bmpFirst);
        } else if (vh.tv_paiming_num.getText().toString().equals("2")) {
            vh.iv_huangguan.setImageBitmap(bmpSecond);
        }else if (vh.tv_paiming_num.getText().toString().equals("3")) {
            vh.iv_huangguan.setImageBitmap(bmpThird);
        }else {
            // Clearing the image matters because rows are recycled. Without it, a row that once
            // showed rank 1 would keep that medal when it later shows rank 7.
            vh.iv_huangguan.setImageBitmap(null);
        }
        return convertView;
    }

    /**
     * Caches the row's views for reuse through the view tag.
     */
    class ViewHolder {
        TextView tv_paiming_num;
        ImageView iv_touxiang;
        ImageView iv_huangguan;
        TextView tv_name;
        TextView tv_fen;

    }
}
