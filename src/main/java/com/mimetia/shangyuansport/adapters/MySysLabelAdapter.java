/*
 * Shows each string of the array as a label whose background is drawn at random from five label
 * drawables. The background is picked again on every getView, so a label's look can change when
 * its row is rebound or scrolled back into view.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** 个性标签适配器 */
public class MySysLabelAdapter extends BaseAdapter {
    Context context;
    String[] sys;
    List<Integer> bitmapIds;

    public MySysLabelAdapter(Context context, String[] sys) {
        this.context = context;
        this.sys = sys;
        this.bitmapIds = new ArrayList<Integer>();
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg1);
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg2);
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg3);
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg4);
        bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg5);
    }
    
    /**
     * Picks an index from 0 to 4 with equal chance, using a new Random on each call.
     */
    public Drawable getRunberDrawable() {
        Random  random=new Random();
        int i=random.nextInt(bitmapIds.size());
        return context.getResources().getDrawable(bitmapIds.get(i));
    }

    @Override
    public int getCount() {
        // The count is the array's length, so a null array throws.
        return (sys.length > 0) ? sys.length : 0;
    }

    @Override
    public String getItem(int i) {
        return sys[i];
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder vh;
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_label,
                    null);
            vh.tv = (TextView) v.findViewById(R.id.item_tv_main); 
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        String str = getItem(i);
        vh.tv.setText(str);
        // A new random background is applied on every bind, not once per label.
        vh.tv.setBackgroundDrawable(getRunberDrawable());
        return v;
    }

    class ViewHolder{
       TextView tv;
    }
}
