/*
 * Binds lesson members to rows showing name, signature, distance and an avatar. Views are cached
 * in a ViewHolder on each row's tag. Avatars load through the shared Universal Image Loader
 * instance using the options from ImageLoaderUtils.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.LessonDetailEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 课程成员列表适配器
 */
public class LessonUsersAdapter extends BaseAdapter {
	
	private List<LessonDetailEntity.UserInfoListEntity> listUsers;
	private Context context;

	public LessonUsersAdapter(Context context,
			List<LessonDetailEntity.UserInfoListEntity> listUsers) {
		super();
		this.listUsers = listUsers;
		this.context = context;
	}

	@Override
	public int getCount() {
		return listUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return listUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder = null;
		if (convertView == null) {
			convertView=View.inflate(context,R.layout.item_lv_lesson_users, null);
			vHolder = new ViewHolder();
			vHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			vHolder.tv_message = (TextView) convertView
					.findViewById(R.id.tv_message);
			vHolder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			vHolder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// A null distance clears the text instead of skipping it, so a reused row does not keep
		// the previous member's distance. Otherwise the value's toString is shown followed by the
		// 公里 suffix.
		if(listUsers.get(position).getDistance()!=null){
			vHolder.tv_distance.setText(listUsers.get(position).getDistance().toString()+"公里");
		} else {
			vHolder.tv_distance.setText("");
		}
		vHolder.tv_name.setText(listUsers.get(position).getUsername());
		vHolder.tv_message.setText(listUsers.get(position).getSignature());
		// Called on every bind so a reused row's ImageView is pointed at this member's image URL,
		// loaded asynchronously by the library.
		ImageLoader.getInstance().displayImage(
				listUsers.get(position).getHeadImg(), vHolder.iv_avatar,
				ImageLoaderUtils.options);
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_name;
		public TextView tv_message;
		public TextView tv_distance;
		public ImageView iv_avatar;
	}
}
