/*
 * Binds ranking entries to rows that show the rank number, avatar, crown slot, name and score.
 * Tapping an avatar opens a user detail screen. getView builds a new row each time instead of
 * reusing convertView, so every row starts from the layout's defaults. Ranks 1 to 3 get their own
 * crown image and number color; every other rank hides the crown and uses black.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.SkillRankingEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

public class SkillRankAdapter extends BaseAdapter {
	/**
	 * List of ranking entries, held by reference; count, items and rows are all read from it.
	 */
	private List<SkillRankingEntity.FriendsEntity> friends;
	private Context context;

	public SkillRankAdapter(Context context,List<SkillRankingEntity.FriendsEntity> listSkills){
		this.friends=listSkills;
		this.context=context;
	}
	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public SkillRankingEntity.FriendsEntity getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused: a new row and holder are built on every call.
		View convertView1 = View.inflate(context, R.layout.item_rank_paiming,null);
		ViewHolder viewHolder=new ViewHolder();
		viewHolder.tv_paiming_num=(TextView) convertView1.findViewById(R.id.tv_paiming_num);
		viewHolder.iv_touxiang=(ImageView) convertView1.findViewById(R.id.iv_touxiang);
		viewHolder.iv_huangguan=(ImageView) convertView1.findViewById(R.id.iv_huangguan);
		viewHolder.tv_name=(TextView) convertView1.findViewById(R.id.tv_name);
		viewHolder.tv_fen=(TextView) convertView1.findViewById(R.id.tv_fen);
		convertView1.setTag(viewHolder);
		// Declared final so that the click listener below can capture it.
		final SkillRankingEntity.FriendsEntity friendsEntity = friends.get(position);
		ImageLoader.getInstance().displayImage(friendsEntity.getHead_img(), viewHolder.iv_touxiang, ImageLoaderUtils.options);
		viewHolder.tv_name.setText(friendsEntity.getUsername());
		viewHolder.tv_fen.setText("指数："+friendsEntity.getCurrent_score());
		// getRanking() is the entry's own rank and can differ from the list position.
		int num=friendsEntity.getRanking();
		viewHolder.tv_paiming_num.setText(num+"");
		// For example, ranking 2 puts the second drawable in the crown slot and colors the number
		// #fcb244. Ranking 4 hides the crown with INVISIBLE, which keeps its layout space, so
		// names stay aligned.
		if(num==1){
			viewHolder.iv_huangguan.setVisibility(View.VISIBLE);
			viewHolder.iv_huangguan.setImageResource(R.mipmap.champion);
			viewHolder.tv_paiming_num.setTextColor(Color.parseColor("#ff593a"));
		}else if(num==2){
			viewHolder.iv_huangguan.setVisibility(View.VISIBLE);
			viewHolder.iv_huangguan.setImageResource(R.mipmap.second);
			viewHolder.tv_paiming_num.setTextColor(Color.parseColor("#fcb244"));
		}else if(num==3){
			viewHolder.iv_huangguan.setVisibility(View.VISIBLE);
			viewHolder.iv_huangguan.setImageResource(R.mipmap.third);
			viewHolder.tv_paiming_num.setTextColor(Color.parseColor("#ffce48"));
		}else{
			viewHolder.iv_huangguan.setVisibility(View.INVISIBLE);
			viewHolder.tv_paiming_num.setTextColor(Color.parseColor("#000000"));
		};
		// Tapping the avatar starts YZPeoParticularActivity and passes this entry's id under the
		// "userId" extra.
		viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,YZPeoParticularActivity.class);
				intent.putExtra("userId", friendsEntity.getId());
				context.startActivity(intent);
			}
		});
		return convertView1;
	}
	static class ViewHolder{
		//排名
		TextView tv_paiming_num;
		//头像
		ImageView iv_touxiang;
		//皇冠
		ImageView iv_huangguan;
		//昵称
		TextView tv_name;
		//指数
		TextView tv_fen;
	}
}
