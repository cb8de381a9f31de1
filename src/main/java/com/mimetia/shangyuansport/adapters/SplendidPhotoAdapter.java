/*
 * Shows boutique entries as center-cropped photos in a grid. Images load through the universal
 * image loader. Recycled cells reuse a holder kept in the view tag. Tapping a photo opens one of
 * two detail screens, chosen by the entry's type string.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.DetailJiangHuActivity;
import com.mimetia.shangyuansport.activities.HuoDongParticularActivity;
import com.mimetia.shangyuansport.entities.BoutiqueListEntity;

import java.io.Serializable;
import java.util.List;

public class SplendidPhotoAdapter extends BaseAdapter implements Serializable{

	private final Context context;
	private final List<BoutiqueListEntity.BoutiquesEntity> boutiques;

	public SplendidPhotoAdapter(Context context,
			List<BoutiqueListEntity.BoutiquesEntity> boutiques) {
		this.context = context;
		this.boutiques = boutiques;
	}

	@Override
	public int getCount() {
		return boutiques.size();
	}

	@Override
	public BoutiqueListEntity.BoutiquesEntity getItem(int position) {
		return boutiques.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_gv_splendidphoto, null);
			holder=new ViewHolder();
			holder.iv_photo=(ImageView) convertView.findViewById(R.id.iv_photo);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		BoutiqueListEntity.BoutiquesEntity boutiquesEntity = getItem(position);
		// Loads the image URL into the cell; a recycled cell gets the new URL on each bind.
		ImageLoader.getInstance().displayImage(boutiquesEntity.getImga(), holder.iv_photo);
		holder.iv_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.iv_photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Type "1" opens DetailJiangHuActivity with the id as "quan_id", and type "2"
				// opens HuoDongParticularActivity with the id as "activity_id". Any other type
				// does nothing. The entry is read from the list at click time by the captured
				// position.
				if(boutiques.get(position).getType().equals("1")){
					context.startActivity(new Intent(context,DetailJiangHuActivity.class).putExtra("quan_id", boutiques.get(position).getId()));
				}else if(boutiques.get(position).getType().equals("2")){
					context.startActivity(new Intent(context,HuoDongParticularActivity.class).putExtra("activity_id", boutiques.get(position).getId()));
				}
			}
		});
		return convertView;
	}
	static class ViewHolder{
		ImageView iv_photo;
	}
}
