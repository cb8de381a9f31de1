/*
 * Lists users with an avatar, a name, a sex icon, an age, a badge and a signature, plus an add
 * button whose behaviour depends on a type flag. getView reuses rows through a ViewHolder, tints
 * the badge background by row parity and tags the add button with the user's id. For type 1 the
 * adapter itself handles clicks: onClick reads that tag and opens AddFriendActivity for the tapped
 * user. addData swaps in a new list and type, then refreshes the views.
 */
package com.mimetia.shangyuansport.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.AddFriendActivity;
import com.mimetia.shangyuansport.bizInterfaces.IFriend;
import com.mimetia.shangyuansport.bizs.FriendBiz;
import com.mimetia.shangyuansport.entities.NearByFriendEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.List;

public class FindFriendAdapter extends BaseAdapter implements View.OnClickListener{
	
	/**
	 * May be null; getCount then reports zero rows, and getItem is not reached.
	 */
	List<NearByFriendEntity.NearFriend> nearFriendsList;
	 /**
	  * Holds the badge background most recently tinted; only getView uses it.
	  */
	 GradientDrawable myGrad;
	Context context;
    Intent in;
	IFriend friendBiz = new FriendBiz();
	int type = 0;
	public FindFriendAdapter(Context context, List<NearByFriendEntity.NearFriend> recommenList, int type) {
		super();
		this.context = context;
		this.nearFriendsList = recommenList;
		this.type = type;
	}

	@Override
	public int getCount() {
		return nearFriendsList != null?nearFriendsList.size():0;
	}

	@Override
	public NearByFriendEntity.NearFriend getItem(int position) {
		return nearFriendsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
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
		
		NearByFriendEntity.NearFriend nearFriend = getItem(position);
		vh.tv_name.setText(nearFriend.getUsername());
		// Sex 1 shows the man icon. Any other value shows the woman icon.
		if(nearFriend.getSex() == 1){
			vh.iv_sex.setImageResource(R.mipmap.man);
		}else {
			vh.iv_sex.setImageResource(R.mipmap.woman);
		}
		// Even positions get a green badge and odd ones a blue badge; for example, position 3 is
		// odd, so its badge is blue.
		if (position%2==0) {
			vh.tv_sprot.setText(nearFriend.getBadge());
			// mutate gives this view its own drawable state, so setting the colour does not
			// recolour other views that share the same background resource.
			myGrad= (GradientDrawable)vh.tv_sprot.getBackground().mutate();
			myGrad.setColor(Color.parseColor("#89c43d"));
		}else{
			vh.tv_sprot.setText(nearFriend.getBadge());
			myGrad= (GradientDrawable)vh.tv_sprot.getBackground().mutate();
			myGrad.setColor(Color.parseColor("#349ae9"));
		}
		vh.tv_age.setText(String.valueOf(nearFriend.getAge()));
		vh.tv_content.setText(nearFriend.getSignature());
		ImageLoader.getInstance().displayImage(nearFriend.getHead_img(), vh.iv_icon, ImageLoaderUtils.options);
		// Type 1 makes the add button clickable and hides the badge. Type 2 hides the add button.
		// Other types show both.
		vh.iv_add.setVisibility(View.VISIBLE);
		vh.tv_sprot.setVisibility(View.VISIBLE);
		if (type == 1) {
			vh.iv_add.setOnClickListener(this);
			vh.tv_sprot.setVisibility(View.GONE);
		}else if (type == 2) {
			vh.iv_add.setVisibility(View.GONE);
		}
		// The user id is stored as the tag whatever the type, and onClick casts it back to
		// Integer.
		vh.iv_add.setTag(nearFriend.getId());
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
	 * Only the add button's id is handled. findViewById on the clicked view returns that view
	 * itself, because it checks the view's own id first.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.recommen_tv_add:
		int userId = (Integer) view.findViewById(R.id.recommen_tv_add).getTag();
			in = new Intent(context, AddFriendActivity.class);
			in.putExtra("bei_see_id",userId);
			// The extras pair the tapped user's id under "bei_see_id" with the logged-in user's id
			// under "see_id".
			in.putExtra("see_id",SettingValues.getInstance().getLoginUser(context).getUserid());
			context.startActivity(in);
			break;
		default:
			break;
		}
	}
	/**
	 * Replaces the list reference and the type, then notifyDataSetChanged rebinds the visible rows
	 * with the new type's button rules.
	 */
	public void addData( List<NearByFriendEntity.NearFriend> recommenList, int type){
		this.nearFriendsList = recommenList;
		this.type = type;
		notifyDataSetChanged();
	}

}
