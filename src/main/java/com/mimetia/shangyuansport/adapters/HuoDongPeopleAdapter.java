/*
 * Lists the people of an activity, each row showing avatar, name, and either a sponsor label or
 * the entry's add_time. Rows are recycled through a ViewHolder tag, and tapping anywhere on a row
 * opens that user's profile screen.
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
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.HuoDongPeopleEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

public class HuoDongPeopleAdapter extends BaseAdapter{
	private List<HuoDongPeopleEntity.UserListEntity> entity;
	private Context context;
	public HuoDongPeopleAdapter(Context context, List<HuoDongPeopleEntity.UserListEntity> entitys){
		this.context = context;
		this.entity = entitys;
	}
	@Override
	public int getCount() {
		return entity.size();
	}

	@Override
	public HuoDongPeopleEntity.UserListEntity getItem(int i) {
		return entity.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (v == null){
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.item_hd_people_paiming, null);
			holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
			holder.tv_des = (TextView) v.findViewById(R.id.tv_des);
			v.setTag(holder);
		}else {
			holder = (ViewHolder) v.getTag();
		}

		// This local shadows the list field of the same name, so the listener below captures this
		// row's entry.
		final HuoDongPeopleEntity.UserListEntity entity = getItem(i);
		ImageLoader.getInstance().displayImage(entity.getHead_img(), holder.iv_photo, ImageLoaderUtils.options);
		holder.tv_name.setText(entity.getUsername());
		// A sponsor value of "1" shows a fixed label in place of add_time; any other value shows
		// add_time.
		if (entity.getSponsor().equals("1")){
			holder.tv_des.setText("发起者");
		}else {
			holder.tv_des.setText(entity.getAdd_time());
		}
		// A new listener replaces the old one on each bind, so a recycled row always opens the
		// user now bound to it. It passes getId() as "userId" and false for "isFangDaPhoto".
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, YZPeoParticularActivity.class);
				intent.putExtra("userId", entity.getId());
				intent.putExtra("isFangDaPhoto", false);
				context.startActivity(intent);
			}
		});
		return v;
	}
	class ViewHolder {
		ImageView iv_photo;
		TextView tv_name,tv_des;
	}
}
