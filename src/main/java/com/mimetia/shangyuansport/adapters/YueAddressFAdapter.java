/*
 * Shows a list of venues, filling each row with its name, phone, shortened position text, average
 * cost and distance, plus an image loaded through Universal Image Loader's shared ImageLoader.
 * Tapping a row opens YAddressParticularActivity with the venue id as a string extra, but only
 * while YueBaseFragment.isLogin() returns true.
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
import com.mimetia.shangyuansport.activities.YAddressParticularActivity;
import com.mimetia.shangyuansport.entities.FindVenueEntity.VenuesEntity;
import com.mimetia.shangyuansport.fragments.YueBaseFragment;

import java.util.List;

public class YueAddressFAdapter extends BaseAdapter {
	Context context;
	List<VenuesEntity> venues;
/**
 * Character limit for the position text. At 15, a 20-character position shows its first 15
 * characters followed by three dots, while one of exactly 15 characters is shown whole.
 */
private int POSITION_MAX_LENGTH =15;
	public YueAddressFAdapter(Context context,List<VenuesEntity> venues) {
		this.context = context;
		this.venues = venues;
	}

	@Override
	public int getCount() {
		return venues.size();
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
			view = View.inflate(context, R.layout.item_yz_address_list, null);
			vh.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
			vh.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
			vh.tv_address = (TextView) view.findViewById(R.id.tv_address);
			vh.tv_money = (TextView) view.findViewById(R.id.tv_money);
			vh.tv_juli = (TextView) view.findViewById(R.id.tv_juli);
			vh.tv_title = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// Final so the click listener built below can capture it; each bind replaces the row's
		// listener, so a recycled view always opens the venue it currently shows.
		final VenuesEntity entity = venues.get(i);
		vh.tv_title.setText(entity.getVen_name());
		vh.tv_phone.setText(entity.getPhone());
		String position = entity.getPosition();
		// long addresses are shortened with an ellipsis
		if(position.length()>POSITION_MAX_LENGTH){
			vh.tv_address.setText(position.substring(0,POSITION_MAX_LENGTH)+"...");
		}else{
			vh.tv_address.setText(position);
		}
		vh.tv_money.setText( "均价："+entity.getCost());
		vh.tv_juli.setText(entity.getDistance() + " 公里");
		// The image loads asynchronously into the recycled ImageView, replacing whatever the
		// previous entry showed.
		ImageLoader.getInstance().displayImage(entity.getImg(), vh.iv_photo);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (YueBaseFragment.isLogin()) {
					Intent intent = new Intent(context, YAddressParticularActivity.class);
					// Concatenating with an empty string turns the id into a String, so the extra
					// is stored as a String rather than as a number.
					intent.putExtra("id", entity.getId() + "");
					context.startActivity(intent);
				}
			}
		});
		return view;
	}

	class ViewHolder {
		ImageView iv_photo;
		TextView tv_address;
		TextView tv_juli;
		TextView tv_money;
		TextView tv_phone;
		TextView tv_title;
	}
}
