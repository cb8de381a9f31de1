/*
 * Fills a list of recommended users, one row each, showing the avatar, name, sex icon, age and a
 * sport label on a background whose colour alternates by row. Each row records its position on the
 * avatar and on the add button. A single shared click listener reads that position back, then
 * opens either the user's profile screen or the add-friend screen for that user. The fields `in`
 * and `index` are scratch state that the listener overwrites on every click.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.AddFriendActivity;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.RecoomenFriendEntity;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.List;

public class RemFriendAdapter extends BaseAdapter {
	Context context;
	List<RecoomenFriendEntity.RecommendFried> recommenList;
	GradientDrawable myGrad;
	Intent in;
	int index;
	/**
	 * One listener serves every row. It finds the row from the Integer tag that getView put on the
	 * clicked view, so getView must set the tag before the view can be clicked.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.recommend_iv_friend_icon:
				index = (Integer) v.getTag();
				in = new Intent(context, YZPeoParticularActivity.class);
				// The position is read back from the tag when the click happens, so it matches
				// whatever row the recycled view shows at that moment.
				in.putExtra("userId", recommenList.get(index).getId());
				context.startActivity(in);
				break;
			case R.id.recommen_tv_add:
				in = new Intent(context, AddFriendActivity.class);
				// `v` is the add button itself, and findViewById on a view returns that view when
				// the id matches. This reads the same position tag as `v.getTag()`.
				index = (Integer) v.findViewById(R.id.recommen_tv_add).getTag();
				int friendId = recommenList.get(index).getId();
				// "bei_see_id" carries the recommended user's id and "see_id" carries the
				// logged-in user's id.
				in.putExtra("bei_see_id", friendId);
				in.putExtra("see_id", SettingValues.getInstance().getLoginUser(context).getUserid());
				context.startActivity(in);
				break;

			default:
				break;
			}
		}
	};

	public RemFriendAdapter(Context context,
			List<RecoomenFriendEntity.RecommendFried> recommenList) {
		this.context = context;
		this.recommenList = recommenList;
	}

	@Override
	public int getCount() {

		// Size is never negative, so this is the list size; an empty list gives 0 rows.
		return recommenList.size() > 0 ? recommenList.size() : 0;
	}

	@Override
	public RecoomenFriendEntity.RecommendFried getItem(int position) {
		return recommenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder vh = null;
		// Inflating and looking up views happens only for a new row view. A recycled view brings
		// its holder back through its tag.
		if (v == null) {
			vh = new ViewHolder();
			v = LayoutInflater.from(context).inflate(
					R.layout.item_recommend_friend, null);
			// 头像
			vh.iv_icon = (ImageView) v
					.findViewById(R.id.recommend_iv_friend_icon);
			// 名字
			vh.tv_name = (TextView) v
					.findViewById(R.id.recommend_tv_friend_name);
			// 性别
			vh.iv_sex = (ImageView) v
					.findViewById(R.id.recommend_iv_friend_sex);
			// 年龄
			vh.tv_age = (TextView) v.findViewById(R.id.recommen_tv_friend_age);
			// 运动
			vh.tv_sprot = (TextView) v
					.findViewById(R.id.recoomen_tv_friend_sprot);
			// 内容
			vh.tv_content = (TextView) v
					.findViewById(R.id.recommend_tv_content);

			vh.iv_add = (TextView) v.findViewById(R.id.recommen_tv_add);

			v.setTag(vh);
		} else {
			vh = (ViewHolder) v.getTag();
		}
		// 数据
		RecoomenFriendEntity.RecommendFried recommend = getItem(position);
		vh.tv_name.setText(recommend.getUsername());
		// A null sex and any value other than the one compared falls through to the male icon, so
		// every row gets an icon.
		if (recommend.getSex() != null) {
			if (recommend.getSex().equals("女")) {
				vh.iv_sex.setImageResource(R.mipmap.woman);
			} else {
				vh.iv_sex.setImageResource(R.mipmap.man);
			}
		} else {
			vh.iv_sex.setImageResource(R.mipmap.man);
		}

		// 运动类型
		if (position % 2 == 0) {
			vh.tv_sprot.setText(recommend.getName());
			myGrad = (GradientDrawable) vh.tv_sprot.getBackground().mutate();
			myGrad.setColor(Color.parseColor("#89c43d"));
		} else {
			vh.tv_sprot.setText(recommend.getName());
			myGrad = (GradientDrawable) vh.tv_sprot.getBackground().mutate();
			myGrad.setColor(Color.parseColor("#349ae9"));
		}
		// String.valueOf turns the age into text, so setText takes it as a string and not as a
		// resource id.
		vh.tv_age.setText(String.valueOf(recommend.getAge()));

		ImageLoader.getInstance().displayImage(recommend.getHead_img(), vh.iv_icon);

		// These tags are what the shared listener reads. They must be refreshed on each bind
		// because recycled views move between positions.
		vh.iv_add.setTag(position);
		vh.iv_icon.setTag(position);

		vh.iv_add.setOnClickListener(onClick);
		vh.iv_icon.setOnClickListener(onClick);
		return v;
	}

	class ViewHolder {
		// 头像
		ImageView iv_icon;
		// 名字
		TextView tv_name;
		// 性别
		ImageView iv_sex;
		// 年龄
		TextView tv_age;
		// 运动
		TextView tv_sprot;
		// 内容
		TextView tv_content;
		// 加好友
		TextView iv_add;

	}

}
