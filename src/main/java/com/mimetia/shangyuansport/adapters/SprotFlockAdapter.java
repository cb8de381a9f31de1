/*
 * Adapter over a list of MessageEntity items. Each getView call inflates item_message, looks up
 * the icon and name views into a holder stored as the row's tag, and returns that row.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.MessageEntity;

import java.util.List;

public class SprotFlockAdapter extends BaseAdapter {
	List<MessageEntity> messageList;
	Context context;
	
	public SprotFlockAdapter(List<MessageEntity> messageList,Context context){
		this.messageList = messageList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Returns the list size; the ternary gives the same value both ways, and the list must not
		// be null.
		return messageList.size() > 0 ? messageList.size() : 0;
	}

	@Override
	public MessageEntity getItem(int position) {
		// Throws if the position is out of range for the list.
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View view = null;
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			// Inflates with a null parent, so the row's root layout params are not applied against
			// the list.
			view = LayoutInflater.from(context).inflate(
					R.layout.item_message, null);
			vh.iv_icon = (ImageView) view.findViewById(R.id.message_item_icon);
			vh.tv_name = (TextView) view.findViewById(R.id.message_item_name);
			view.setTag(vh);
		} else {
			view = (View) v.getTag();
		}
		MessageEntity entity = getItem(position);
		return view;
	}

	/**
	 * Holds a message row's views; getView looks up only iv_icon and tv_name.
	 */
	class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;
		TextView tv_msg_num;
		TextView tv_reply;
		TextView tv_date;
	}
}
