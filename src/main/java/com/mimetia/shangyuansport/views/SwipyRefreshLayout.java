/*
 * Works only on its first child. Both touch methods reset the start y on down and call
 * startDragIfPulled on move. Once a drag starts, onInterceptTouchEvent takes the gesture and
 * onTouchEvent moves the child. On release the child snaps back; a long enough pull sets
 * refreshing and tells the listener the direction. While disabled or refreshing, touches pass
 * through.
 */
package com.mimetia.shangyuansport.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 上下拉刷新布局: 包一个可滚动的子控件, 子控件滚到顶再下拉(TOP)或滚到底再上拉(BOTTOM)
 * 超过一定距离松手后进入刷新状态, 并把方向交给监听; 刷新完成由调用者 setRefreshing(false)
 */
public class SwipyRefreshLayout extends FrameLayout {

    /**
     * The child moves half as far as the finger, so reaching the trigger distance needs twice that
     * much finger travel.
     */
    private static final float DRAG_RATE = .5f;
    private static final int REFRESH_DISTANCE_DP = 64;

    private final int touchSlop;
    /**
     * 64 dp in pixels, e.g. 128 px at density 2, which means 256 px of finger travel.
     */
    private final float refreshDistance;

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private SwipyRefreshLayoutDirection pullDirection;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Only sets the flag; nothing here redraws or notifies the listener.
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(target, ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, and its events then go to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(target, ev.getY());
                if (beingDragged) {
                    float offset = (ev.getY() - initialY) * DRAG_RATE;
                    // The offset is clamped to the side of the pull, so pulling back past the
                    // start holds the child at 0 instead of moving it the other way.
                    if (pullDirection == SwipyRefreshLayoutDirection.TOP) {
                        offset = Math.max(0, offset);
                    } else {
                        offset = Math.min(0, offset);
                    }
                    target.setTranslationY(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    float distance = Math.abs(target.getTranslationY());
                    target.setTranslationY(0);
                    beingDragged = false;
                    // A shorter pull just snaps back without refreshing.
                    if (distance >= refreshDistance) {
                        refreshing = true;
                        if (listener != null) {
                            listener.onRefresh(pullDirection);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                target.setTranslationY(0);
                beingDragged = false;
                break;
        }
        // Consumes every event while enabled, not refreshing and holding a child.
        return true;
    }

    /**
     * 子控件已到顶仍下拉, 或已到底仍上拉时开始拖动
     */
    private void startDragIfPulled(View target, float y) {
        if (beingDragged) {
            return;
        }
        float dy = y - initialY;
        // canScrollVertically(-1) returning false means the child is at its top; with a touch slop
        // of 8, moving from y 100 to 110 starts a TOP pull.
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            pullDirection = SwipyRefreshLayoutDirection.TOP;
            beingDragged = true;
        } else if (dy < -touchSlop && !target.canScrollVertically(1)) {
            pullDirection = SwipyRefreshLayoutDirection.BOTTOM;
            beingDragged = true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
