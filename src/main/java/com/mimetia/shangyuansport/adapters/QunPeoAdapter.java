/*
 * Binds group members to rows showing avatar, name, age, sex icon, an optional card label, a
 * signature and a marker shown only for the group master. Rows are recycled through a ViewHolder
 * kept in the view tag. Each visibility and image choice in getView therefore sets a value in both
 * branches, which overwrites whatever the previous member left in the row. Tapping an avatar opens
 * that member's detail screen with their id as "userId".
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.YZPeoParticularActivity;
import com.mimetia.shangyuansport.entities.GroupUserListEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 群成员列表的适配器
 * 
 */
public class QunPeoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference. getCount and getView read from it.
     */
    private List<GroupUserListEntity.UsersEntity> qunPeoEntities;

    public QunPeoAdapter(Context context,
            List<GroupUserListEntity.UsersEntity> qunPeoEntities) {
        super();

        this.context = context;
        this.qunPeoEntities = qunPeoEntities;
    }

    @Override
    public int getCount() {
         return qunPeoEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the member. Code that needs the member must index the list
        // itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Views are inflated and looked up only for a new row; a recycled row gives back its
        // holder from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_qun_peo, null);
            vh.iv_photo = (ImageView) convertView.findViewById(R.id.recommend_iv_friend_icon);
            vh.iv_sex = (ImageView) convertView.findViewById(R.id.recommend_iv_friend_sex);
            vh.tv_title = (TextView) convertView.findViewById(R.id.recommend_tv_friend_name);
            vh.tv_age = (TextView) convertView.findViewById(R.id.recommen_tv_friend_age);
            vh.tv_sprot = (TextView) convertView.findViewById(R.id.recoomen_tv_friend_sprot);
            vh.tv_group_big = (TextView) convertView.findViewById(R.id.recommen_tv_add);
            vh.tv_signature = (TextView) convertView.findViewById(R.id.recommend_tv_content);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final GroupUserListEntity.UsersEntity entity = qunPeoEntities.get(position);
        vh.tv_title.setText(entity.getUsername());
        if (!StringUtil.isStringEmpty(entity.getAge() + "")) {
            vh.tv_age.setText(entity.getAge() + "");
        }
        ImageLoader.getInstance().displayImage(entity.getHead_img(), vh.iv_photo, ImageLoaderUtils.options);
        vh.tv_age.setText(entity.getAge() + "");
        // Only the exact string "1" shows the master marker; any other value removes it with GONE.
        if (entity.getIs_master().equals("1")) {
            vh.tv_group_big.setVisibility(View.VISIBLE);
        }else {
            vh.tv_group_big.setVisibility(View.GONE);
        }
        vh.tv_signature.setText(entity.getSignature());
        // The card label shows only when it is non-null and non-empty; otherwise GONE takes it out
        // of the layout.
        if (entity.getUser_card() != null && !entity.getUser_card().equals("")) {
            vh.tv_sprot.setVisibility(View.VISIBLE);
            vh.tv_sprot.setText(entity.getUser_card());
        } else {
            vh.tv_sprot.setVisibility(View.GONE);
        }
        // Sex code 2 shows the female icon. Any other value, such as 0 or 1, shows the male icon.
        if (entity.getSex() == 2) {
            vh.iv_sex.setImageResource(R.mipmap.woman);
        } else {
            vh.iv_sex.setImageResource(R.mipmap.man);
        }
        // A new listener is set on every bind, and entity is final, so a recycled avatar opens the
        // member it shows now.
        vh.iv_photo.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, YZPeoParticularActivity.class).putExtra("userId", entity.getId()));
            }
        });
        if (entity.getIs_master().equals("1")) {
            vh.tv_group_big.setVisibility(View.VISIBLE);
        }else {
            vh.tv_group_big.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    class ViewHolder {

        ImageView iv_photo;
        TextView tv_title;
        TextView tv_signature;
        TextView tv_sprot;
        TextView tv_age;
        ImageView iv_sex;
        TextView tv_group_big;

    }

}
