/*
 * Shows a vertical list of strings, with offset blank rows added at each end, inside a ScrollView
 * whose height is fixed to offset*2+1 rows so that the middle row marks the choice. setItems
 * builds one TextView per row and takes the row height from the first one it measures.
 * onScrollChanged recolours the row nearest the middle while the list scrolls. When a touch ends,
 * scrollerTask polls the scroll position every 50 ms until it stops, then snaps to a whole row and
 * reports the choice. setOffset has to be called before setItems, which reads offset for the
 * padding and the window height.
 */
package com.mimetia.shangyuansport.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 上下滚动, 停下后对齐到最近的一项, 中间一项为选中项.
 * 列表前后各补 offset 个空项, 所以 onSelected 的 selectedIndex = 数据下标 + offset
 */
public class WheelView extends ScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#0288ce");
    private static final int COLOR_NORMAL = Color.parseColor("#bbbbbb");

    private LinearLayout views;
    private List<String> items = new ArrayList<String>();
    private int offset = 1;
    private int displayItemCount = 3;
    private int selectedIndex = 1;
    private int itemHeight = 0;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * 手指离开后每 50ms 检查一次, 滚动停下时对齐并通知选中项
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Two reads 50 ms apart that differ mean a fling is still moving, so the task re-posts
            // itself and goes on only once the position holds still.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // There is nothing to snap to when no row height has been measured or when no data
            // rows sit between the blank padding.
            if (itemHeight == 0 || items.size() <= offset * 2) {
                return;
            }
            // Rounds to the nearest row: with itemHeight 100, y 149 gives 1 and y 150 gives 2. The
            // clamp keeps the index on data rows; for example, offset 1 with five strings makes
            // items.size() 7, so index stays in 0..4 and selectedIndex in 1..5.
            int index = Math.round((float) y / itemHeight);
            index = Math.max(0, Math.min(index, items.size() - offset * 2 - 1));
            // The animation is skipped when the list is already aligned; the colours and the
            // listener are still updated below.
            if (y != index * itemHeight) {
                smoothScrollTo(0, index * itemHeight);
            }
            selectedIndex = index + offset;
            refreshItemColors(selectedIndex);
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * 选中项上下各显示几项
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        // The window shows the selected row with offset rows above and below it; for example,
        // offset 2 gives 5 visible rows.
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Starts on the first data row, which sits in the middle at scroll position 0; the
        // listener is not called here.
        selectedIndex = offset;
        refreshItemColors(selectedIndex);
        requestLayout();
    }

    /**
     * 选中数据里的第 position 项(不通知监听)
     */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        refreshItemColors(selectedIndex);
        // The scroll runs later from the view's message queue and reads itemHeight at that time. A
        // scrollY of position*itemHeight puts data row position in the middle because the offset
        // blank rows sit above it: offset 1, position 2 and itemHeight 100 give 200, with rows
        // 2..4 on screen and row 3 (data 2) in the middle.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        // itemHeight is measured once, with no size limits, from the first TextView ever created
        // (a blank padding row when offset > 0). That height is reused for every row and every
        // later setItems call.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private void refreshItemColors(int position) {
        // Every child is a TextView made by createView, so the cast holds.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a row has been measured, the parent's height spec passes through unchanged. After
        // that the height is exact; for example, itemHeight 120 with 3 rows gives 360 px.
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // Rounding t / itemHeight gives the padded index of the top visible row, and adding
            // offset gives the middle one, so the highlight follows the scroll before it settles.
            refreshItemColors(Math.round((float) t / itemHeight) + offset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Any pending check is dropped first so that only one polling chain runs. The super
            // call above has already started any fling, and the saved position is the baseline the
            // first check compares against.
            removeCallbacks(scrollerTask);
            lastScrollY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return handled;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
