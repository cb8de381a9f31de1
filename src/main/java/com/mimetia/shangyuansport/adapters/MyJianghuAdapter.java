/*
 * Lists the logged-in user's own posts and binds each row through JianghuAdapter's PostViews with
 * the delete button always shown. A tap on the row or its comment label opens the detail screen
 * for a result delivered to the hosting activity. A praise tap sends the request and toggles the
 * row at once, and delete goes through the shared confirmation dialog. Each bind reads the user id
 * from the stored login.
 */
package com.mimetia.shangyuansport.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.DetailJiangHuActivity;
import com.mimetia.shangyuansport.bizInterfaces.IJiangHu;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.entities.MyJiangHuEntity;
import com.mimetia.shangyuansport.utils.SettingValues;

import java.util.List;

/**
 * 我的江湖: 自己发布的动态, 与江湖列表同样显示。
 * 点击一行进入详情(JianghuActivity 以请求码 3 接收结果), 可点赞, 可删除。
 */
public class MyJianghuAdapter extends BaseAdapter {
    /**
     * The same request keys as JianghuActivity's MYCLICKPRAISE and MYDELJIANGHU, so that the
     * activity shows the praise reply and reloads the list after a delete.
     */
    private static final String MYCLICKPRAISE = "a9a6d1a0-1bfa-44cc-ac16-259621db41c4";
    private static final String MYDELJIANGHU = "af802ca4-d685-4ad7-a7b6-19bfc5727594";
    Context context;
    List<MyJiangHuEntity.MyCircleEntity> jianghuList;
    DisplayMetrics displayMetrics;
    IJiangHu jiangHu = new JiangHuBiz();

    public MyJianghuAdapter(Context context, List<MyJiangHuEntity.MyCircleEntity> jianghuList, DisplayMetrics displayMetrics) {
        this.context = context;
        this.jianghuList = jianghuList;
        this.displayMetrics = displayMetrics;
    }

    @Override
    public int getCount() {
        return jianghuList.size();
    }

    @Override
    public MyJiangHuEntity.MyCircleEntity getItem(int position) {
        return jianghuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        JianghuAdapter.PostViews vh;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_jianghu, null);
            vh = new JianghuAdapter.PostViews(v);
            v.setTag(vh);
        } else {
            vh = (JianghuAdapter.PostViews) v.getTag();
        }
        final MyJiangHuEntity.MyCircleEntity jh = getItem(position);
        // Needs a stored login user, because getUserid is called on the result directly; the
        // praise and delete listeners below capture this id.
        final int userId = SettingValues.getInstance().getLoginUser(context).getUserid();
        vh.show(context, displayMetrics, jh.getHead_img(), jh.getUsername(), jh.getCreate_time(), jh.getContent(),
                jh.getImgs(), jh.getVideo(), jh.getPosition(), jh.getPraise_num(), jh.getComment_num(),
                jh.getIs_praise() == 1, true);
        View.OnClickListener toDetail = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be an Activity, because it is cast below to start the detail
                // screen for a result with request code 3.
                Intent intent = new Intent(context, DetailJiangHuActivity.class);
                intent.putExtra("quan_id", jh.getId());
                intent.putExtra("index", position);
                // The extra key differs from the main feed's jh_entity because this entity is a
                // MyCircleEntity.
                intent.putExtra("myjh_entity", jh);
                ((Activity) context).startActivityForResult(intent, 3);
            }
        };
        v.setOnClickListener(toDetail);
        vh.tv_comment.setOnClickListener(toDetail);
        vh.tv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no login check here, unlike the main feed; the userId captured at bind
                // time is sent.
                jiangHu.clickPraise(MYCLICKPRAISE, String.valueOf(jh.getId()), userId);
                // The server toggles the praise; the row shows the same toggle at once.
                boolean praised = jh.getIs_praise() == 1;
                jh.setIs_praise(praised ? 0 : 1);
                // This is the same local toggle as the main feed: a praised post with 2 praises
                // becomes unpraised with 1, and an unpraised post with 2 becomes praised with 3.
                jh.setPraise_num(jh.getPraise_num() + (praised ? -1 : 1));
                notifyDataSetChanged();
            }
        });
        vh.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JianghuAdapter.confirmDelete(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs only after confirmation; the row is not removed locally.
                        jiangHu.delJianghu(MYDELJIANGHU, jh.getId(), userId);
                    }
                });
            }
        });
        return v;
    }
}
