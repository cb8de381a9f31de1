/*
 * Binds a list of badge entries to rows that each show one image, chosen from the entry's name.
 * getView reuses or inflates an item_badge row and then passes the name to five image setters in a
 * fixed order. Each setter compares the name against its own fixed titles and changes the
 * ImageView only on a match. setHaveImage runs last and lists every name the other four match, so
 * for a known name its image is the one left showing.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.UserInfoYueEntity;

import java.util.List;

public class BadgeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getCount and getItem read this list in place; its order is the row order.
     */
    private final List<UserInfoYueEntity.BadgeEntity> badge;

    public BadgeAdapter(Context context, List<UserInfoYueEntity.BadgeEntity> badge) {
        this.context = context;
        this.badge = badge;
    }

    @Override
    public int getCount() {
        return badge.size();
    }

    @Override
    public UserInfoYueEntity.BadgeEntity getItem(int position) {
        return badge.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so an id changes whenever entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing convertView inflates a new row; a recycled row's holder comes back from
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_badge, null);
            holder = new ViewHolder();

            holder.item_badge_iv = (ImageView) convertView.findViewById(R.id.item_badge_iv);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfoYueEntity.BadgeEntity entity = getItem(position);
        // A null name throws NullPointerException here.
        String name = entity.getName().toString();
        // Logs every bound name under the tag "TAG", once per getView call.
        Log.i("TAG",name);

        // The ImageView is not cleared before these calls, so a name that no setter matches leaves
        // whatever image the row already held. The order matters: a later match overwrites an
        // earlier one.
        setCwBadge(name, 0, (holder.item_badge_iv));
        setCxBadge(name, 0, (holder.item_badge_iv));
        setLsBadge(name, 0, (holder.item_badge_iv));
        setLjsBadge(name, 0, (holder.item_badge_iv));
        setHaveImage(name, 0, (holder.item_badge_iv));

        return convertView;
    }

    /**
     * Caches the row's ImageView so rebinding needs no view lookup.
     */
    class ViewHolder {
        ImageView item_badge_iv;
    }

    /**
     * 全显示带名字
     */
    public void setHaveImage(String name, int type, ImageView iv) {

        // 诚信1 maps to the same drawable setCxBadge uses, while every other title here maps to a
        // drawable with the _l suffix. Because this method runs last in getView, these are the
        // images that remain visible.
        if(name.equals("诚信1")){
            iv.setImageResource(R.mipmap.ic_chengxin_1);
        }else if(name.equals("首胜")){
            iv.setImageResource(R.mipmap.ic_ss_l);
        }else if(name.equals("江湖白丁")) {
            iv.setImageResource(R.mipmap.ic_jhbd_l);
        }else if(name.equals("江湖好手")){
            iv.setImageResource(R.mipmap.ic_jhhs_l);
        }else if(name.equals("江湖新秀")){
            iv.setImageResource(R.mipmap.ic_jhxx_l);
        }else if(name.equals("江湖少侠")){
            iv.setImageResource(R.mipmap.ic_jhsx_l);
        }else if(name.equals("热血豪侠")){
            iv.setImageResource(R.mipmap.ic_rxhx_l);
        }else if(name.equals("一代大侠")){
            iv.setImageResource(R.mipmap.ic_yddx_l);
        }else if(name.equals("武林奇葩")){
            iv.setImageResource(R.mipmap.ic_wlqp_l);
        }else if(name.equals("绝世高手")){
            iv.setImageResource(R.mipmap.ic_jsgs_l);
        }else if(name.equals("君临天下")){
            iv.setImageResource(R.mipmap.ic_jltx_l);
        }else if(name.equals("天下无双")){
            iv.setImageResource(R.mipmap.ic_txws_l);
        }else if(name.equals("独孤求败")){
            iv.setImageResource(R.mipmap.ic_gdqb_l);
        }else if(name.equals("笑傲江湖")){
            iv.setImageResource(R.mipmap.ic_xyjh_l);
        }else if(name.equals("诚信2")){
            iv.setImageResource(R.mipmap.ic_chengxin2_l);
        }else if(name.equals("诚信3")){
            iv.setImageResource(R.mipmap.ic_chengxin3_l);
        }else if(name.equals("诚信4")){
            iv.setImageResource(R.mipmap.ic_chengxin4_l);
        }else if(name.equals("诚信5")){
            iv.setImageResource(R.mipmap.ic_chengxin5_l);
        }else if(name.equals("连胜3")){
            iv.setImageResource(R.mipmap.ic_ls3_l);
        }else if(name.equals("连胜5")){
            iv.setImageResource(R.mipmap.ic_ls5_l);
        }else if(name.equals("连胜7")){
            iv.setImageResource(R.mipmap.ic_ls7_l);
        }else if(name.equals("连胜9")){
            iv.setImageResource(R.mipmap.ic_ls9_l);
        }else if(name.equals("连胜12")){
            iv.setImageResource(R.mipmap.ic_ls12_l);
        }else if(name.equals("累计胜5")){
            iv.setImageResource(R.mipmap.ic_ljs5_l);
        }else if(name.equals("累计胜10")){
            iv.setImageResource(R.mipmap.ic_ljs10_l);
        }else if(name.equals("累计胜20")){
            iv.setImageResource(R.mipmap.ic_ljs20_l);
        }else if(name.equals("累计胜50")){
            iv.setImageResource(R.mipmap.ic_ljs50_l);
        }else if(name.equals("累计胜100")){
            iv.setImageResource(R.mipmap.ic_ljs100_l);
        }

    }

    /**
     * 称号展示
     */
    public void setCwBadge(String name, int type, ImageView iv) {

        // Exact equality only; unlike AppellationAdapter's version, 江湖小白 is not listed here, so it
        // matches nothing in this adapter.
        if (name.equals("江湖白丁")) {
            iv.setImageResource(R.mipmap.ic_jhbd);
        } else if (name.equals("江湖好手")) {
            iv.setImageResource(R.mipmap.ic_jhhs);
        } else if (name.equals("江湖新秀")) {
            iv.setImageResource(R.mipmap.ic_jhxx);
        } else if (name.equals("江湖少侠")) {
            iv.setImageResource(R.mipmap.ic_jhsx);
        } else if (name.equals("热血豪侠")) {
            iv.setImageResource(R.mipmap.ic_rxhx);
        } else if (name.equals("一代大侠")) {
            iv.setImageResource(R.mipmap.ic_yddx);
        } else if (name.equals("武林奇葩")) {
            iv.setImageResource(R.mipmap.ic_wlqp);
        } else if (name.equals("绝世高手")) {
            iv.setImageResource(R.mipmap.ic_jsgs);
        } else if (name.equals("君临天下")) {
            iv.setImageResource(R.mipmap.ic_jltx);
        } else if (name.equals("天下无双")) {
            iv.setImageResource(R.mipmap.ic_txws);
        } else if (name.equals("独孤求败")) {
            iv.setImageResource(R.mipmap.ic_gdqb);
        } else if (name.equals("笑傲江湖")) {
            iv.setImageResource(R.mipmap.ic_xyjh);
        }


    }

    /**
     * 诚信展示
     */
    public void setCxBadge(String name, int type, ImageView iv) {

        // Only the five levels 1 to 5 are listed; a name such as 诚信6 leaves the image unchanged.
        if (name.equals("诚信1")) {
            iv.setImageResource(R.mipmap.ic_chengxin_1);
        } else if (name.equals("诚信2")) {
            iv.setImageResource(R.mipmap.ic_chengxin_2);
        } else if (name.equals("诚信3")) {
            iv.setImageResource(R.mipmap.ic_chengxin_3);
        } else if (name.equals("诚信4")) {
            iv.setImageResource(R.mipmap.ic_chengxin_4);
        } else if (name.equals("诚信5")) {
            iv.setImageResource(R.mipmap.ic_chengxin_5);
        }
    }

    /**
     * 连胜展示
     */
    public void setLsBadge(String name, int type, ImageView iv) {

        // 首胜 is grouped with the streak badges here. Only streak lengths 3, 5, 7, 9 and 12 match,
        // so a name like 连胜4 sets nothing.
        if (name.equals("首胜")) {
            iv.setImageResource(R.mipmap.ic_ss);
        } else if (name.equals("连胜3")) {
            iv.setImageResource(R.mipmap.ic_ls3);
        } else if (name.equals("连胜5")) {
            iv.setImageResource(R.mipmap.ic_ls5);
        } else if (name.equals("连胜7")) {
            iv.setImageResource(R.mipmap.ic_ls7);
        } else if (name.equals("连胜9")) {
            iv.setImageResource(R.mipmap.ic_ls9);
        } else if (name.equals("连胜12")) {
            iv.setImageResource(R.mipmap.ic_ls12);
        }
    }

    /**
     * 累计胜展示
     */
    public void setLjsBadge(String name, int type, ImageView iv) {

        // Only totals 5, 10, 20, 50 and 100 match exactly; for example, 累计胜30 changes nothing.
        if (name.equals("累计胜5")) {
            iv.setImageResource(R.mipmap.ic_ljs5);
        } else if (name.equals("累计胜10")) {
            iv.setImageResource(R.mipmap.ic_ljs10);
        } else if (name.equals("累计胜20")) {
            iv.setImageResource(R.mipmap.ic_ljs20);
        } else if (name.equals("累计胜50")) {
            iv.setImageResource(R.mipmap.ic_ljs50);
        } else if (name.equals("累计胜100")) {
            iv.setImageResource(R.mipmap.ic_ljs100);
        }
    }
}
