/*
 * Binds a list of ListEntity records, each shown as a row with an avatar, a name, an optional
 * signature, phone and ID-check icons, and up to five copies of the iv_huizhang image. Two click
 * handlers are rebound on every getView call. The avatar opens JiaoLianParticularsActivity. The
 * button opens YueLessonActivity with the record id, YueRenFragment.cardId and the whole entity.
 * Both handlers do nothing unless YueBaseFragment.isLogin() is true, and the button shows a toast
 * instead when the record id equals the logged-in user's id.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.JiaoLianParticularsActivity;
import com.mimetia.shangyuansport.activities.YueLessonActivity;
import com.mimetia.shangyuansport.entities.JiaoLiansEntity.ListEntity;
import com.mimetia.shangyuansport.fragments.YueBaseFragment;
import com.mimetia.shangyuansport.fragments.YueRenFragment;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.List;

public class YueRenFAdapter extends BaseAdapter {
	Context context;
	List<ListEntity> list;
	/**
	 * Cap on how many iv_huizhang images getHuiZhang adds to one row.
	 */
	private final int MAX_HUIZHANG_NUM =5;

	public YueRenFAdapter(Context context,List<ListEntity> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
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
			View.inflate(context, R.layout.item_yz_ren_list, null);
			vh = new ViewHolder();
			view = View.inflate(context, R.layout.item_yz_ren_list, null);
			vh.iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
			vh.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
			vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
			vh.ll_huizhang = (LinearLayout) view.findViewById(R.id.ll_huizhang);
			vh.tv_des = (TextView) view.findViewById(R.id.tv_des);
			vh.iv_shenfenzheng = (ImageView) view.findViewById(R.id.iv_shenfenzheng);
			vh.btn_yz_team = (Button) view.findViewById(R.id.btn_yz_team);
			view.setTag(vh);
		} if(vh == null){
			vh = (ViewHolder) view.getTag();
		}

		final ListEntity entity = list.get(i);
		// ImageLoaderUtils.options controls how the avatar loads; the request replaces any image
		// still showing from the row's previous entry.
		ImageLoader.getInstance().displayImage(entity.getHead_img(),vh.iv_photo,ImageLoaderUtils.options);
		vh.tv_name.setText(entity.getUsername());
		// Visibility is set in both branches because a recycled row may still carry the previous
		// entry's state; GONE hides an empty signature without leaving a gap.
		if (!StringUtil.isStringEmpty(entity.getSignature())) {
			vh.tv_des.setText(entity.getSignature());
			vh.tv_des.setVisibility(View.VISIBLE);
		} else {
			vh.tv_des.setVisibility(View.GONE);
		}
		getHuiZhang(entity.getBadgeNum(), vh.ll_huizhang);
		if (!StringUtil.isStringEmpty(entity.getPhone())) {
			vh.iv_phone.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the icon's space, so the row layout does not shift
			// between entries with and without a phone.
			vh.iv_phone.setVisibility(View.INVISIBLE);
		}
		if (entity.getIs_id_heck() ==1) {
			vh.iv_shenfenzheng.setVisibility(View.VISIBLE);
		} else {
			vh.iv_shenfenzheng.setVisibility(View.INVISIBLE);
		}
		vh.iv_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (YueBaseFragment.isLogin()) {
					Intent intent = new Intent(context, JiaoLianParticularsActivity.class);
					intent.putExtra("coachUserId", entity.getId());
					context.startActivity(intent);
				}
			}
		});
		vh.btn_yz_team.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (YueBaseFragment.isLogin()) {
					// Compares the logged-in user's id with the record id, so a user cannot book a
					// lesson with themself.
					if (SettingValues.getInstance().getLoginUser(context).getUserid() != entity.getId()) {
						Intent intent = new Intent(context, YueLessonActivity.class);
						intent.putExtra("coachUserId", entity.getId());
						intent.putExtra("sportItype", YueRenFragment.cardId);
						intent.putExtra("isSelf", 2);
						Bundle bundle = new Bundle();
						// The entity travels in a Bundle through putSerializable, which needs
						// ListEntity to be Serializable for this call to compile.
						bundle.putSerializable("coach", entity);
						intent.putExtras(bundle);
						context.startActivity(intent);
					} else {
						DialogUtil.showToast("不能约自己!", context);
					}
				}
			}
		});
		return view;
	}
	class ViewHolder {
		Button btn_yz_team;
		ImageView iv_phone;
		ImageView iv_photo;
		ImageView iv_shenfenzheng;
		LinearLayout ll_huizhang;
		TextView tv_des;
		TextView tv_name;
	}
	/**
	 * Clears the images left from a recycled row, then adds min(badgeNum, 5) ImageViews that share
	 * one bitmap. For example, 7 gives 5 images and 3 gives 3, while zero or a negative count adds
	 * none. The bitmap is decoded from resources on every call.
	 */
	private void getHuiZhang(int badgeNum, LinearLayout ll_huizhang) {
		ll_huizhang.removeAllViews();
		final Bitmap huizhangBmp = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.iv_huizhang);
		int tempNum = 0;
		if (badgeNum >= MAX_HUIZHANG_NUM) {
			tempNum = MAX_HUIZHANG_NUM;
		} else {
			tempNum = badgeNum;
		}
		for (int i = 0; i < tempNum; i++) {
			ImageView iv = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			iv.setLayoutParams(lp);
			iv.setImageBitmap(huizhangBmp);
			ll_huizhang.addView(iv);
		}
	}
}
