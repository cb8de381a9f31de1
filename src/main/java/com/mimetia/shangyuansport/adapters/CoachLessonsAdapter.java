/*
 * Builds a grid of coach lessons in which each list row is a horizontal strip of lesson cells
 * taken from one inner list of the entity's outList. getView builds a new strip on every call. For
 * each lesson it inflates a cell, sets its time, type, sport and status text and color, attaches a
 * click handler that opens a screen chosen by the status number, and appends a 1-pixel split line.
 * The first cell ever built fixes unitWidth. maxCount holds the longest inner list, and every
 * row's minimum width is unitWidth times maxCount, so all rows are as wide as the longest one.
 * refreshAdapter swaps in new data and triggers the overridden notifyDataSetChanged, which updates
 * maxCount.
 */
package com.mimetia.shangyuansport.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.LessonDetailActivity;
import com.mimetia.shangyuansport.activities.SetLessonActivity;
import com.mimetia.shangyuansport.entities.CoachLessonEntity;

import java.util.List;

public class CoachLessonsAdapter extends BaseAdapter {
    private Context context;
    private CoachLessonEntity entity;
    /**
     * Reassigned for every cell, so it only ever refers to the most recent split line.
     */
    private View viewSplitLine = null;
    /**
     * Both values stay -1 until they are computed. maxCount is set in notifyDataSetChanged, or in
     * getView if no refresh has happened yet, and unitWidth is set from the first cell ever built.
     */
    private int maxCount = -1;
    /**
     * Measured once and never reset, so later data with wider cells still uses this first
     * measurement.
     */
    private int unitWidth = -1;
    /**
     * Passed unchanged to LessonDetailActivity on each detail click.
     */
    private int isSelf = 1;
    /**
     * When null, tapping a cell with status -1 does nothing.
     */
    private Integer iAtCityId = null;

    public CoachLessonsAdapter(Context context, CoachLessonEntity entity, Integer iAtCityId, int isSelf) {
        this.context = context;
        this.entity = entity;
        this.iAtCityId = iAtCityId;
        this.isSelf = isSelf;
    }

    /**
     * Replaces the data, then calls the overridden notifyDataSetChanged so maxCount is recomputed
     * before the list redraws.
     */
    public void refreshAdapter(CoachLessonEntity entity) {
        this.entity = null;
        this.entity = entity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One list row per inner list; a null entity or outList throws here.
        return entity.getOutList().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getOutList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every bind inflates all cells of the row again and no row
        // view is recycled.
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // The loop variable hides the entity field: inside the loop, entity is one lesson and
        // this.entity is the whole data set.
        for (final CoachLessonEntity.LessonListEntity entity : this.entity.getOutList().get(position)) {
            View lessonView = View.inflate(context, R.layout.item_cocah_lesson, null);
            lessonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Statuses 1, 2, 3 and 5 open the detail screen and -1 opens lesson setup. Any
                    // other status, such as 4, ignores the tap.
                    if (entity.getIstatusNum() == 1 ||
                            entity.getIstatusNum() == 2 ||
                            entity.getIstatusNum() == 3 ||
                            entity.getIstatusNum() == 5
                            ) {
                        Intent intent = new Intent(context, LessonDetailActivity.class);
                        intent.putExtra("RowId", entity.getId());
                        intent.putExtra("istatusNum", entity.getIstatusNum());
                        intent.putExtra("lessionType", "coach");
                        intent.putExtra("classId", entity.getClassId());
                        intent.putExtra("personNum", entity.getActualNum());
                        intent.putExtra("isSelf", isSelf);
                        // The alAboutNum extra is added only for status 1.
                        if (entity.getIstatusNum() == 1) {
                            intent.putExtra("alAboutNum", entity.getAlAboutNum());
                        }
                        context.startActivity(intent);
                    } else if (entity.getIstatusNum() == -1) {
                        // Setup needs a city id; without one, the tap is dropped.
                        if (iAtCityId != null) {
                            Intent intent = new Intent(context, SetLessonActivity.class);
                            intent.putExtra("atCityId", iAtCityId);
                            intent.putExtra("sportItypeNum", entity.getSportItypeNum());
                            intent.putExtra("sportItype", entity.getSportItype());
                            intent.putExtra("timeId", entity.getTimeId());
                            intent.putExtra("openTime", entity.getOpenTime());
                            intent.putExtra("endTime", entity.getEndTime());
                            intent.putExtra("lesState", 2);
                            intent.putExtra("dateStr", entity.getDateStr());
                            intent.putExtra("showTime", entity.getShowTime());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            TextView tv_time = (TextView) lessonView.findViewById(R.id.tv_time);
            TextView tv_type = (TextView) lessonView.findViewById(R.id.tv_type);
            TextView tv_status = (TextView) lessonView.findViewById(R.id.tv_status);
            TextView tv_sport = (TextView) lessonView.findViewById(R.id.tv_sport);
            tv_time.setText(entity.getShowTime());
            tv_type.setText(entity.getClassItype());
            tv_sport.setText("(" + entity.getSportItype() + ")");

            // For status 1, an actual count below 10 shows the number signed up (7 gives 已报名7人);
            // 10 or more shows the full message instead.
            if (entity.getIstatusNum() == 1) {
                if (entity.getActualNum() < 10) {
                    tv_status.setText("已报名" + entity.getActualNum() + "人");
                } else {
                    tv_status.setText("已报满");
                }
            } else {
                tv_status.setText(entity.getIstatus());
            }
            // Each cell is freshly inflated, so statuses with no listed color, such as 5 or -1,
            // keep the layout's default text color instead of a stale one.
            if (entity.getIstatusNum() == 1) {
                if (entity.getActualNum() < 10) {
                    tv_status.setTextColor(Color.argb(0xFF, 0x8C, 0xC3, 0x3E));
                } else {
                    tv_status.setTextColor(Color.argb(0xFF, 0xFF, 0x0, 0x0));
                }
            } else if (entity.getIstatusNum() == 2) {
                tv_status.setTextColor(Color.argb(0xFF, 0x34, 0x99, 0xE9));
            } else if (entity.getIstatusNum() == 3) {
                tv_status.setTextColor(Color.argb(0xFF, 0x99, 0x99, 0x99));
            } else if (entity.getIstatusNum() == 4) {
                tv_status.setTextColor(Color.argb(0xFF, 0xAA, 0x14, 0x14));
            }
            layout.addView(lessonView);
            // Each line is 1 pixel wide and as tall as the row, which puts a divider after every
            // cell, including the last one.
            viewSplitLine = new View(context);
            viewSplitLine.setBackgroundColor(context.getResources().getColor(R.color.split_line_color));
            viewSplitLine.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(viewSplitLine);
            // The width of the first lesson cell (with its split line) is the unit width for all rows
            if (unitWidth == -1) {
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured width is
                // the natural width of the content added so far: exactly one cell plus its split
                // line.
                layout.measure(0, 0);
                unitWidth = layout.getMeasuredWidth();
            }
        }

        // This path only runs before any refresh; scanning from -1 makes the result the largest
        // inner-list size, or 0 if all of them are empty.
        if (maxCount == -1) {
            for (List<CoachLessonEntity.LessonListEntity> list : this.entity.getOutList()) {
                maxCount = list.size() > maxCount ? list.size() : maxCount;
            }
        }
        // Example: with a unitWidth of 120 and a maxCount of 7, every row is at least 840 wide,
        // even one holding 3 lessons.
        layout.setMinimumWidth(unitWidth * maxCount);
        return layout;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // maxCount is not reset first, so it can only grow. If earlier data had 7 cells per row
        // and new data has at most 5, rows stay sized for 7.
        for (List<CoachLessonEntity.LessonListEntity> list : entity.getOutList()) {
            maxCount = list.size() > maxCount ? list.size() : maxCount;
        }
    }
}
