/*
 * Shows one TiNengTiao bar per user skill, colored by position, and can collect the values back as
 * a comma-separated string. getView binds each recycled row to a position and records that pairing
 * in boundBars. getTiNengValues then reads the current bar value for any bound position and falls
 * back to the entity's project_value for positions with no bar. With the three-argument
 * constructor and isEdit true, each bound bar is switched to edit mode.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.UserSkillEntity;
import com.mimetia.shangyuansport.views.TiNengTiao;

import java.util.ArrayList;
import java.util.List;

public class TiNengTiaoAdapter extends BaseAdapter {
	Context context;
	List<UserSkillEntity.SkillsEntity> listSkill;
    /**
     * Set only through a constructor, so all rows of one adapter share the same mode.
     */
    boolean isEdit = false;
	public TiNengTiaoAdapter(Context context,
			List<UserSkillEntity.SkillsEntity> listSkill) {
		this.context = context;
		this.listSkill = listSkill;
	}

	public TiNengTiaoAdapter(Context context,
							 List<UserSkillEntity.SkillsEntity> listSkill,boolean isEdit) {
		this.context = context;
		this.listSkill = listSkill;
		this.isEdit = isEdit;
	}

	@Override
	public int getCount() {
		return listSkill.size();
	}

	@Override
	public Object getItem(int position) {
		return listSkill.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Twelve colors, used in turn by row position.
	 */
	String[] strColors = new String[] {"#59c4c5", "#fdb044", "#f5654b", "#ee4d7f", "#7570f6",
			"#8ac33e", "#ffcd48", "#ff593b", "#ff85ab", "#004db5", "#0e8121", "#e854fe" };

	ArrayList<TiNengTiao> listTiNeng = new ArrayList<TiNengTiao>();

	/**
	 * The bar currently bound to each list position.
	 */
	SparseArray<TiNengTiao> boundBars = new SparseArray<TiNengTiao>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_basketball, null);
			holder = new ViewHolder();

			holder.tinengtiao = (TiNengTiao) convertView
					.findViewById(R.id.tinengtiao);
			listTiNeng.add(holder.tinengtiao);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled holder still records its old position. That entry is dropped only while
		// boundBars still maps it to this same bar, so a binding another row has made since is
		// kept. For example, a row moving from position 2 to 14 removes boundBars[2] and then sets
		// boundBars[14] to this bar.
		if (holder.position >= 0 && boundBars.get(holder.position) == holder.tinengtiao) {
			boundBars.remove(holder.position);
		}
		holder.position = position;
		boundBars.put(position, holder.tinengtiao);
		UserSkillEntity.SkillsEntity entity = (UserSkillEntity.SkillsEntity) getItem(position);
		// Name and number come from the entity, and the color below cycles through strColors:
		// position 13 takes index 13 % 12 = 1, which is #fdb044.
		holder.tinengtiao.setSprotName(entity.getProject_id());
		holder.tinengtiao.setSprotNum(entity.getProject_value());
		// 设置进度条颜色
		holder.tinengtiao.setSprotColor(Color
				.parseColor(strColors[position % strColors.length]));
		// Runs on every bind while isEdit is true, recycled bars included.
		if(isEdit){
			holder.tinengtiao.setEditMode();
		}
		return convertView;
	}

	static class ViewHolder {
		TiNengTiao tinengtiao;
		/**
		 * Starts at -1, so a freshly inflated holder removes nothing from boundBars on its first
		 * bind.
		 */
		int position = -1;
	}

	/**
	 * Joins the tracked bars' values with commas, so bars with values 3, 5 and 7 give "3,5,7". It
	 * reads the bar currently bound to each position, or the entity's value when none is bound.
	 */
	public String getTiNengValues() {
		// Built by string concatenation; an empty list returns an empty string.
		String strResult = "";
		for (int i = 0; i < getCount(); i++) {
			// 获取当前的进度值
			TiNengTiao bar = boundBars.get(i);
			// A bound bar is read for its current value; positions without a bar, such as rows
			// never shown, use the entity's stored project_value.
			if (bar != null) {
				strResult += bar.getValue();
			} else {
				strResult += ((UserSkillEntity.SkillsEntity) getItem(i)).getProject_value();
			}

			// No comma follows the last item.
			if (i != getCount() - 1) {
				strResult += ",";
			}
		}
		return strResult;
	}

}
