/*
 * Shows a user's badges as a list of images, with one ImageView per row inflated from item_badge.
 * getView reuses rows through a ViewHolder stored in the view's tag, clears the image, then passes
 * the badge name to setHaveImage, which picks a drawable by exact string match. The other four
 * name-to-drawable methods each cover one group of badge names and use drawables without the _l
 * suffix; getView calls only setHaveImage. The list passed to the constructor is kept by
 * reference, so its size and contents when the list view draws decide what appears.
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

public class MyBadgeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * getCount or getView once notifyDataSetChanged is called on this adapter.
     */
    private final List<BadgeListEntity.MyBadgeEntity> my_badge;

    public MyBadgeAdapter(Context context, List<BadgeListEntity.MyBadgeEntity> my_badge) {
        this.context = context;
        this.my_badge = my_badge;

    }

    @Override
    public int getCount() {
        return my_badge.size();
    }

    @Override
    public BadgeListEntity.MyBadgeEntity getItem(int i) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getCount() minus one; the
        // list view asks only for positions in that range.
        return my_badge.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so an item's id changes when items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // ImageView is cached in a ViewHolder tag; later reuse of the row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_badge, null);
            viewHolder.item_badge_iv = (ImageView) convertView.findViewById(R.id.item_badge_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BadgeListEntity.MyBadgeEntity item = getItem(i);

        int itype = item.getItype();
        // getName must return a non-null value here, or the toString call throws.
        String name = item.getName().toString();
        ImageView item_badge_iv = viewHolder.item_badge_iv;
        // Clearing first matters because rows are recycled: setHaveImage sets nothing when the
        // name matches none of its cases, and without this line the row would keep the previous
        // badge's picture.
        item_badge_iv.setImageDrawable(null);
        setHaveImage(name, itype, item_badge_iv);
        return convertView;
    }

    /**
     * Maps a badge name to its _l drawable with a case-sensitive equals chain; the first matching
     * branch wins, and an unmatched name leaves the ImageView untouched. Most names end in an
     * extra 1, but the 诚信2 to 诚信5 branches match names without it and set the same drawables as
     * 诚信21 to 诚信51. For example, 连胜51 sets ic_ls5_l, while 连胜5 matches nothing here and the row
     * stays blank after the clear in getView.
     */
    public void setHaveImage(String name, int itype, ImageView item_badge_iv) {
        if (name.equals("诚信11")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin1_l);
        } else if (name.equals("诚信21")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin2_l);
        } else if (name.equals("诚信31")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin3_l);
        } else if (name.equals("诚信41")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin4_l);
        } else if (name.equals("诚信51")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin5_l);

        } else if (name.equals("江湖白丁1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhbd_l);
        } else if (name.equals("首胜1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ss_l);
        } else if (name.equals("江湖小白1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhbd_l);
        } else if (name.equals("江湖好手1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhhs_l);
        } else if (name.equals("江湖新秀1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhxx_l);
        } else if (name.equals("江湖少侠1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhsx_l);
        } else if (name.equals("热血豪侠1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_rxhx_l);
        } else if (name.equals("一代大侠1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_yddx_l);
        } else if (name.equals("武林奇葩1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_wlqp_l);
        } else if (name.equals("绝世高手1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jsgs_l);
        } else if (name.equals("君临天下1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jltx_l);
        } else if (name.equals("天下无双1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_txws_l);
        } else if (name.equals("独孤求败1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_gdqb_l);
        } else if (name.equals("笑傲江湖1")) {
            item_badge_iv.setImageResource(R.mipmap.ic_xyjh_l);
        } else if (name.equals("诚信2")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin2_l);
        } else if (name.equals("诚信3")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin3_l);
        } else if (name.equals("诚信4")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin4_l);
        } else if (name.equals("诚信5")) {
            item_badge_iv.setImageResource(R.mipmap.ic_chengxin5_l);
        } else if (name.equals("连胜31")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ls3_l);
        } else if (name.equals("连胜51")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ls5_l);
        } else if (name.equals("连胜71")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ls7_l);
        } else if (name.equals("连胜91")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ls9_l);
        } else if (name.equals("连胜121")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ls12_l);

        } else if (name.equals("累计胜51")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ljs5_l);
        } else if (name.equals("累计胜101")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ljs10_l);
        } else if (name.equals("累计胜201")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ljs20_l);
        } else if (name.equals("累计胜501")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ljs50_l);
        } else if (name.equals("累计胜1001")) {
            item_badge_iv.setImageResource(R.mipmap.ic_ljs100_l);
        }
    }

    /**
     * Per-row cache kept in the row view's tag; it holds only the badge ImageView, so each
     * recycled row is searched once.
     */
    class ViewHolder {
        ImageView item_badge_iv;
    }


    /**
     * Uses the same first-match equals chain as setHaveImage for one group of names and sets
     * drawables without the _l suffix; names here lack the trailing 1 except in the 热血豪侠1 branch.
     * Unknown names change nothing.
     */
    public void setCwBadge(String name, int itype, ImageView item_badge_iv) {
        if (name.equals("江湖小白")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhbd);
        } else if (name.equals("江湖好手")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhhs);
        } else if (name.equals("江湖新秀")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhxx);
        } else if (name.equals("江湖少侠")) {
            item_badge_iv.setImageResource(R.mipmap.ic_jhsx);
        } else if (name.equals("热血豪侠1")) {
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
        } else if (name.equals("独孤求败")) {
            item_badge_iv.setImageResource(R.mipmap.ic_gdqb);
        } else if (name.equals("笑傲江湖")) {
            item_badge_iv.setImageResource(R.mipmap.ic_xyjh);
        }
    }

    /**
     * Sets ic_chengxin_N for the five names 诚信N, with N from 1 to 5, so 诚信3 sets ic_chengxin_3;
     * any other name leaves the view as it was.
     */
    public void setCxBadge(String name, int itype, ImageView item_badge_iv) {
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
     * Covers 首胜 and the 连胜 names, each mapped to the drawable without the _l suffix that carries
     * the same number, so 连胜7 sets ic_ls7.
     */
    public void setLsBadge(String name, int itype, ImageView item_badge_iv) {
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
     * Covers the 累计胜 names; the number in the name matches the drawable suffix, so 累计胜50 sets
     * ic_ljs50. Other names change nothing.
     */
    public void setLjsBadge(String name, int itype, ImageView item_badge_iv) {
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
}
