/*
 * Lists group members with avatar, name, age, sex icon, signature, user card text and an icon
 * shown for the member whose is_master is "1". The two sex bitmaps are decoded once in the
 * constructor and shared by every row. Avatars load by head_img through the shared ImageLoader
 * instance. getView reuses rows through the ViewHolder tag and reads members straight from list.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.entities.GroupUserListEntity;

import java.util.List;

public class YZQunPeoAdapter extends BaseAdapter {

    private Context context;
    private List<GroupUserListEntity.UsersEntity> list;
    private Bitmap manBmp, womanBmp;//性别icon图标

    public YZQunPeoAdapter(Context context, List<GroupUserListEntity.UsersEntity> list) {
        this.context = context;
        this.list = list;
        manBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ico_mydata_sex);
        womanBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.woman);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the member; getView reads list directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = View.inflate(context, R.layout.item_yz_qun_peo, null);
            vh.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            vh.iv_qunzhu = (ImageView) view.findViewById(R.id.iv_qunzhu);
            vh.iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
            vh.tv_title = (TextView) view.findViewById(R.id.tv_title);
            vh.tv_age = (TextView) view.findViewById(R.id.tv_age);
            vh.tv_biaoqian = (TextView) view.findViewById(R.id.tv_biaoqian);
            vh.tv_des = (TextView) view.findViewById(R.id.tv_des);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // The is_master check further down sets this icon's visibility again on every bind and
        // decides its final state.
        if (i == 0) {
            vh.iv_qunzhu.setVisibility(View.VISIBLE);
        } else {
            vh.iv_qunzhu.setVisibility(View.GONE);
        }
        GroupUserListEntity.UsersEntity e = list.get(i);
        // Called on every bind, so a recycled ImageView is given the new row's avatar request.
        ImageLoader.getInstance().displayImage(e.getHead_img(), vh.iv_photo);//头像
        vh.tv_title.setText(e.getUsername());//名称
        // Concatenating with an empty string turns the age into text before it reaches setText.
        vh.tv_age.setText(e.getAge() + "");//年龄
        if (e.getSex() == 2) {   // 2为男
            vh.iv_sex.setImageBitmap(manBmp);    // 性别男
        } else {
            vh.iv_sex.setImageBitmap(womanBmp);
        }
        vh.tv_des.setText(e.getSignature());
        if (e.getIs_master().equals("1")) {//  1为群主
            vh.iv_qunzhu.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between members.
            vh.iv_qunzhu.setVisibility(View.INVISIBLE);
        }
        vh.tv_biaoqian.setText(e.getUser_card());
        return view;
    }

    class ViewHolder {
        ImageView iv_photo, iv_qunzhu, iv_sex;
        TextView tv_title, tv_age,
                tv_biaoqian, tv_des;
    }

}
