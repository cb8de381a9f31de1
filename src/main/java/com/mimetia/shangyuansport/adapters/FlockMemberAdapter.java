/*
 * Lists group members held as string-keyed maps, reusing the recommended-friend row layout. Each
 * map must hold add_name, add_sex, add_age, add_content and add_sport, because the values are read
 * with toString or equals. Rows are reused through a ViewHolder, and every visible field is set
 * again on each bind. Tapping the label view opens AddFriendActivity.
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

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.AddFriendActivity;

import java.util.List;
import java.util.Map;

public class FlockMemberAdapter extends BaseAdapter {
	
	/**
	 * This is the caller's list, kept by reference; it must not be null because getCount calls
	 * size on it.
	 */
	List<Map<String, Object>> recommenList;
	 GradientDrawable myGrad;
	Context context;
	Intent in;
	public FlockMemberAdapter(Context context, List<Map<String, Object>> recommenList) {
		super();
		this.context = context;
		this.recommenList = recommenList;
	}

	@Override
	public int getCount() {
		return recommenList.size()>0?recommenList.size():0;
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return recommenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_recommend_friend, null);
			vh.iv_icon = (ImageView) view.findViewById(R.id.recommend_iv_friend_icon);
			vh.tv_name = (TextView) view.findViewById(R.id.recommend_tv_friend_name);
			vh.iv_sex = (ImageView) view.findViewById(R.id.recommend_iv_friend_sex);
			vh.tv_age = (TextView) view.findViewById(R.id.recommen_tv_friend_age);
			vh.tv_sprot = (TextView) view.findViewById(R.id.recoomen_tv_friend_sprot);
			vh.tv_content = (TextView) view.findViewById(R.id.recommend_tv_content);
			vh.iv_add = (TextView) view.findViewById(R.id.recommen_tv_add);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// only the first member (the group owner) shows the label; set on every bind since views are recycled
		if (position>=1) {
			vh.iv_add.setVisibility(View.GONE);
		}else {
			vh.iv_add.setVisibility(View.VISIBLE);
			vh.iv_add.setText("群主");
		}
		
		Map<String, Object> map = getItem(position);
		vh.tv_name.setText(map.get("add_name").toString());
		// A sex value whose string form is "1" shows the woman icon; any other value shows the man
		// icon.
		if(map.get("add_sex").toString().equals("1")){
			vh.iv_sex.setImageResource(R.mipmap.woman);
		}else {
			vh.iv_sex.setImageResource(R.mipmap.man);
		}
		// Only "羽毛球" and "篮球" set the text and colour. Any other sport hides the badge.
		vh.tv_sprot.setVisibility(View.VISIBLE);
		if (map.get("add_sport").equals("羽毛球")) {
			vh.tv_sprot.setText("羽毛球");
			// mutate keeps the colour change on this view's own copy of its background.
			myGrad= (GradientDrawable)vh.tv_sprot.getBackground().mutate();
			myGrad.setColor(Color.parseColor("#89c43d"));
		}else if(map.get("add_sport").equals("篮球")){
			vh.tv_sprot.setText("篮球");
			myGrad= (GradientDrawable)vh.tv_sprot.getBackground().mutate();
			myGrad.setColor(Color.parseColor("#349ae9"));
		}else {
			vh.tv_sprot.setVisibility(View.GONE);
		}
		vh.tv_age.setText(map.get("add_age").toString());
		vh.tv_content.setText(map.get("add_content").toString());
		// The listener is attached on every row, although the view is hidden for positions 1 and
		// above.
		vh.iv_add.setOnClickListener(onClick);
		return view;
	}

	class ViewHolder{
		ImageView iv_icon;
		TextView tv_name;
		ImageView iv_sex;
		TextView tv_age;
		TextView tv_sprot;
		TextView tv_content;
		TextView iv_add;
	}
	/**
	 * Starts AddFriendActivity without extras, so that screen gets no user ids from here.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.recommen_tv_add:
					
					in = new Intent(context, AddFriendActivity.class);
					
					context.startActivity(in);
					break;

				default:
					break;
			}

		}
	};
}
