/*
 * Lists the people who liked a post, each row showing an avatar, a name and the time of the like.
 * Rows are recycled through a ViewHolder kept in the view tag. Each avatar carries its row
 * position as a tag, and its click listener reads that tag back to find the liker. The listener
 * then opens the liker's detail screen with their user id as "userId".
 */
package com.mimetia.shangyuansport.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.PraiseEntity;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

// 赞的跑圈中的点赞头像（动态详情）
@SuppressLint("ViewHolder")
public class PraiseAdapter extends BaseAdapter {

    /**
     * Kept by reference. getView and the avatar listener both index into it.
     */
    List<PraiseEntity.Parise> peEntity;
    Context mContext;
    /**
     * Position of the last tapped avatar, written by the click listener just before it is used.
     */
    int index;

    public PraiseAdapter(List<PraiseEntity.Parise> ceEntity, Context mContext) {
        peEntity = ceEntity;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Always equal to the list size, since a size is never negative, so an empty list gives 0
        // rows.
        return peEntity.size() > 0 ? peEntity.size() : 0;
    }

    @Override
    public PraiseEntity.Parise getItem(int position) {
        return peEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh;
        // Views are inflated and looked up only when no recycled row is given; otherwise the
        // holder is read from the row's tag.
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.item_detail_lv_praise, null);
            vh.iv_praise_icon = (ImageView) v.findViewById(R.id.praise_icn);
            vh.tv_praise_name = (TextView) v.findViewById(R.id.praise_name);
            vh.tv_praise_date = (TextView) v.findViewById(R.id.praise_date);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }

        PraiseEntity.Parise praiseEntity = getItem(position);
        // Concatenating with an empty string makes a String, so a null name shows as the text
        // null.
        vh.tv_praise_name.setText("" + praiseEntity.getUsername());
        vh.tv_praise_date.setText(praiseEntity.getCreate_time().toString());
        ImageLoader.getInstance().displayImage(praiseEntity.getHead_img(), vh.iv_praise_icon, ImageLoaderUtils.options);
        // The tag is reset on every bind, so a recycled avatar reports the position it shows now,
        // not the one it was first created for.
        vh.iv_praise_icon.setTag(position);
        vh.iv_praise_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // For example, tapping the avatar in row 3 reads tag 3 and opens the screen for
                // that liker's user_id.
                index = (Integer) v.getTag();
                mContext.startActivity(new Intent(mContext, YZPeoParticularActivity.class).putExtra("userId",
                        peEntity.get(index).getUser_id()));
            }
        });
        return v;
    }
    class ViewHolder {
        ImageView iv_praise_icon;
        TextView tv_praise_name;
        TextView tv_praise_date;
    }

    /**
     * Shows a fixed toast for the name or avatar id and ignores every other view.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.praise_name:
                    DialogUtil.showToast("点击名字", mContext);
                    break;
                case R.id.praise_icn:
                    DialogUtil.showToast("评论头像", mContext);
                    break;
                default:
                    break;
            }

        }
    };
}
