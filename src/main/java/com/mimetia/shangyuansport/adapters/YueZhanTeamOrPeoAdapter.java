/*
 * Presents two lists in one list widget, people first and groups after, using the same
 * item_yz_team_list row layout for both. A position below the people count indexes peopleList; any
 * later position is shifted back by that count into qunList. Rows whose userId equals the
 * logged-in user's id are hidden rather than left out of the count. Every other row gets an
 * avatar, a type icon from bitmaps decoded once in the constructor, text, verification icons, up
 * to five iv_huizhang images, and click handlers that open detail or challenge screens.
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
import com.mimetia.shangyuansport.activities.QunXiangQingActivity;
import com.mimetia.shangyuansport.activities.SelectTeamActivity;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.activities.YueZhanTeamOrPeoActivity;
import com.mimetia.shangyuansport.entities.MatchyesEntity;
import com.mimetia.shangyuansport.fragments.YueBaseFragment;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.List;

public class YueZhanTeamOrPeoAdapter extends BaseAdapter {
	private Context context;
	private List<MatchyesEntity.PeopleEntity> peopleList;
	private List<MatchyesEntity.QunEntity> qunList;
	/**
	 * The three bitmaps are decoded once per adapter and shared by every row, so getView never
	 * decodes resources itself.
	 */
	private final Bitmap teamBmp;
	private final Bitmap peoBmp;
	private final Bitmap huizhangBmp;
	private final int MAX_HUIZHANG_NUM =5;
	public YueZhanTeamOrPeoAdapter(List<MatchyesEntity.PeopleEntity> peopleList,List<MatchyesEntity.QunEntity> qunList,
								   Context context){
		this.context = context;
		this.peopleList = peopleList;
		this.qunList = qunList;
		teamBmp = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.iv_team);
		peoBmp = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.iv_peo);
		huizhangBmp = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.iv_huizhang);
	}
	@Override
	public int getCount() {
		// Returns zero when either list is null, so both lists must be non-null before any row
		// appears; otherwise it is people plus groups, e.g. 3 and 2 give 5.
		int temp = 0;
		if(peopleList!=null&&qunList!=null){
			if(peopleList.size()!=0){
				temp+=peopleList.size();
			}
			if(qunList.size()!=0){
				temp+=qunList.size();
			}
		}
		return temp;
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
			view = View.inflate(context, R.layout.item_yz_team_list, null);
			vh.iv_photo_touxiang = (ImageView) view.findViewById(R.id.iv_photo_touxiang);
			vh.iv_photo_team_or_peo = (ImageView) view.findViewById(R.id.iv_photo_team_or_peo);
			vh.iv_shenfenrenzheng = (ImageView) view.findViewById(R.id.iv_shenfenrenzheng);
			vh.iv_shoujirenzheng = (ImageView) view.findViewById(R.id.iv_shoujirenzheng);
			vh.tv_title = (TextView) view.findViewById(R.id.tv_title);
			vh.tv_gexingqianming = (TextView) view.findViewById(R.id.tv_gexingqianming);
			vh.ll_huizhang = (LinearLayout) view.findViewById(R.id.ll_huizhang);
			vh.btn_yz = (Button) view.findViewById(R.id.btn_yz);
			view.setTag(vh);
		} if(vh == null){
			// Reached only for a recycled view, because the inflate branch has already set vh.
			vh = (ViewHolder) view.getTag();
		}
		// Visibility is reset first because a recycled view may have been hidden earlier for the
		// logged-in user's own entry.
		view.setVisibility(View.VISIBLE);
		// people come first, groups follow after them
		final  int peopleLiistSize = peopleList.size();
		// With 3 people, positions 0 to 2 index peopleList, and position 3 becomes group index 0
		// and position 4 group index 1.
		if(i<=peopleLiistSize-1){
			final MatchyesEntity.PeopleEntity peoEntity = peopleList.get(i);
			if(peoEntity.getUserId() == SettingValues.getInstance().getLoginUser(context).getUserid()){
				// Only visibility changes, so the entry still counts in getCount and the holder
				// keeps the previous row's text and listeners.
				view.setVisibility(View.GONE);
			}else{
				ImageLoader.getInstance().displayImage(peoEntity.getHead_img(), vh.iv_photo_touxiang,ImageLoaderUtils.options);
				vh.iv_photo_team_or_peo.setImageBitmap(peoBmp);
				vh.tv_title.setText(peoEntity.getUsername());
				if (!StringUtil.isStringEmpty(peoEntity.getSignature())) {
					vh.tv_gexingqianming.setText(peoEntity.getSignature());
					vh.tv_gexingqianming.setVisibility(View.VISIBLE);
				}else{
					vh.tv_gexingqianming.setVisibility(View.GONE);
				}
				// Each icon is set in both branches, so a recycled row never keeps an icon from
				// another entry.
				if (peoEntity.getIs_id_heck() == 1) {
					vh.iv_shenfenrenzheng.setVisibility(View.VISIBLE);
				}else{
					vh.iv_shenfenrenzheng.setVisibility(View.GONE);
				}
				if (!StringUtil.isStringEmpty(peoEntity.getPhone())) {
					vh.iv_shoujirenzheng.setVisibility(View.VISIBLE);
				}else{
					vh.iv_shoujirenzheng.setVisibility(View.GONE);
				}
				// Called for every shown person, so the iv_huizhang row is rebuilt from this
				// entry's count and nothing is left from the view's previous use.
				getHuiZhang(peoEntity.getBadgeNum(), vh.ll_huizhang);
				// A person's challenge button passes the entity as a Serializable extra and,
				// unlike the group branch, does not check isLogin.
				vh.btn_yz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, YueZhanTeamOrPeoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("peoEntity", peoEntity);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				});
				vh.iv_photo_touxiang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, YZPeoParticularActivity.class);
						// The person's userId is sent on its own, not the whole entity.
						intent.putExtra("userId", peoEntity.getUserId());
						context.startActivity(intent);
					}
				});

			}
		}else{
			// peopleLiistSize is subtracted to turn the combined position into a group index.
			final MatchyesEntity.QunEntity qunEntity = qunList.get(i-peopleLiistSize);
			if(qunEntity.getUserId() == SettingValues.getInstance().getLoginUser(context).getUserid()){
				view.setVisibility(View.GONE);
			}else{
				// Group avatars use the loader's default display options, while person avatars
				// above use ImageLoaderUtils.options.
				ImageLoader.getInstance().displayImage(qunEntity.getHead_img(),vh.iv_photo_touxiang);
				vh.iv_photo_team_or_peo.setImageBitmap(teamBmp);
				vh.tv_title.setText(qunEntity.getTitle());
				if (!StringUtil.isStringEmpty(qunEntity.getContent())) {
					vh.tv_gexingqianming.setText(qunEntity.getContent());
					vh.tv_gexingqianming.setVisibility(View.VISIBLE);
				}else{
					vh.tv_gexingqianming.setVisibility(View.GONE);
				}
				if (qunEntity.getIs_id_heck() == 1) {
					vh.iv_shenfenrenzheng.setVisibility(View.VISIBLE);
				}else{
					vh.iv_shenfenrenzheng.setVisibility(View.GONE);
				}
				if (!StringUtil.isStringEmpty(qunEntity.getPhone())) {
					vh.iv_shoujirenzheng.setVisibility(View.VISIBLE);
				}else{
					vh.iv_shoujirenzheng.setVisibility(View.GONE);
				}
				getHuiZhang(qunEntity.getBadgeNum(), vh.ll_huizhang);
				vh.btn_yz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Group actions need a login; without one, a tap does nothing.
						if(YueBaseFragment.isLogin()){
							Intent intent = new Intent(context, SelectTeamActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("qunEntity", qunEntity);
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					}
				});
				vh.iv_photo_touxiang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(YueBaseFragment.isLogin()){
							Intent intent = new Intent(context, QunXiangQingActivity.class);
							// Only the group id travels to QunXiangQingActivity, not the whole
							// group entity.
							intent.putExtra("groupId",qunEntity.getGroupId());
							context.startActivity(intent);
						}
					}
				});
			}
		}
		return view;
	}
	class ViewHolder {
		Button btn_yz;
		ImageView iv_photo_team_or_peo;
		ImageView iv_photo_touxiang;
		ImageView iv_shenfenrenzheng;
		ImageView iv_shoujirenzheng;
		LinearLayout ll_huizhang;
		TextView tv_gexingqianming;
		TextView tv_title;
	}
	/**
	 * Uses the same cap as the people rows. It clears the old images, then adds min(badgeNum, 5)
	 * views that share huizhangBmp, so 8 gives 5 images and 0 gives none.
	 */
	private void getHuiZhang(int badgeNum, LinearLayout ll_huizhang) {
		ll_huizhang.removeAllViews();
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
