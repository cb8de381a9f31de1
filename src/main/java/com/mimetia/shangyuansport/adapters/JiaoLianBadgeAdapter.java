/*
 * Binds a list of coach badge entities to single-image rows, choosing each row's image from the
 * badge name. getView reuses a ViewHolder stored on the row's tag, then passes the name through
 * five lookup methods in a fixed order. Each method sets the image only on an exact match, so the
 * last matching call wins. setHaveImage runs last and lists every name the other four handle, so
 * its images are the ones shown for any known name.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.CoachInfoEntity;

import java.util.List;

public class JiaoLianBadgeAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Held as given, not copied; getCount and getItem index straight into it, so a position
	 * outside its range throws.
	 */
	private final List<CoachInfoEntity.BadgeEntity> badge;

	public JiaoLianBadgeAdapter(Context context, List<CoachInfoEntity.BadgeEntity> badge) {
		this.context=context;
		this.badge = badge;
	}

	@Override
	public int getCount() {
		return badge.size();
	}

	@Override
	public CoachInfoEntity.BadgeEntity getItem(int position) {
		return badge.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// A null convertView means no row is available for reuse. A new row is then inflated and
		// its ImageView cached in a ViewHolder on the tag, so reused rows skip findViewById.
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_badge, null);
			holder=new ViewHolder();
			holder.item_badge_iv=(ImageView)convertView.findViewById(R.id.item_badge_iv);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		CoachInfoEntity.BadgeEntity badgeEntity=getItem(position);
		// The name must be non-null, since toString and the equals calls below are invoked on it.
		// Matching is exact and case-sensitive, with no trimming.
		String badgeStr=badgeEntity.getName().toString();

		// Order matters here: all five setters write to the same ImageView, and later matches
		// overwrite earlier ones. For example 连胜5 first gets ic_ls5 from setLsBadge, then
		// setHaveImage replaces it with ic_ls5_l. A name none of them knows sets nothing, so the
		// view keeps whatever image it already had.
		setCwBadge(badgeStr, 0, holder.item_badge_iv);
		setCxBadge(badgeStr, 0, holder.item_badge_iv);
		setLsBadge(badgeStr, 0, holder.item_badge_iv);
		setLjsBadge(badgeStr, 0, holder.item_badge_iv);
		setHaveImage(badgeStr, 0, holder.item_badge_iv);
		return convertView;
	}

	/**
	 * Caches the row's only ImageView and is stored as the row's tag in getView.
	 */
	class ViewHolder{
		ImageView item_badge_iv;
	}

	
	/**
	 * Maps every known badge name to its _l image, including all names handled by the four other
	 * setters. The names are checked in order and the first equal one is used. There is no else
	 * branch, so an unknown name leaves the view unchanged.
	 */
	public void setHaveImage (String str,int position,ImageView view){
        if (str.equals("诚信1")) {
        	view.setImageResource(R.mipmap.ic_chengxin_1);
        }else if (str.equals("首胜")) {
        	view.setImageResource(R.mipmap.ic_ss_l);
        }else if (str.equals("江湖小白")) {
        	view.setImageResource(R.mipmap.ic_jhbd_l);
        }else if (str.equals("江湖好手")) {
        	view.setImageResource(R.mipmap.ic_jhhs_l);
        }else if (str.equals("江湖新秀")) {
        	view.setImageResource(R.mipmap.ic_jhxx_l);
        }else if (str.equals("江湖少侠")) {
        	view.setImageResource(R.mipmap.ic_jhsx_l);
        }else if (str.equals("热血豪侠1")) {
        	view.setImageResource(R.mipmap.ic_rxhx_l);
        }else if (str.equals("一代大侠")) {
        	view.setImageResource(R.mipmap.ic_yddx_l);
        }else if (str.equals("武林奇葩")) {
        	view.setImageResource(R.mipmap.ic_wlqp_l);
        }else if (str.equals("绝世高手")) {
        	view.setImageResource(R.mipmap.ic_jsgs_l);
        }else if (str.equals("君临天下")) {
        	view.setImageResource(R.mipmap.ic_jltx_l);
        }else if (str.equals("天下无双")) {
        	view.setImageResource(R.mipmap.ic_txws_l);
        }else if (str.equals("独孤求败")) {
        	view.setImageResource(R.mipmap.ic_gdqb_l);
        }else if (str.equals("笑傲江湖")) {
        	view.setImageResource(R.mipmap.ic_xyjh_l);
        }else if (str.equals("诚信2")) {
        	view.setImageResource(R.mipmap.ic_chengxin2_l);
        }else if (str.equals("诚信3")) {
        	view.setImageResource(R.mipmap.ic_chengxin3_l);
        }else if (str.equals("诚信4")) {
        	view.setImageResource(R.mipmap.ic_chengxin4_l);
        }else if (str.equals("诚信5")) {
        	view.setImageResource(R.mipmap.ic_chengxin5_l);
        }else if (str.equals("连胜3")) {
        	view.setImageResource(R.mipmap.ic_ls3_l);
        }else if (str.equals("连胜5")) {
        	view.setImageResource(R.mipmap.ic_ls5_l);
        }else if (str.equals("连胜7")) {
        	view.setImageResource(R.mipmap.ic_ls7_l);
        }else if (str.equals("连胜9")) {
        	view.setImageResource(R.mipmap.ic_ls9_l);
        }else if (str.equals("连胜12")) {
        	view.setImageResource(R.mipmap.ic_ls12_l);
        }else if (str.equals("累计胜5")) {
        	view.setImageResource(R.mipmap.ic_ljs5_l);
        }else if (str.equals("累计胜10")) {
        	view.setImageResource(R.mipmap.ic_ljs10_l);
        }else if (str.equals("累计胜20")) {
        	view.setImageResource(R.mipmap.ic_ljs20_l);
        }else if (str.equals("累计胜50")) {
        	view.setImageResource(R.mipmap.ic_ljs50_l);
        }else if (str.equals("累计胜100")) {
        	view.setImageResource(R.mipmap.ic_ljs100_l);
        }
	}
	
    /**
     * Covers the twelve ranked names from 江湖小白 to 笑傲江湖, each mapped to the image without the _l
     * suffix. In getView, setHaveImage then overwrites the result for every one of these names.
     */
    public void setCwBadge (String str,int position,ImageView view){
        if (str.equals("江湖小白")) {
        	view.setImageResource(R.mipmap.ic_jhbd);
        }else if (str.equals("江湖好手")) {
        	view.setImageResource(R.mipmap.ic_jhhs);
        }else if (str.equals("江湖新秀")) {
        	view.setImageResource(R.mipmap.ic_jhxx);
        }else if (str.equals("江湖少侠")) {
        	view.setImageResource(R.mipmap.ic_jhsx);
        }else if (str.equals("热血豪侠1")) {
        	view.setImageResource(R.mipmap.ic_rxhx);
        }else if (str.equals("一代大侠")) {
        	view.setImageResource(R.mipmap.ic_yddx);
        }else if (str.equals("武林奇葩")) {
        	view.setImageResource(R.mipmap.ic_wlqp);
        }else if (str.equals("绝世高手")) {
        	view.setImageResource(R.mipmap.ic_jsgs);
        }else if (str.equals("君临天下")) {
        	view.setImageResource(R.mipmap.ic_jltx);
        }else if (str.equals("天下无双")) {
        	view.setImageResource(R.mipmap.ic_txws);
        }else if (str.equals("独孤求败")) {
        	view.setImageResource(R.mipmap.ic_gdqb);
        }else if (str.equals("笑傲江湖")) {
        	view.setImageResource(R.mipmap.ic_xyjh);
        }
	}
    /**
     * Handles the five names 诚信1 to 诚信5. For 诚信1 it sets the same image setHaveImage sets later,
     * while for 2 to 5 that later call replaces it with an _l image.
     */
    public void setCxBadge(String str,int position,ImageView view){
    	if (str.equals("诚信1")) {
        	view.setImageResource(R.mipmap.ic_chengxin_1);
        }else if (str.equals("诚信2")) {
        	view.setImageResource(R.mipmap.ic_chengxin_2);
        }else if (str.equals("诚信3")) {
        	view.setImageResource(R.mipmap.ic_chengxin_3);
        }else if (str.equals("诚信4")) {
        	view.setImageResource(R.mipmap.ic_chengxin_4);
        }else if (str.equals("诚信5")) {
        	view.setImageResource(R.mipmap.ic_chengxin_5);
        }
    }
    
    /**
     * Handles 首胜 and 连胜3 up to 连胜12. In getView its result is always overwritten by setHaveImage,
     * which knows these same names.
     */
    public void setLsBadge(String str,int position,ImageView view){
    	if (str.equals("首胜")) {
        	view.setImageResource(R.mipmap.ic_ss);
        }else if (str.equals("连胜3")) {
        	view.setImageResource(R.mipmap.ic_ls3);
        }else if (str.equals("连胜5")) {
        	view.setImageResource(R.mipmap.ic_ls5);
        }else if (str.equals("连胜7")) {
        	view.setImageResource(R.mipmap.ic_ls7);
        }else if (str.equals("连胜9")) {
        	view.setImageResource(R.mipmap.ic_ls9);
        }else if (str.equals("连胜12")) {
        	view.setImageResource(R.mipmap.ic_ls12);
        }
    }
    
    /**
     * Handles 累计胜5 up to 累计胜100 and, like the other setters, changes the image only on an exact
     * match.
     */
    public void setLjsBadge(String str,int position,ImageView view){
    	if (str.equals("累计胜5")) {
        	view.setImageResource(R.mipmap.ic_ljs5);
        }else if (str.equals("累计胜10")) {
        	view.setImageResource(R.mipmap.ic_ljs10);
        }else if (str.equals("累计胜20")) {
        	view.setImageResource(R.mipmap.ic_ljs20);
        }else if (str.equals("累计胜50")) {
        	view.setImageResource(R.mipmap.ic_ljs50);
        }else if (str.equals("累计胜100")) {
        	view.setImageResource(R.mipmap.ic_ljs100);
        }
    }
}
