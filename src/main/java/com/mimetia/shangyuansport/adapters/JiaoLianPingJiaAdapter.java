/*
 * Binds coach comments to rows showing name, text, time and a five-star score. The lit-star bitmap
 * is decoded once in the constructor and shared by every row. Each row's ViewHolder keeps the
 * layout's original star drawables so unlit stars can be restored when a row is reused. getView
 * copies the current row's star views into the adapter-wide ivs array before the star loop reads
 * them.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;

import java.util.List;

public class JiaoLianPingJiaAdapter extends BaseAdapter {
	private Context context;
	private final List<CoachInfoEntity.CommentListEntity> list;
    private final Bitmap bmpLiang;
    
	public JiaoLianPingJiaAdapter( Context context, List<CoachInfoEntity.CommentListEntity> list) {
		super();

		this.context = context;
		this.list = list;
		// Decoded once and reused for every lit star in every row, rather than decoded per bind.
		bmpLiang = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.xingxing_liang);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the comment entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		int i=0;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_jiaolian_pingjia, null);
			vh.iv_xingxing1 = (ImageView) convertView.findViewById(R.id.iv_xingxing1);
			vh.iv_xingxing2 = (ImageView) convertView.findViewById(R.id.iv_xingxing2);
			vh.iv_xingxing3 = (ImageView) convertView.findViewById(R.id.iv_xingxing3);
			vh.iv_xingxing4 = (ImageView) convertView.findViewById(R.id.iv_xingxing4);
			vh.iv_xingxing5 = (ImageView) convertView.findViewById(R.id.iv_xingxing5);
			// Captured right after inflation, before any star is lit. These are therefore the
			// layout's own images, which the loop below puts back on unlit stars.
			vh.an = new Drawable[] { vh.iv_xingxing1.getDrawable(), vh.iv_xingxing2.getDrawable(),
					vh.iv_xingxing3.getDrawable(), vh.iv_xingxing4.getDrawable(), vh.iv_xingxing5.getDrawable() };
			vh.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(vh);

		}
		else {
			vh =(ViewHolder) convertView.getTag();
		}
		// the star views of the row being bound, also for recycled rows
		ivs[0] = vh.iv_xingxing1;
		ivs[1] = vh.iv_xingxing2;
		ivs[2] = vh.iv_xingxing3;
		ivs[3] = vh.iv_xingxing4;
		ivs[4] = vh.iv_xingxing5;
		
		CoachInfoEntity.CommentListEntity comment = list.get(position);
		vh.tv_name.setText(comment.getUsername());
		vh.tv_des.setText(comment.getContent());
		vh.tv_time.setText(comment.getCreateTime());
		// Lights the first num stars in order and restores the layout image on the rest. The score
		// has to stay within 0 to 5. A score of 0 or below lights none.
		int num=comment.getCom_score();
		for (i=0;i<XINGXING_MAX;i++) {
			// For example, a score of 3 lights indices 0 to 2 and restores 3 and 4. A score above
			// 5 lights all five, because the loop stops at XINGXING_MAX.
			if (i < num) {
				ivs[i].setImageBitmap(bmpLiang);
			} else {
				ivs[i].setImageDrawable(vh.an[i]);
			}
		}
		return convertView;
	}

    class ViewHolder
    {
    	TextView tv_name,tv_time,tv_des;
    	ImageView iv_xingxing1,iv_xingxing2,iv_xingxing3,iv_xingxing4,iv_xingxing5;
    	Drawable[] an;
    }

	/**
	 * Shared by all getView calls and overwritten at the start of each star update, so it only
	 * refers to the row currently being bound.
	 */
	private ImageView[] ivs = new ImageView[5];
	private int XINGXING_MAX = 5;

}
