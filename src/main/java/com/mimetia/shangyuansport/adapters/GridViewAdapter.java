/*
 * Shows image URLs in a grid, with each cell loading its URL through the shared ImageLoader.
 * Tapping a cell opens PhotoMagnificationActivity with the full image list and the tapped
 * position. Cell height is chosen when a cell is first inflated, from how many URLs the list holds
 * at that moment. Recycled cells reuse the holder stored in their tag.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.PhotoMagnificationActivity;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

	List<String> bitmaps;
	Context mContext;
	/**
	 * Used to turn the dp heights below into pixels.
	 */
	DisplayMetrics displayMetrics;

	public GridViewAdapter(List<String> bitmaps, Context context, DisplayMetrics displayMetrics) {
		this.bitmaps = bitmaps;
		this.mContext = context;
		this.displayMetrics = displayMetrics;
	}
	@Override
	public int getCount() {
		// A null list gives zero cells.
		return bitmaps != null ? bitmaps.size() : 0;
	}

	@Override
	public String getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		ViewHolderGV vhGV;

		if(v == null){
			vhGV = new ViewHolderGV();
			v = LayoutInflater.from(mContext).inflate(R.layout.item_gv_pic, null);
			vhGV.iv_image = (ImageView) v.findViewById(R.id.item_gv_iv);

			if(bitmaps.size()>0 && bitmaps != null) {
				// up to three images get taller cells than larger grids
				if (bitmaps.size()>=1 && bitmaps.size()<=3){
					int bitmapHeight = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 145, displayMetrics);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.
							LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bitmapHeight);
					vhGV.iv_image.setLayoutParams(layoutParams);
					vhGV.iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				} else {
					int bitmapHeight = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 92, displayMetrics);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.
							LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bitmapHeight);
					vhGV.iv_image.setLayoutParams(layoutParams);
					vhGV.iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			}
			// Height and scale type are set only here, so a recycled cell keeps the height picked
			// when it was inflated, even if the list size has changed since.
			v.setTag(vhGV);
		}else{
			vhGV = (ViewHolderGV) v.getTag();
		}

		final String imgUrl = getItem(position);
		ImageLoader.getInstance().displayImage(imgUrl, vhGV.iv_image, ImageLoaderUtils.options);

		vhGV.iv_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilds the whole list on each tap: entry i gets id i and the i-th URL, so the
				// viewer receives every image and "position" marks which one was tapped.
				List<CoachInfoEntity.ImglistEntity> imglistEntity = new ArrayList<CoachInfoEntity.ImglistEntity>();
				int size = bitmaps.size();
				for (int i = 0; i < size; i++) {
					CoachInfoEntity.ImglistEntity entity = new CoachInfoEntity.ImglistEntity();
					entity.setId(i);
					entity.setImga(bitmaps.get(i));
					imglistEntity.add(entity);
				}
				Intent intent = new Intent(mContext, PhotoMagnificationActivity.class);
				intent.putExtra("entity", (Serializable) imglistEntity);
				intent.putExtra("position", position);
				mContext.startActivity(intent);
			}
		});
			return v;
	}

	class ViewHolderGV{
		ImageView iv_image;
	}

}
