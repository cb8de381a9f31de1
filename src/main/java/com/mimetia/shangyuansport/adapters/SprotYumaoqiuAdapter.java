/*
 * Fills a list with one TiNengTiao bar per MyInfoEntity.YumaoqiuEntity, each row inflated from
 * item_yumaoqiu. getView reuses rows through the ViewHolder stored in each row's tag. It writes
 * the entity's project_id as the bar's name and project_value as its number, then picks the bar
 * color by comparing project_id against eleven fixed project names. The list given to the
 * constructor is held by reference, so getCount and getItem read whatever it holds at call time.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.MyInfoEntity;
import com.mimetia.shangyuansport.views.TiNengTiao;

import java.util.ArrayList;

public class SprotYumaoqiuAdapter extends BaseAdapter{
    /**
     * The caller's list, kept by reference rather than copied; getCount, getItem and getView all
     * index into it, so a position must be below its size.
     */
    private final ArrayList<MyInfoEntity.YumaoqiuEntity> listYumaoqiu;
	private final Context context;

	public SprotYumaoqiuAdapter(Context context,ArrayList<MyInfoEntity.YumaoqiuEntity> listYumaoqiu) {
		this.context = context;
		this.listYumaoqiu = listYumaoqiu;
	}

	@Override
	public int getCount() {
		return listYumaoqiu.size();
	}

	@Override
	public MyInfoEntity.YumaoqiuEntity getItem(int position) {
		return listYumaoqiu.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not follow an item if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and the
		// bar lookup is cached in a ViewHolder set as the tag; later binds skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_yumaoqiu, null);
			holder = new ViewHolder();

			holder.tinengtiao = (TiNengTiao) convertView
					.findViewById(R.id.tinengtiao);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind rewrites name and number, so a recycled row shows the data of its new
		// position.
		MyInfoEntity.YumaoqiuEntity entity = getItem(position);
		holder.tinengtiao.setSprotName(entity.getProject_id());
		holder.tinengtiao.setSprotNum(entity.getProject_value());
		// 设置进度条颜色
		if(entity.getProject_id().equals("跑动")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#59c4c5"));
	    }else if(entity.getProject_id().equals("控制")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#fdb044"));		    			    	
	    }else if(entity.getProject_id().equals("力量")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#f5654b"));		    			    	
	    }else if(entity.getProject_id().equals("突击")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#ee4d7f"));		    			    	
	    }else if(entity.getProject_id().equals("拉掉")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#7570f6"));		    			    	
	    }else if(entity.getProject_id().equals("四方球")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#8ac33e"));		    			    	
	    }else if(entity.getProject_id().equals("网前球")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#ffcd48"));		    			    	
	    }else if(entity.getProject_id().equals("杀球")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#ff593b"));		    			    	
	    }else if(entity.getProject_id().equals("防守")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#ff85ab"));		    			    	
	    }else if(entity.getProject_id().equals("中场球")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#004db5"));		    			    	
	    }else if(entity.getProject_id().equals("后场球")){
	    	holder.tinengtiao.setSprotColor(Color.parseColor("#e854fe"));		    			    	
	    }
		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter; one instance lives in each row view's
	 * tag.
	 */
	static class ViewHolder {
		TiNengTiao tinengtiao;
	}

}
