/*
 * Shows a list of photo bitmaps in which every item except the last has a delete icon. Tapping
 * delete removes that entry from the list passed in and refreshes the views.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.CreateQunPhoto;

import java.util.List;

/**
 * 相册
 */
public class CreateQunPhotoAdapter extends BaseAdapter {
	/**
	 * list is the caller's own list, so a delete here also changes it.
	 */
	List<CreateQunPhoto> list,temp= null;
	Context context;
	private int GV_MAX_ITEM=6;
	public CreateQunPhotoAdapter(List<CreateQunPhoto> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size() ;
	}

	@Override
	public CreateQunPhoto getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		if (view==null) {
			vh = new ViewHolder();
			view = View.inflate(context, R.layout.item_create_qun_photo, null);
			vh.iv_photo  =(ImageView) view.findViewById(R.id.iv_photo);
			vh.iv_del =(ImageView) view.findViewById(R.id.iv_del);
			view.setTag(vh);
		}else{
			vh = (ViewHolder)view.getTag();
		}

		CreateQunPhoto touxiang = list.get(i);


		vh.iv_photo.setImageBitmap(touxiang.getTouxiang());
		// The last position hides its delete icon, and INVISIBLE still keeps its space in the
		// layout. For example, with 3 items only position 2 hides it.
		if (list.size() == i+1) {
			vh.iv_del.setVisibility(View.INVISIBLE);
		}else {
			vh.iv_del.setVisibility(View.VISIBLE);
		}

		// A new listener is set on each bind so that it captures this row's position i. The delete
		// removes that index, and notifyDataSetChanged rebinds the remaining rows with shifted
		// positions.
		vh.iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				list.remove(i);
				notifyDataSetChanged();
			}
		});
		return view;
	}

	class ViewHolder{
		ImageView iv_photo,iv_del;
	}
}
