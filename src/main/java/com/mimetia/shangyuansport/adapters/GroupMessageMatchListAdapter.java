/*
 * Lists group challenge entries, each row showing both groups' images and names, the itype text,
 * end time and venue, with a crown on the winning side. getView reuses a recycled row through the
 * ViewHolder in its tag and inflates item_yz_yuezhanxiangqing only when none is given. It then
 * binds the entry at that position straight from the list.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.GroupMessageMatchEntity;

import java.util.List;

public class GroupMessageMatchListAdapter extends BaseAdapter {
    private Context context;
    private List<GroupMessageMatchEntity.ListEntity> list;

    public GroupMessageMatchListAdapter(Context context, List<GroupMessageMatchEntity.ListEntity> list){
        this.context = context;
        this.list = list;
    };

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as an Integer rather than the list entry; getView does not call it
        // and reads the list directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (v == null){
            holder = new ViewHolder();
            v = View.inflate(context, R.layout.item_yz_yuezhanxiangqing, null);
            holder.iv_touxiang_wo = (ImageView) v.findViewById(R.id.iv_touxiang_wo);
            holder.iv_huangguan_wo = (ImageView) v.findViewById(R.id.iv_huangguan_wo);
            holder.tv_name_wo = (TextView) v.findViewById(R.id.tv_name_wo);
            holder.iv_touxiang_ta = (ImageView) v.findViewById(R.id.iv_touxiang_ta);
            holder.iv_huangguan_ta = (ImageView) v.findViewById(R.id.iv_huangguan_ta);
            holder.tv_name_ta = (TextView) v.findViewById(R.id.tv_name_ta);
            holder.tv_qiu = (TextView) v.findViewById(R.id.tv_qiu);
            holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
            holder.tv_address = (TextView) v.findViewById(R.id.tv_address);
            v.setTag(holder);
        }else {
            holder = (ViewHolder) v.getTag();
        }
        GroupMessageMatchEntity.ListEntity Entity = list.get(position);
        // Called without display options, so the loader's configured defaults apply, unlike the
        // adapters that pass ImageLoaderUtils.options.
        ImageLoader.getInstance().displayImage(Entity.getResp_group_img(),holder.iv_touxiang_wo);
        // Views ending in _wo are filled from the resp_group fields and views ending in _ta from
        // the chall_group fields.
        holder.tv_name_wo.setText(Entity.getResp_group_name());
        ImageLoader.getInstance().displayImage(Entity.getChall_group_img(),holder.iv_touxiang_ta);
        holder.tv_name_ta.setText(Entity.getChall_group_name());
        holder.tv_qiu.setText(Entity.getItype());
        holder.tv_time.setText(Entity.getEnd_time());
        holder.tv_address.setText(Entity.getVenue_position());

        // Both crown visibilities are set on every bind, so a recycled row never keeps the
        // previous entry's crown. If the winner id does not equal the resp_group id, the crown
        // goes to the _ta side.
        if (Entity.getWin_user_id() == Entity.getResp_group_id()){
            holder.iv_huangguan_wo.setVisibility(View.VISIBLE);
            holder.iv_huangguan_ta.setVisibility(View.INVISIBLE);
        }else {
            holder.iv_huangguan_wo.setVisibility(View.INVISIBLE);
            holder.iv_huangguan_ta.setVisibility(View.VISIBLE);
        }
        return v;
    }
    class ViewHolder {
        ImageView iv_touxiang_wo,iv_touxiang_ta,iv_huangguan_wo,iv_huangguan_ta;
        TextView tv_name_wo,tv_name_ta,tv_qiu,tv_time,tv_address;
    }
}
