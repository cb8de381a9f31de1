/*
 * Binds basketball skill entries to rows, each holding one TiNengTiao bar. Each bind sets the
 * bar's label, its value and a color chosen from the label. Rows are reused through a holder kept
 * in the view tag. On every bind the label and value are overwritten, but the color only changes
 * when the label matches a known one.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.MyInfoEntity;
import com.mimetia.shangyuansport.views.TiNengTiao;

import java.util.ArrayList;

public class SprotBasketballAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Backing list, held by reference; getCount and getItem read it directly.
	 */
	private final ArrayList<MyInfoEntity.BasketballEntity> listBasketball;

	public SprotBasketballAdapter(Context context,
			ArrayList<MyInfoEntity.BasketballEntity> listBasketball) {
		this.context = context;
		this.listBasketball = listBasketball;
	}

	@Override
	public int getCount() {
		return listBasketball.size();
	}

	@Override
	public MyInfoEntity.BasketballEntity getItem(int position) {
		return listBasketball.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_basketball, null);

			holder = new ViewHolder();
			holder.tinengtiao = (TiNengTiao) convertView
					.findViewById(R.id.tinengtiao);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyInfoEntity.BasketballEntity basketballEntity = getItem(position);
		// The label shown on the bar is the project id string, the same string compared below.
		holder.tinengtiao.setSprotName(basketballEntity.getProject_id());
		/*
		 * 用来设置球技能提的具数
		 */
		holder.tinengtiao.setSprotNum(basketballEntity.getProject_value());

		// Each known label has its own color from this exact-match table; for example "弹跳" parses
		// to #fdb044. A label outside the table skips setSprotColor. A recycled bar then keeps the
		// color from its previous item, and a new bar keeps TiNengTiao's default.
		if (basketballEntity.getProject_id().equals("跑动")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#59c4c5"));
		} else if (basketballEntity.getProject_id().equals("弹跳")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#fdb044"));
		} else if (basketballEntity.getProject_id().equals("身体对抗")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#f5654b"));
		} else if (basketballEntity.getProject_id().equals("传球")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#ee4d7f"));
		} else if (basketballEntity.getProject_id().equals("运球")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#7570f6"));
		} else if (basketballEntity.getProject_id().equals("篮板")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#8ac33e"));
		} else if (basketballEntity.getProject_id().equals("盖帽")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#ffcd48"));
		} else if (basketballEntity.getProject_id().equals("抢断")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#ff593b"));
		} else if (basketballEntity.getProject_id().equals("中投")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#ff85ab"));
		} else if (basketballEntity.getProject_id().equals("3分球")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#004db5"));
		} else if (basketballEntity.getProject_id().equals("灌篮")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#0e8121"));
		} else if (basketballEntity.getProject_id().equals("近投")) {
			holder.tinengtiao.setSprotColor(Color.parseColor("#e854fe"));
		}

		return convertView;
	}

	static class ViewHolder {
		TiNengTiao tinengtiao;
	}
}
