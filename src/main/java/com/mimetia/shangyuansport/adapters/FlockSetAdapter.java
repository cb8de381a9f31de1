/*
 * Shows an array of label strings, each on a background image picked at random from five mipmaps.
 * The type flag from the constructor sets the count: type 1 shows at most the first six labels.
 * Because getRunberDrawable runs on every bind, a label's background can change each time its row
 * is drawn again.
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

public class FlockSetAdapter extends BaseAdapter{

	String[] sys;
	Context context;
	/**
	 * Holds the five background resource ids, filled once in the constructor.
	 */
	List<Integer> bitmapIds;
	int type = 2;
	public FlockSetAdapter(Context context, String[] list, int type) {
		super();
		this.context = context;
		this.sys = list;
		bitmapIds = new ArrayList<Integer>();
		bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg1);
		bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg2);
		bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg3);
		bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg4);
		bitmapIds.add(R.mipmap.ico_qun_biaoqian_bg5);
		this.type = type;
	}
	public Drawable getRunberDrawable(){
		// nextInt over a list of five gives an index from 0 to 4, so each stored background is
		// equally likely.
		int index = new Random().nextInt(bitmapIds.size());
		return context.getResources().getDrawable(bitmapIds.get(index));
		
		
	}
	@Override
	public int getCount() {
		
		// Type 1 reports at most 6 items. Any other type uses sys.length.
		return type == 1?Math.min(6, sys.length):type==2?sys.length: sys.length>0?sys.length:0;
	}

	@Override
	public String getItem(int position) {
		return sys[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the same id 0, so ids do not tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_label, null);
			vh.tv = (TextView) view.findViewById(R.id.item_tv_main);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		String str = getItem(position);
		
		vh.tv.setText(str);
		// A fresh random drawable is set on every bind, including for reused rows.
		vh.tv.setBackgroundDrawable(getRunberDrawable());

		return view;
	}

	class ViewHolder{
		TextView tv;
	}
	
}
