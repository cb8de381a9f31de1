/*
 * Wraps its first child and lets the user drag it down when it is at its top, or up when it is at
 * its bottom. Releasing after a long enough drag calls onRefresh or onLoadMore, and no further
 * pull is taken until refreshFinish or loadmoreFinish sets state back to INIT.
 * onInterceptTouchEvent leaves events to the child until startDragIfPulled sees a move past the
 * touch slop in a direction the content allows. It then claims the gesture for onTouchEvent, which
 * moves the child by half the finger distance and snaps it back on release. Both touch methods
 * share initialY, beingDragged and pullingDown.
 */
package com.mimetia.shangyuansport.views.downrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新, 上拉加载更多. 包一个内容子控件: 内容到顶再下拉松手 -> onRefresh, 到底再上拉松手 -> onLoadMore.
 * 内容实现 Pullable 时由它决定能否拉动, 否则看内容及其子控件能否继续滚动.
 * 没有设置监听时用 MyListener (5 秒后自动结束).
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static final float DRAG_RATE = .5f;
    private static final int PULL_DISTANCE_DP = 64;

    private final int touchSlop;
    /**
     * Release threshold in pixels on the child's translation: 64 dp times density, for example 192
     * px at density 3, which with DRAG_RATE 0.5 needs a 384 px finger move.
     */
    private final float pullDistance;

    private OnRefreshListener mListener = new MyListener();
    private int state = INIT;
    private boolean beingDragged;
    private boolean pullingDown;
    private float initialY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 结束刷新; result: 0 成功, 1 失败
     */
    public void refreshFinish(int result) {
        // INIT is the only state in which both touch methods handle pulls again; loadmoreFinish
        // does the same.
        state = INIT;
    }

    /**
     * 结束加载更多; result: 0 成功, 1 失败
     */
    public void loadmoreFinish(int result) {
        state = INIT;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Without a Pullable child, pulling down is allowed only when neither the child nor any
     * visible descendant can scroll further up (direction -1). Pulling up follows the same rule
     * for scrolling down.
     */
    private Pullable getPullable(final View content) {
        if (content instanceof Pullable) {
            return (Pullable) content;
        }
        return new Pullable() {
            @Override
            public boolean canPullDown() {
                return !canScroll(content, -1);
            }

            @Override
            public boolean canPullUp() {
                return !canScroll(content, 1);
            }
        };
    }

    /**
     * 内容或其任一可见子控件还能朝该方向滚动
     */
    private static boolean canScroll(View view, int direction) {
        // A view that is not VISIBLE never blocks a pull, however scrollable it is.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Recurses through every descendant, so a scrollable list nested inside a non-scrolling
        // container still counts.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startDragIfPulled(View content, float y) {
        // Once a direction is chosen it stays fixed for the gesture, even if the finger moves back
        // past initialY.
        if (beingDragged) {
            return;
        }
        float dy = y - initialY;
        Pullable pullable = getPullable(content);
        // The move must exceed touchSlop from the DOWN point. For example, with a slop of 24 px, a
        // 30 px move down starts a pull-down only if canPullDown holds at that moment.
        if (dy > touchSlop && pullable.canPullDown()) {
            pullingDown = true;
            beingDragged = true;
        } else if (dy < -touchSlop && pullable.canPullUp()) {
            pullingDown = false;
            beingDragged = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        // While a refresh or load is running, or when there is no child, touches go straight to
        // the child.
        if (!isEnabled() || state != INIT || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(content, ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, so later moves arrive at
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!isEnabled() || state != INIT || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(content, ev.getY());
                if (beingDragged) {
                    // Half the finger travel, clamped to the pull's sign: dragging back past the
                    // start leaves the child at 0 instead of moving it the other way.
                    float offset = (ev.getY() - initialY) * DRAG_RATE;
                    content.setTranslationY(pullingDown ? Math.max(0, offset) : Math.min(0, offset));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    // Read before the translation is reset; a release short of pullDistance only
                    // snaps the child back.
                    float distance = Math.abs(content.getTranslationY());
                    content.setTranslationY(0);
                    beingDragged = false;
                    if (distance >= pullDistance && mListener != null) {
                        if (pullingDown) {
                            // The state is set before the listener runs, so a listener that
                            // finishes at once leaves the layout in INIT.
                            state = REFRESHING;
                            mListener.onRefresh(this);
                        } else {
                            state = LOADING;
                            mListener.onLoadMore(this);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back without calling the listener.
                content.setTranslationY(0);
                beingDragged = false;
                break;
        }
        // Consuming every event, DOWN included, keeps the moves coming here even when the child
        // does not take the gesture.
        return true;
    }

    public interface OnRefreshListener {
        /**
         * 下拉松手, 开始刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉松手, 开始加载更多
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
