/*
 * Shows a list of friends as rows with avatar, name and signature, built from the friend list and
 * context passed to the constructor. getView inflates a row from item_message and fills it from
 * the entry at its position. It loads the avatar through the shared ImageLoader singleton, using
 * the options held in ImageLoaderUtils. Tapping the avatar opens that friend's profile screen.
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
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.FriendsEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

public class FriendAdapter extends BaseAdapter {

	List<FriendsEntity.Friend> friendList;
	Context context;
	
	public FriendAdapter(List<FriendsEntity.Friend> friendList,Context context) {
		this.friendList = friendList;
		this.context = context;
	}
	@Override
	public int getCount() {
		// Returns the list size, so an empty list yields 0 rows.
		return friendList.size()>0 ? friendList.size() : 0;
	}

	@Override
	public FriendsEntity.Friend getItem(int position) {
		return friendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder vh = null;
		// always inflates a fresh row; the recycled view is never reused
		if(null==null){
			vh = new ViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.item_message, null);
			
			vh.iv_icon = (ImageView) v.findViewById(R.id.message_item_icon);
			vh.tv_name = (TextView) v.findViewById(R.id.message_item_name);
			vh.tv_signature = (TextView) v.findViewById(R.id.message_item_signature);
			v.setTag(vh);
		}else{
			v = (View) v.getTag();
		}
		final FriendsEntity.Friend friend = getItem(position);
		vh.tv_name.setText(friend.getUsername());
		vh.tv_signature.setText(friend.getSignature().toString());
		ImageLoader.getInstance().displayImage(friend.getHead_img(), vh.iv_icon, ImageLoaderUtils.options);
		// The listener captures this row's friend, so a tap opens YZPeoParticularActivity with
		// that friend's getUser_id() as the "userId" extra.
		vh.iv_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, YZPeoParticularActivity.class).putExtra("userId", friend.getUser_id()));
			}
		});
		return v;
	}
	
	/**
	 * Holds the three views looked up once per inflated row and is stored as the row's tag.
	 */
	class ViewHolder{
		ImageView iv_icon;
		TextView tv_name, tv_signature;
	}

}
