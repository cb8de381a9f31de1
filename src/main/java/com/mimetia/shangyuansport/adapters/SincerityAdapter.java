/*
 * Shows one badge image per integrity badge entry, choosing a drawable by exact match on the
 * entry's name. getView clears the row's image and then passes the name to setCxBadge, which sets
 * one of five 诚信 drawables. Clearing first stops a recycled view from keeping the previous row's
 * badge. The four other public name-to-drawable methods follow the same pattern for other badge
 * groups: an if/else chain of String.equals tests where the first match sets a mipmap resource and
 * no match leaves the ImageView as it was.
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

//诚信徽章适配器
public class SincerityAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Entries are read in place from this list, and getCount calls size on it directly, so it must
     * not be null.
     */
    private final List<BadgeListEntity.BadgeEntity.SincerityEntity> sincerity;

    public SincerityAdapter(Context context, List<BadgeListEntity.BadgeEntity.SincerityEntity> sincerity) {
        this.context = context;
        this.sincerity = sincerity;
    }

    @Override
    public int getCount() {
        return sincerity.size();
    }

    @Override
    public BadgeListEntity.BadgeEntity.SincerityEntity getItem(int position) {
        // Returns the typed entity so getView can read its name without a cast.
        return sincerity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_badge, null);
            holder = new ViewHolder();
            holder.item_badge_iv = (ImageView) convertView.findViewById(R.id.item_badge_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BadgeListEntity.BadgeEntity.SincerityEntity entity = getItem(position);
        // The name must be non-null, since toString and the equals tests dereference it; matching
        // is exact, so "诚信 1" or a name with a trailing space sets no image.
        String name = entity.getName().toString();
        // Rows go through setCxBadge only, so just the names 诚信1 to 诚信5 set an image. Any other
        // name leaves the ImageView empty.
        holder.item_badge_iv.setImageDrawable(null);
        setCxBadge(name, 0, holder.item_badge_iv);
        return convertView;
    }

    class ViewHolder {
        ImageView item_badge_iv;
    }

    /**
     * Maps 28 names across all badge groups, mostly to resources ending in _l. 诚信1 maps to
     * ic_chengxin_1, the same resource setCxBadge uses, while 诚信2 to 诚信5 map to the ic_chengxinN_l
     * resources. For example "连胜7" sets ic_ls7_l and "连胜8" sets nothing.
     */
    public void setHaveImage(String name, int type, ImageView iv) {
        if (name.equals("诚信1")) {
            iv.setImageResource(R.mipmap.ic_chengxin_1);
        } else if (name.equals("首胜")) {
            iv.setImageResource(R.mipmap.ic_ss_l);
        } else if (name.equals("江湖白丁")) {
            iv.setImageResource(R.mipmap.ic_jhbd_l);
        } else if (name.equals("江湖好手")) {
            iv.setImageResource(R.mipmap.ic_jhhs_l);
        } else if (name.equals("江湖新秀")) {
            iv.setImageResource(R.mipmap.ic_jhxx_l);
        } else if (name.equals("江湖少侠")) {
            iv.setImageResource(R.mipmap.ic_jhsx_l);
        } else if (name.equals("热血豪侠")) {
            iv.setImageResource(R.mipmap.ic_rxhx_l);
        }else if (name.equals("一代大侠")) {
            iv.setImageResource(R.mipmap.ic_yddx_l);
        }else if (name.equals("武林奇葩")) {
            iv.setImageResource(R.mipmap.ic_wlqp_l);
        }else if (name.equals("绝世高手")) {
            iv.setImageResource(R.mipmap.ic_jsgs_l);
        }else if (name.equals("君临天下")) {
            iv.setImageResource(R.mipmap.ic_jltx_l);
        }else if (name.equals("天下无双")) {
            iv.setImageResource(R.mipmap.ic_txws_l);
        }else if (name.equals("孤独求败")) {
            iv.setImageResource(R.mipmap.ic_gdqb_l);
        }else if (name.equals("笑傲江湖")) {
            iv.setImageResource(R.mipmap.ic_xyjh_l);
        }else if (name.equals("诚信2")) {
            iv.setImageResource(R.mipmap.ic_chengxin2_l);
        }else if (name.equals("诚信3")) {
            iv.setImageResource(R.mipmap.ic_chengxin3_l);
        }else if (name.equals("诚信4")) {
            iv.setImageResource(R.mipmap.ic_chengxin4_l);
        }else if (name.equals("诚信5")) {
            iv.setImageResource(R.mipmap.ic_chengxin5_l);
        }else if (name.equals("连胜3")) {
            iv.setImageResource(R.mipmap.ic_ls3_l);
        }else if (name.equals("连胜5")) {
            iv.setImageResource(R.mipmap.ic_ls5_l);
        }else if (name.equals("连胜7")) {
            iv.setImageResource(R.mipmap.ic_ls7_l);
        }else if (name.equals("连胜9")) {
            iv.setImageResource(R.mipmap.ic_ls9_l);
        }else if (name.equals("连胜12")) {
            iv.setImageResource(R.mipmap.ic_ls12_l);
        }else if (name.equals("累计胜5")) {
            iv.setImageResource(R.mipmap.ic_ljs5_l);
        }else if (name.equals("累计胜10")) {
            iv.setImageResource(R.mipmap.ic_ljs10_l);
        }else if (name.equals("累计胜20")) {
            iv.setImageResource(R.mipmap.ic_ljs20_l);
        }else if (name.equals("累计胜50")) {
            iv.setImageResource(R.mipmap.ic_ljs50_l);
        }else if (name.equals("累计胜100")) {
            iv.setImageResource(R.mipmap.ic_ljs100_l);
        }
    }

    /**
     * Maps the twelve rank titles, from 江湖白丁 to 笑傲江湖, to their resources without the _l suffix;
     * names from the other badge groups fall through and leave the view unchanged.
     */
    public void setCwBadge(String name, int type, ImageView iv) {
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
        }else if (name.equals("一代大侠")) {
            iv.setImageResource(R.mipmap.ic_yddx);
        }else if (name.equals("武林奇葩")) {
            iv.setImageResource(R.mipmap.ic_wlqp);
        }else if (name.equals("绝世高手")) {
            iv.setImageResource(R.mipmap.ic_jsgs);
        }else if (name.equals("君临天下")) {
            iv.setImageResource(R.mipmap.ic_jltx);
        }else if (name.equals("天下无双")) {
            iv.setImageResource(R.mipmap.ic_txws);
        }else if (name.equals("孤独求败")) {
            iv.setImageResource(R.mipmap.ic_gdqb);
        }else if (name.equals("笑傲江湖")) {
            iv.setImageResource(R.mipmap.ic_xyjh);
        }
    }

    /**
     * Only the exact names 诚信1 to 诚信5 match, each to ic_chengxin_N with the same N. A name such as
     * "诚信6" matches nothing and leaves iv as it was, which is why getView clears the view
     * beforehand.
     */
    public void setCxBadge(String name, int type, ImageView iv) {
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
     * Covers 首胜 plus the win-streak names 连胜3, 5, 7, 9 and 12; a streak count between those, such
     * as 连胜4, sets no image.
     */
    public void setLsBadge(String name, int type, ImageView iv) {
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
     * Covers the cumulative-win names at 5, 10, 20, 50 and 100; matching is on the whole string,
     * so 累计胜15 sets nothing and does not fall back to the 累计胜10 image.
     */
    public void setLjsBadge(String name, int type, ImageView iv) {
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
