/*
 * Lists activities with cover image, status, participant count, a shortened time range, address
 * and a type label. Each row opens the activity's detail screen when tapped. The type label comes
 * from the card list passed in with the activities, matched by card id. The card list may be null
 * until it is loaded.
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
import com.mimetia.shangyuansport.activities.HuoDongParticularActivity;
import com.mimetia.shangyuansport.entities.ActivityListEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;

import java.util.List;

public class SameCityActivityAdapter extends BaseAdapter {
	private List<ActivityListEntity.UserActivityListEntity> entities;
	private final List<LookCardEntity.CardInfo> cardInfos;
	private Context context;

	public SameCityActivityAdapter(Context context,List<ActivityListEntity.UserActivityListEntity> entities,List<LookCardEntity.CardInfo> cardInfos) {
		this.context = context;
		this.entities = entities;
		this.cardInfos = cardInfos;
	}

	@Override
	public int getCount() {
		// A null activity list shows as empty instead of failing.
		return entities != null ? entities.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so callers cannot tell rows apart by item id.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder vh = null;
		if (view == null){
			vh = new ViewHolder();
			view = View.inflate(context,R.layout.item_huodong_conter,null);

			vh.iv_photo = (ImageView)view.findViewById(R.id.iv_photo);
			vh.tv_state = (TextView)view.findViewById(R.id.tv_state);
			vh.tv_title = (TextView)view.findViewById(R.id.tv_title);
			vh.tv_renshu = (TextView)view.findViewById(R.id.tv_renshu);
			vh.tv_time = (TextView)view.findViewById(R.id.tv_time);
			vh.tv_address = (TextView)view.findViewById(R.id.tv_address);
			vh.tv_biaoqian = (TextView)view.findViewById(R.id.tv_biaoqian);

			view.setTag(vh);
		} else {
			vh = (ViewHolder)view.getTag();
		}
		final ActivityListEntity.UserActivityListEntity entity = entities.get(position);
		vh.tv_title.setText(entity.getTitle());
		ImageLoader.getInstance().displayImage(entity.getImga(),vh.iv_photo);
		vh.tv_state.setText(""+entity.getIstatus());
		vh.tv_renshu.setText("参与人数："+entity.getUser_count());

		String activity_time = entity.getActivity_time();
		String end_time = entity.getEnd_time();


		// Drops the first five characters and the last three of each time string. For example
		// "2015-06-01 10:30:00" becomes "06-01 10:30". A string shorter than eight characters
		// makes substring throw.
		String startTemp = activity_time.substring("2015-".length(),activity_time.length()-":12".length());
		String endTemp = end_time.substring("2015-".length(),end_time.length()-":12".length());
		vh.tv_time.setText(startTemp+" "+endTemp);

		vh.tv_address.setText(entity.getPosition());

		// Linear scan for the card whose id equals the activity type; if several match, the last
		// one wins. Before the cards have arrived there is no label.
		int size = cardInfos == null ? 0 : cardInfos.size();
		int ballId = entity.getItype();
		for (int i = 0; i < size; i++) {
			if(ballId == cardInfos.get(i).getCardId()){
				vh.tv_biaoqian.setText(cardInfos.get(i).getCardValue());
			}
		}


		//为item添加点击事件
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,HuoDongParticularActivity.class);
				intent.putExtra("activity_id",entity.getId());
				context.startActivity(intent);
			}
		});
		return view;
	}

	class ViewHolder {
		ImageView iv_photo;//封面图片
		TextView tv_state;//活动状态
		TextView tv_title;//活动名称
		TextView tv_renshu;//参与人数
		TextView tv_time;//活动时间
		TextView tv_address;//活动地址
		TextView tv_biaoqian;//活动标签
	}
}
