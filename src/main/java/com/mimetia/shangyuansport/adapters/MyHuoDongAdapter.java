/*
 * Shows the activities a user takes part in, one row each with a shortened title, the start and
 * end dates, the participant count, a colored status and a label. The userid given to the
 * constructor is compared with each item's user id to choose that label. Tapping a row opens
 * HuoDongParticularActivity with the item's id. Rows are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.HuoDongParticularActivity;
import com.mimetia.shangyuansport.entities.MyActivityCenter;

import java.util.List;

public class MyHuoDongAdapter extends BaseAdapter {
    private List<MyActivityCenter.MyActivitiesEntity> list;
    private Context context;
    private int userid;
    /**
     * The number of leading characters kept from each time string; the constructor sets it.
     */
    private int YEAR_LENGTH = 0;

    public MyHuoDongAdapter(Context context, List<MyActivityCenter.MyActivitiesEntity> list, int userid) {
        this.list = list;
        this.context = context;
        this.userid = userid;
        // The sample string is ten characters long, so YEAR_LENGTH becomes 10 and only the first
        // ten characters of each time are shown, which is the date part when times use that
        // sample's format.
        this.YEAR_LENGTH = "2016-01-22".length();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyActivityCenter.MyActivitiesEntity getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (v == null) {
            vh = new ViewHolder();
            v = View.inflate(context, R.layout.item_my_huodong, null);
            vh.tv_title = (TextView) v.findViewById(R.id.tv_title);
            vh.tv_state = (TextView) v.findViewById(R.id.tv_state);
            vh.tv_time = (TextView) v.findViewById(R.id.tv_time);
            vh.tv_people_num = (TextView) v.findViewById(R.id.tv_people_num);
            vh.tv_shanghuodong = (TextView) v.findViewById(R.id.tv_shanghuodong);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        final MyActivityCenter.MyActivitiesEntity myActivitiesEntity = getItem(i);
        String title = myActivitiesEntity.getTitle();
        // Titles longer than 15 characters are cut to 15 and given an ellipsis, so a 20-character
        // title becomes 18 characters, while a title of exactly 15 is shown whole.
        if (myActivitiesEntity.getTitle().length() > 15) {
            title = myActivitiesEntity.getTitle().substring(0, 15) + "...";
        }
        vh.tv_title.setText(title);
        // Both time strings must be at least YEAR_LENGTH characters long, or substring throws; the
        // two dates are joined by two spaces.
        vh.tv_time.setText(myActivitiesEntity.getActivity_time().substring(0, YEAR_LENGTH) + "  " +
                myActivitiesEntity.getEnd_time().substring(0, YEAR_LENGTH));
        vh.tv_people_num.setText(myActivitiesEntity.getActual_num() + " 人参与");
        vh.tv_state.setText(myActivitiesEntity.getIstatus());
        // Status codes 1 and 2 share the running color, and every other code gets the ended color.
        if (myActivitiesEntity.getIstatusNum() == 1) {
            vh.tv_state.setTextColor(context.getResources().getColor(R.color.my_huodong_state_run));
        } else if (myActivitiesEntity.getIstatusNum() == 2) {
            vh.tv_state.setTextColor(context.getResources().getColor(R.color.my_huodong_state_run));
        } else {
            vh.tv_state.setTextColor(context.getResources().getColor(R.color.my_huodong_state_end));

        }
        // The checks run in order, so when the user is the organizer, the organizer label wins
        // even if pub_itype is 1 or 2. Types 2 and 1 differ only in their text and share the same
        // color and background.
        if (userid == myActivitiesEntity.getUser_id()) {
            vh.tv_shanghuodong.setText("我是发起者");
            vh.tv_shanghuodong.setTextColor(context.getResources().getColor(R.color.my_huodong_btn_end));
            vh.tv_shanghuodong.setBackgroundResource(R.mipmap.faqizhe_button);
        } else if (myActivitiesEntity.getPub_itype() == 2) {
            vh.tv_shanghuodong.setText("尚活动");
            vh.tv_shanghuodong.setTextColor(context.getResources().getColor(R.color.my_huodong_btn_run));
            vh.tv_shanghuodong.setBackgroundResource(R.mipmap.shanghuodong_button);
        } else if (myActivitiesEntity.getPub_itype() == 1) {
            vh.tv_shanghuodong.setText("同城活动");
            vh.tv_shanghuodong.setTextColor(context.getResources().getColor(R.color.my_huodong_btn_run));
            vh.tv_shanghuodong.setBackgroundResource(R.mipmap.shanghuodong_button);
        }
        // A new listener is set on every bind, so a recycled row opens the item it now shows;
        // myActivitiesEntity is final so that the anonymous class can capture it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuoDongParticularActivity.class);
                // The target screen receives the item's id under the activity_id extra key.
                intent.putExtra("activity_id", myActivitiesEntity.getId());
                context.startActivity(intent);
            }
        });
        return v;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_state;
        TextView tv_time;
        TextView tv_people_num;
        TextView tv_shanghuodong;
    }
}
