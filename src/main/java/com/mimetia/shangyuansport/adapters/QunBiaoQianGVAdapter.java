/*
 * Supplies tag labels to a grid. It shows at most six tags until setIsShowAll(true) switches to
 * the whole list. Each bound cell gets a background picked at random from five image resources.
 * The pick is made anew on every bind, so a tag's background can change when the grid redraws.
 * setStrs and setIsShowAll only change fields, so the grid reflects them only after the caller
 * calls notifyDataSetChanged.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QunBiaoQianGVAdapter extends BaseAdapter {

    List<String>  strs;

    Context context;
    
    /**
     * The five background resource ids filled in by the constructor, which getRunberDrawable picks
     * from.
     */
    private List<Integer> bitmapIds;
    
    /**
     * While false, getCount caps the grid at six tags.
     */
    private boolean isShowAll = false;
    public QunBiaoQianGVAdapter(List<String> strs, Context context) {
        super();
        this.strs = strs;
        this.context = context;
        bitmapIds = new ArrayList<>();
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg1);
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg2);
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg3);
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg4);
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg5);
    }

    public void setStrs(List<String> strs) {
        this.strs = strs;
    }
    public Drawable getRunberDrawable(){
        // nextInt(5) returns 0 to 4, so the index always stays in range and any of the five
        // backgrounds can come up.
        int index = new Random().nextInt(bitmapIds.size());
        return context.getResources().getDrawable(bitmapIds.get(index));
    }
    
    @Override
    public int getCount() {
        int num;
        // For example, nine tags show 6 collapsed and 9 expanded, while four tags show 4 either
        // way.
        if (isShowAll) {
            num = strs.size();
        }else {
            // at most six tags when collapsed
            num = Math.min(6, strs.size());
        }
        return num;
    }

    @Override
    public String getItem(int position) {
        return strs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_gridview_biaoqian, null);
            vh.tv_bq = (TextView) convertView.findViewById(R.id.tv_biaoqian);
            // The cell wraps its text horizontally and fills the grid cell vertically. It is set
            // once, when the cell is created.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vh.tv_bq.setLayoutParams(param);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String biaoqianStr = strs.get(position);
        vh.tv_bq.setText(biaoqianStr);
        // A new random drawable is fetched on each bind, including for recycled cells.
        vh.tv_bq.setBackgroundDrawable(getRunberDrawable());
        return convertView;
    }

    class ViewHolder {
        TextView tv_bq;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
        
    }
}
