/*
 * Binds a list of YumaoqiuEntity rows to a list widget, one TiNengTiao per row, which gets the
 * entry's project id as its name and its project value as its number. Row views are recycled
 * through a ViewHolder kept in the view tag. The bar color is chosen by matching the project id
 * against a fixed set of eleven strings.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.UserInfoYueEntity.KillEntity.YumaoqiuEntity;
import com.mimetia.shangyuansport.views.TiNengTiao;

import java.util.List;

public class YuMaoQiuAdapter extends BaseAdapter {
	/**
	 * Backing list, read on every getCount and getItem call; the adapter keeps the reference it
	 * was given, so changes to that list appear after the owner calls notifyDataSetChanged.
	 */
	private final List<YumaoqiuEntity> yumaoqiu;
	private final Context context;

	public YuMaoQiuAdapter(Context context,List<YumaoqiuEntity> yumaoqiu){
		this.context = context;
		this.yumaoqiu = yumaoqiu;
	}
	
	@Override
	public int getCount() {
		return yumaoqiu.size();
	}

	@Override
	public YumaoqiuEntity getItem(int position) {
		return yumaoqiu.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to an entry only while the list
		// order does not change.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; the holder caches the
		// TiNengTiao lookup so findViewById runs once per row view, not once per bind.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.item_yumaoqiu, null);
			holder = new ViewHolder();
			holder.tinengtiao = (TiNengTiao) convertView.findViewById(R.id.tinengtiao);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		YumaoqiuEntity yumaoqiuEntity = getItem(position);
		holder.tinengtiao.setSprotName(yumaoqiuEntity.getProject_id());
		holder.tinengtiao.setSprotNum(yumaoqiuEntity.getProject_value());
		
		// Matching uses equals on the project id, so an id outside the listed strings leaves the
		// bar color unchanged, and a null id throws NullPointerException.
		if(yumaoqiuEntity.getProject_id().equals("跑动")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#59c4c5"));
		}else if(yumaoqiuEntity.getProject_id().equals("控制")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#fdb044"));
		}else if(yumaoqiuEntity.getProject_id().equals("力量")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#f5654b"));
		}else if(yumaoqiuEntity.getProject_id().equals("突击")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#ee4d7f"));
		}else if(yumaoqiuEntity.getProject_id().equals("拉掉")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#7570f6"));
		}else if(yumaoqiuEntity.getProject_id().equals("四方球")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#8ac33e"));
		}else if(yumaoqiuEntity.getProject_id().equals("网前球")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#ffcd48"));
		}else if(yumaoqiuEntity.getProject_id().equals("杀球")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#ff593b"));
		}else if(yumaoqiuEntity.getProject_id().equals("防守")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#ff85ab"));
		}else if(yumaoqiuEntity.getProject_id().equals("中场球")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#004db5"));
		}else if(yumaoqiuEntity.getProject_id().equals("后场球")){
			holder.tinengtiao.setSprotColor(Color.parseColor("#e854fe"));
		}
		return convertView;
	}
	
	/**
	 * Static, so it holds no reference to the adapter; it is attached with setTag and read back
	 * whenever a row view is reused.
	 */
	static class ViewHolder{
		TiNengTiao tinengtiao;
	}

}
