/*
 * Lays out each row of a lesson timetable as a horizontal strip of lesson cells, built from one
 * inner list of the entity's outer list, with a 1-pixel divider after each cell. Tapping a cell
 * opens the lesson detail screen unless its status number is 4. notifyDataSetChanged records the
 * longest inner list in maxCount, and the first cell built sets unitWidth. getView multiplies the
 * two into a minimum row width so that every row is as wide as the longest one.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.LessonDetailActivity;
import com.mimetia.shangyuansport.entities.MyLessonEntity;

import java.util.List;

/**
 * 课程表的课程适配器
 */
public class MyLessonsAdapter extends BaseAdapter {

    private Context context;
    private MyLessonEntity entity;
    /**
     * Holds only the divider most recently added; each cell gets a new divider view.
     */
    private View viewSplitLine = null;
    /**
     * Largest inner-list size seen by notifyDataSetChanged; it stays -1 until that method has run.
     */
    private int maxCount = -1;
    /**
     * Width in pixels of one cell plus its divider, measured on the first getView and reused for
     * every later row; -1 means not yet measured.
     */
    private int unitWidth = -1;

    public MyLessonsAdapter(Context context, MyLessonEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        Log.i("aaaa", "====size==" + entity.getOutList().size());
        // One timetable row per inner list, so an empty outer list shows no rows.
        return entity.getOutList().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getOutList().get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is ignored, so a row's cells always
        // match its current inner list.
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        // The loop variable shadows the entity field: inside the loop, entity is one lesson and
        // this.entity is the whole timetable.
        for (final MyLessonEntity.LessonListEntity entity : entity.getOutList()
                .get(position)) {
            Log.i("bbbb", "===entity.size="
                    + this.entity.getOutList().get(position).size());

            View view = View.inflate(context, R.layout.item_lesson, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getIstatusNum() != 4) { // 状态为4的内容点击了不跳转
                        Intent intent = new Intent(context,
                                LessonDetailActivity.class);
                        intent.putExtra("RowId", entity.getRowId());
                        intent.putExtra("classId", entity.getId());
                        intent.putExtra("istatusNum", entity.getIstatusNum());
                        intent.putExtra("lessionType", "student");
                        context.startActivity(intent);
                    }
                }
            });

            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            TextView tvType = (TextView) view.findViewById(R.id.tv_type);
            TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);

            tvTime.setText(entity.getShowTime());
            tvType.setText(entity.getClassItype());
            tvStatus.setText(entity.getIstatus());
            // Statuses 1 to 4 each get their own opaque text colour; any other number keeps the
            // colour from the item layout, which is freshly inflated for each cell.
            if (entity.getIstatusNum() == 1) {
                tvStatus.setTextColor(Color.argb(255, 140, 195, 62));
            } else if (entity.getIstatusNum() == 2) {
                tvStatus.setTextColor(Color.argb(255, 52, 153, 233));
            } else if (entity.getIstatusNum() == 3) {
                tvStatus.setTextColor(Color.argb(255, 153, 153, 153));
            } else if (entity.getIstatusNum() == 4) {
                tvStatus.setTextColor(Color.argb(255, 170, 20, 20));
            }
            ll.addView(view);

            viewSplitLine = new View(context);
            viewSplitLine.setBackgroundColor(context.getResources().getColor(
                    R.color.split_line_color));
            viewSplitLine.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            ll.addView(viewSplitLine);

            // Measuring with unspecified size (0, 0) right after the first cell and its divider
            // are added gives one cell plus the 1-pixel line; for example, a 120-pixel width and a
            // longest row of 5 lessons give a minimum row width of 600.
            if (unitWidth == -1) {
                ll.measure(0, 0);
                unitWidth = ll.getMeasuredWidth();
                Log.i("aaaa", "====unitWidth==" + unitWidth);
            }
        }
        // 设置最小宽度
        ll.setMinimumWidth(unitWidth * maxCount);

        return ll;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base notify and only raises maxCount, never lowers it, so shorter data
        // keeps the width of the longest list seen so far.
        for (List<MyLessonEntity.LessonListEntity> temp : entity.getOutList()) {
            maxCount = temp.size() > maxCount ? temp.size() : maxCount;
        }
    }
}
