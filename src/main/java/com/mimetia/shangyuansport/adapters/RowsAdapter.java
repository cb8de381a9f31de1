/*
 * Shows account records in a list, one row each, with the record type, its time and its amount,
 * using a view holder so recycled rows skip the view lookups.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.UserAccountEntity;

import java.util.List;

public class RowsAdapter extends BaseAdapter {
	List<UserAccountEntity.RowsEntity> rowsEntity;
	Context context;

	public RowsAdapter(Context context, List<UserAccountEntity.RowsEntity> rowsEntity) {
		this.rowsEntity = rowsEntity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return rowsEntity.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position, not the record; callers that need the record must index the list
		// themselves.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = View.inflate(context,R.layout.item_rows,null);
			vh.tv_title = (TextView)view.findViewById(R.id.tv_title);
			vh.tv_time = (TextView)view.findViewById(R.id.tv_time);
			vh.tv_money = (TextView)view.findViewById(R.id.tv_money);
			view.setTag(vh);
		} else {
			vh = (ViewHolder)view.getTag();
		}
		UserAccountEntity.RowsEntity entity = rowsEntity.get(i);
		vh.tv_title.setText(entity.getItype());
		vh.tv_time.setText(entity.getRechargeTime());
		// Concatenating with "" turns the amount into a String, so setText uses its text overload.
		vh.tv_money.setText(""+entity.getNumAccount());

		return view;
	}
	class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_money;
	}
}
