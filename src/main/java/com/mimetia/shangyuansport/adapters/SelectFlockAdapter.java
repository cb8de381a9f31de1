/*
 * Lists groups with name, member count and head image, and opens a group's detail screen when its
 * row is tapped. It reuses the recommended-group row layout with the location fields hidden.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.QunParticularsActivity;
import com.mimetia.shangyuansport.entities.GroupDetail;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

public class SelectFlockAdapter extends BaseAdapter {
	
	Context context;
	List<GroupDetail> selectGroups;
	
	public SelectFlockAdapter(Context context, List<GroupDetail> selectGroups) {
		this.context = context;
		this.selectGroups = selectGroups;
	}
	
	@Override
	public int getCount() {
		
		// Size is never negative, so this is the list size; a null list is not handled.
		return selectGroups.size() > 0 ? selectGroups.size() : 0;
	}

	@Override
	public GroupDetail getItem(int position) {
		
		return selectGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder vh = null;
		if (v == null) {
			vh = new ViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.item_recommend_flock, null);
			//名字
			vh.tv_name = (TextView) v.findViewById(R.id.recommond_tv_flock_name);
			//成员数
			vh.tv_num = (TextView) v.findViewById(R.id.recommond_tv_flock_num_2);
			//分类
			vh.tv_sprot = (TextView) v.findViewById(R.id.recommond_tv_flock_sprot);
			//定位
			vh.tv_location = (TextView) v.findViewById(R.id.recommend_tv_location);
			//图像
			vh.iv_icon = (ImageView) v.findViewById(R.id.recommend_iv_flock_icon);
			//隐藏单位
			vh.tv_location_unit = (TextView) v.findViewById(R.id.recommend_tv_location_unit);
			
			// Hidden only at inflation; recycled rows keep the hidden state, and the location
			// fields are never filled.
			vh.tv_location.setVisibility(View.GONE);
			vh.tv_location_unit.setVisibility(View.GONE);
			v.setTag(vh);
		}else {
			vh = (ViewHolder) v.getTag();
		}
		final GroupDetail selectGroup = getItem(position);
		//名字
		vh.tv_name.setText(selectGroup.getGroup().getTitle());
		//成员数
		vh.tv_num.setText(String.valueOf(selectGroup.getGroup().getActual_num()));
		//图像
		ImageLoader.getInstance().displayImage(selectGroup.getGroup().getHead_img(), vh.iv_icon, ImageLoaderUtils.options);


		// A fresh listener per bind captures this row's group, so a recycled view opens the group
		// it now shows, passing its id under "id".
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,QunParticularsActivity.class);
				intent.putExtra("id",selectGroup.getGroup().getId());
				context.startActivity(intent);
			}
		});

		return v;
	}
	
	class ViewHolder {
		//图像
		ImageView iv_icon;
		//部落名称
		TextView tv_name;
		//人数
		TextView tv_num;
		//运动类型
		TextView tv_sprot;
		//定位数
		TextView tv_location;
		//单位
		TextView tv_location_unit;
	}

}
