/*
 * Shows the user's friends as selectable rows for choosing contacts. It reuses the
 * recommended-friend row layout with the add button hidden and a round selection mark shown.
 * Selected rows are kept as list positions in `contacts`, which the first RoundClickListener
 * creates lazily. Each toggle also tells SelectContactsActivity which friend user id was added or
 * removed and how many are now selected.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.AddFriendActivity;
import com.mimetia.shangyuansport.activities.SelectContactsActivity;
import com.mimetia.shangyuansport.entities.FriendsEntity;
import com.mimetia.shangyuansport.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsAdapter extends BaseAdapter {
    Context context;
    List<FriendsEntity.Friend> friendList;
    GradientDrawable myGrad;
    Intent in;
    /**
     * Holds the position of the row bound most recently and is overwritten on every getView call.
     */
    int position;
    /**
     * Positions of the selected rows, not user ids. It stays null until a RoundClickListener is
     * constructed.
     */
    List<Integer> contacts;

    public SelectContactsAdapter(Context context, List<FriendsEntity.Friend> friendList) {
        this.context = context;
        this.friendList = friendList;
    }

    @Override
    public int getCount() {

        return friendList.size() > 0 ? friendList.size() : 0;
    }

    @Override
    public FriendsEntity.Friend getItem(int position) {
        return friendList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        this.position = position;
        ViewHolder vh = null;
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_recommend_friend, null);

            vh.iv_icon = (ImageView) v.findViewById(R.id.recommend_iv_friend_icon);
            // 名字
            vh.tv_name = (TextView) v.findViewById(R.id.recommend_tv_friend_name);
            // 性别
            vh.iv_sex = (ImageView) v.findViewById(R.id.recommend_iv_friend_sex);
            // 年龄
            vh.tv_age = (TextView) v.findViewById(R.id.recommen_tv_friend_age);
            // 运动
            vh.tv_sprot = (TextView) v.findViewById(R.id.recoomen_tv_friend_sprot);
            // 内容
            vh.tv_content = (TextView) v.findViewById(R.id.recommend_tv_content);
            // 加好友按钮
            vh.iv_add = (TextView) v.findViewById(R.id.recommen_tv_add);
            // 选择
            vh.iv_roud = (ImageView) v.findViewById(R.id.select_contacts_iv);

            // These visibility changes happen only when a row is inflated. Recycled rows keep
            // them, so the layout changes once per view.
            vh.iv_add.setVisibility(View.GONE);
            vh.iv_roud.setVisibility(View.VISIBLE);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }

        FriendsEntity.Friend friend = getItem(position);
        // 名字
        vh.tv_name.setText(friend.getUsername());
        // 性别
        if (friend.getSex() == 2) {
            vh.iv_sex.setImageResource(R.mipmap.woman);
        } else {
            vh.iv_sex.setImageResource(R.mipmap.man);
        }
        // 运动
        if (friend.getCard_name() != null && !friend.getCard_name().equals("")) {
            vh.tv_sprot.setText(friend.getCard_name());
        } else {
            vh.tv_sprot.setText("");
        }
        // 年龄
        vh.tv_age.setText(String.valueOf(friend.getAge()));
        // 内容
        vh.tv_content.setText(friend.getSignature());
        // 图片
        ImageLoader.getInstance().displayImage(friend.getHead_img(), vh.iv_icon, ImageLoaderUtils.options);

        vh.iv_add.setOnClickListener(new RoundClickListener(position, null));
        vh.iv_roud.setOnClickListener(new RoundClickListener(position, vh.iv_roud));
        // The mark is set from `contacts` on every bind, so a recycled view shows its current
        // row's selection, not the previous row's.
        vh.iv_roud.setImageResource(contacts.contains(position) ? R.mipmap.xuanzhong : R.mipmap.weixuanzhong);
        return v;
    }

    // 选择按钮 点击监听器
    class RoundClickListener implements View.OnClickListener {
        int position;
        ImageView iv_round;

        public RoundClickListener(int position, ImageView iv_round) {
            this.position = position;
            // 选择按钮
            this.iv_round = iv_round;
            // Creating the list lazily here is what lets getView call contacts.contains() without
            // a null check.
            if (contacts == null) {
                contacts = new ArrayList<Integer>();
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // This branch is reached only from the add button, which getView hides, and its
                // listener is built with a null image.
                case R.id.recommen_tv_add:
                    in = new Intent(context, AddFriendActivity.class);
                    context.startActivity(in);
                    break;
                case R.id.select_contacts_iv:
                    boolean isAdd = true;
                    // Toggle: if the position is already selected it is removed and the friend id
                    // is withdrawn. Otherwise it is added below. For example, clicking row 3 twice
                    // adds 3, then removes it, leaving the count back where it started.
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i).equals(position)) {
                            // Removes by list index i, not by value, because i is an int.
                            contacts.remove(i);
                            SelectContactsActivity.removeFriendId(String.valueOf(friendList.get(position).getUser_id()));
                            iv_round.setImageResource(R.mipmap.weixuanzhong);
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        contacts.add(position);
                        SelectContactsActivity.addFriendId(String.valueOf(friendList.get(position).getUser_id()));
                        iv_round.setImageResource(R.mipmap.xuanzhong);
                    }
                    // Called after both add and remove, so the activity always gets the new
                    // selected count.
                    SelectContactsActivity.getRightTextNum(contacts.size());
                    break;
                default:
                    break;
            }
        }
    }

    class ViewHolder {
        // 头像
        ImageView iv_icon;
        // 名字
        TextView tv_name;
        // 性别
        ImageView iv_sex;
        // 年龄
        TextView tv_age;
        // 运动
        TextView tv_sprot;
        // 内容
        TextView tv_content;
        // 加好友
        TextView iv_add;
        // 选择
        ImageView iv_roud;
    }

}
