/*
 * Renders a friend ranking list in which each row shows avatar, name, score and rank number.
 * Places one to three also get a crown image and their own rank colour. getView inflates
 * item_rank_paiming on every call and ignores convertView, so each row is looked up, styled from
 * scratch and then bound from the entry at that index. Tapping the avatar opens the profile screen
 * for that entry's id.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.FriendRankingEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

public class FriendRankAdapter extends BaseAdapter {
	private List<FriendRankingEntity.FriendsEntity> friendRankingEntityntityFriends;
	private Context context;
	public FriendRankAdapter(Context context, List<FriendRankingEntity.FriendsEntity> friendsEntityList) {
		this.friendRankingEntityntityFriends = friendsEntityList;
		this.context = context;
	}
	@Override
	public int getCount() {
		return friendRankingEntityntityFriends.size();
	}
	@Override
	public FriendRankingEntity.FriendsEntity getItem(int i) {
		return friendRankingEntityntityFriends.get(i);
	}
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// Because a new row is inflated each time, the holder set as the tag below is never read
		// back by this adapter.
		View view = View.inflate(context, R.layout.item_rank_paiming, null);
		ViewHolder holder = new ViewHolder();
		holder.tv_paiming_num = (TextView) view.findViewById(R.id.tv_paiming_num);
		holder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
		holder.iv_huangguan = (ImageView) view.findViewById(R.id.iv_huangguan);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_fen = (TextView) view.findViewById(R.id.tv_fen);
		view.setTag(holder);
		final FriendRankingEntity.FriendsEntity entity = friendRankingEntityntityFriends.get(i);
		ImageLoader.getInstance().displayImage(entity.getHead_img(), holder.iv_touxiang, ImageLoaderUtils.options);
		holder.tv_name.setText(entity.getUsername());
		// The score text is a fixed label followed by getCurrent_score().
		holder.tv_fen.setText("积分："+entity.getCurrent_score());
		// The shown rank comes from the entity's own ranking, not the list index; for example, an
		// entry at index 0 with ranking 2 shows "2" with the second-place image.
		int ranking = entity.getRanking();
		// Logs each bound row at error level under the "TAG" tag.
		Log.e("TAG", "Ranking:"+entity.getRanking()+"\tname:"+entity.getUsername());
		if (ranking==1){
			holder.iv_huangguan.setVisibility(View.VISIBLE);
			holder.iv_huangguan.setImageResource(R.mipmap.champion);
			holder.tv_paiming_num.setTextColor(Color.parseColor("#ff593a"));
			holder.tv_paiming_num.setText(""+ranking);
		}else if(ranking==2){
			holder.iv_huangguan.setVisibility(View.VISIBLE);
			holder.iv_huangguan.setImageResource(R.mipmap.second);
			holder.tv_paiming_num.setTextColor(Color.parseColor("#fcb244"));
			holder.tv_paiming_num.setText(""+ranking);
		}else if(ranking==3){
			holder.iv_huangguan.setVisibility(View.VISIBLE);
			holder.iv_huangguan.setImageResource(R.mipmap.third);
			holder.tv_paiming_num.setTextColor(Color.parseColor("#ffce48"));
			holder.tv_paiming_num.setText(""+ranking);
		}else{
			holder.iv_huangguan.setVisibility(View.INVISIBLE);
			holder.tv_paiming_num.setTextColor(Color.parseColor("#000000"));
			holder.tv_paiming_num.setText(""+ranking);
		}

		holder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(context, YZPeoParticularActivity.class);
				// Uses getId() as the "userId" extra.
				intent.putExtra("userId", entity.getId());
				context.startActivity(intent);
			}
		});
		return view;
	}


	static class ViewHolder{
		TextView tv_paiming_num,tv_name,tv_fen;
		ImageView iv_touxiang,iv_huangguan;
	}
}
