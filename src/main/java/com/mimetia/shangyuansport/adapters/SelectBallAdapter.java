/*
 * Lists sport cards by their display value, one text row per card, for a selection list; getItem
 * returns only the position.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.LookCardEntity;

import java.util.List;

public class SelectBallAdapter extends BaseAdapter {
	
	Context context;
	List<LookCardEntity.CardInfo> cardEntity;
	
	public SelectBallAdapter(Context context, List<LookCardEntity.CardInfo> cardEntity) {
		this.context = context;
		this.cardEntity = cardEntity;
	}
	
	@Override
	public int getCount() {
		
		// The card list must not be null, since its size is read directly.
		return cardEntity.size();
	}

	@Override
	public Object getItem(int i) {
		
		return i;
	}

	@Override
	public long getItemId(int i) {
		
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder vh = null;
		if (view == null) {
			vh = new ViewHolder();
			view = View.inflate(context,R.layout.item_yz_select,null);
			
			vh.tv_content = (TextView)view.findViewById(R.id.tv_content);
			
			view.setTag(vh);
		} else {
			vh = (ViewHolder)view.getTag();
		}
		LookCardEntity.CardInfo info = cardEntity.get(i);
		// Only the card value is shown; the card id is not bound to the row.
		vh.tv_content.setText(info.getCardValue());
		
		return view;
	}
	
	class ViewHolder {
		TextView tv_content;
	}

}
