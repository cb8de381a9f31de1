/*
 * Shows a list of badge entities as one badge image per row. getView reuses rows through a
 * ViewHolder kept in the view's tag. It reads each entity's name and passes it to setLsBadge,
 * which picks a drawable by exact string match. setHaveImage and the other set…Badge methods
 * follow the same if/else pattern for other name groups and drawable sets. Each of them leaves the
 * ImageView unchanged when no name matches.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.BadgeListEntity;

import java.util.List;

public class SincerityVictoryAdapter extends BaseAdapter{

	private final Context context;
	/**
	 * Backing list, held by reference; getCount, getItem and getView all read it directly on each
	 * call.
	 */
	private final List<BadgeListEntity.BadgeEntity.SincerityVictoryEntity> sincerity_victory;

	public SincerityVictoryAdapter(Context context, List<BadgeListEntity.BadgeEntity.SincerityVictoryEntity> sincerity_victory) {
		this.context = context;
		this.sincerity_victory = sincerity_victory;
	}

	@Override
	public int getCount() {
		return sincerity_victory.size();
	}

	@Override
	public BadgeListEntity.BadgeEntity.SincerityVictoryEntity getItem(int position) {
		return sincerity_victory.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so the same entity gets a different id when it moves in
		// the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and searched with findViewById; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_badge, null);
			holder = new ViewHolder();
			holder.item_badge_iv = (ImageView) convertView
					.findViewById(R.id.item_badge_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BadgeListEntity.BadgeEntity.SincerityVictoryEntity sincerity = getItem(position);
		// getName() must not return null, or this throws; toString() on a String gives back the
		// same string.
		String name=sincerity.getName().toString();
		// A recycled row still shows the badge of the item it held before. setLsBadge sets nothing
		// for a name outside its cases, so without this clear the old badge would stay on the row.
		holder.item_badge_iv.setImageDrawable(null);
		// Only the setLsBadge group is tried here. For example "连胜5" sets R.mipmap.ic_ls5, while
		// "诚信1" matches no case there and leaves the row blank.
		setLsBadge(name, 0, holder.item_badge_iv);

		return convertView;
	}
	/**
	 * 
	 * setHaveImage(设置匹配的图标)
	 * 
	 */
	public void setHaveImage(String name, int type, ImageView item_badge_iv) {
		// Checks every name that setCwBadge, setCxBadge, setLsBadge and setLjsBadge handle. Each
		// maps to the drawable with the _l suffix, except "诚信1", which maps to ic_chengxin_1. The
		// first matching equals wins; no match leaves the image as it was. The type argument is
		// not read.
		if (name.equals("诚信1")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin_1);
		} else if (name.equals("首胜")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ss_l);
		} else if (name.equals("江湖白丁")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jhbd_l);
		} else if (name.equals("江湖好手")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jhhs_l);
		} else if (name.equals("江湖新秀")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jhxx_l);
		} else if (name.equals("江湖少侠")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jhsx_l);
		} else if (name.equals("热血豪侠")) {
			item_badge_iv.setImageResource(R.mipmap.ic_rxhx_l);
		} else if (name.equals("一代大侠")) {
			item_badge_iv.setImageResource(R.mipmap.ic_yddx_l);
		} else if (name.equals("武林奇葩")) {
			item_badge_iv.setImageResource(R.mipmap.ic_wlqp_l);
		} else if (name.equals("绝世高手")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jsgs_l);
		} else if (name.equals("君临天下")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jltx_l);
		} else if (name.equals("天下无双")) {
			item_badge_iv.setImageResource(R.mipmap.ic_txws_l);
		} else if (name.equals("孤独求败")) {
			item_badge_iv.setImageResource(R.mipmap.ic_gdqb_l);
		} else if (name.equals("笑傲江湖")) {
			item_badge_iv.setImageResource(R.mipmap.ic_xyjh_l);
		} else if (name.equals("诚信2")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin2_l);
		} else if (name.equals("诚信3")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin3_l);
		} else if (name.equals("诚信4")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin4_l);
		} else if (name.equals("诚信5")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin5_l);
		} else if (name.equals("连胜3")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls3_l);
		} else if (name.equals("连胜5")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls5_l);
		} else if (name.equals("连胜7")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls7_l);
		} else if (name.equals("连胜9")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls9_l);
		} else if (name.equals("连胜12")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls12_l);
		} else if (name.equals("累计胜5")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs5_l);
		} else if (name.equals("累计胜10")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs10_l);
		} else if (name.equals("累计胜20")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs20_l);
		} else if (name.equals("累计胜50")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs50_l);
		} else if (name.equals("累计胜100")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs100_l);
		}
	}

	/**
	 * Maps each of the twelve names in this group to its drawable without the _l suffix. An
	 * unknown name sets nothing, and a null name throws on equals.
	 */
	public void setCwBadge(String name, int type, ImageView item_badge_iv) {
		if (name.equals("江湖白丁")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jhbd);
		} else if (name.equals("江湖好手")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jhhs);
		} else if (name.equals("江湖新秀")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jhxx);
		} else if (name.equals("江湖少侠")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jhsx);
		} else if (name.equals("热血豪侠")) {
			item_badge_iv.setImageResource(R.mipmap.ic_rxhx);
		} else if (name.equals("一代大侠")) {
			item_badge_iv.setImageResource(R.mipmap.ic_yddx);
		} else if (name.equals("武林奇葩")) {
			item_badge_iv.setImageResource(R.mipmap.ic_wlqp);
		} else if (name.equals("绝世高手")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jsgs);
		} else if (name.equals("君临天下")) {
			item_badge_iv.setImageResource(R.mipmap.ic_jltx);
		} else if (name.equals("天下无双")) {
			item_badge_iv.setImageResource(R.mipmap.ic_txws);
		} else if (name.equals("孤独求败")) {
			item_badge_iv.setImageResource(R.mipmap.ic_gdqb);
		} else if (name.equals("笑傲江湖")) {
			item_badge_iv.setImageResource(R.mipmap.ic_xyjh);
		}

	}

	/**
	 * Covers "诚信1" to "诚信5". Here "诚信2" gets ic_chengxin_2, while setHaveImage gives the same name
	 * ic_chengxin2_l.
	 */
	public void setCxBadge(String name, int type, ImageView item_badge_iv) {
		if (name.equals("诚信1")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin_1);
		} else if (name.equals("诚信2")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin_2);
		} else if (name.equals("诚信3")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin_3);
		} else if (name.equals("诚信4")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin_4);
		} else if (name.equals("诚信5")) {
			item_badge_iv.setImageResource(R.mipmap.ic_chengxin_5);
		}
	}

	/**
	 * This is the method getView uses. "首胜" and "连胜3", "连胜5", "连胜7", "连胜9" and "连胜12" each map to
	 * a drawable without the _l suffix. Any other string, such as "连胜4", sets nothing.
	 */
	public void setLsBadge(String name, int type, ImageView item_badge_iv) {

		if (name.equals("首胜")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ss);
		} else if (name.equals("连胜3")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls3);
		} else if (name.equals("连胜5")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls5);
		} else if (name.equals("连胜7")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls7);
		} else if (name.equals("连胜9")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls9);
		} else if (name.equals("连胜12")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ls12);

		}

	}

	/**
	 * Only these five exact strings match, from "累计胜5" to "累计胜100"; for example "累计胜30" sets
	 * nothing.
	 */
	public void setLjsBadge(String name, int type, ImageView item_badge_iv) {
		if (name.equals("累计胜5")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs5);
		} else if (name.equals("累计胜10")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs10);
		} else if (name.equals("累计胜20")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs20);
		} else if (name.equals("累计胜50")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs50);
		} else if (name.equals("累计胜100")) {
			item_badge_iv.setImageResource(R.mipmap.ic_ljs100);
		}
	}

	/**
	 * Caches a row's only ImageView so that binding a recycled row needs no lookup.
	 */
	class ViewHolder {
		ImageView item_badge_iv;
		
	}
}
