/*
 * Draws an on or off background with a slider, taking its measured size from the on background. A
 * tap goes through performClick and flips the state. A drag follows the finger and settles by
 * which half of the width it ends in. Both paths end in changeState, which calls the listener only
 * on a real change; the public setters change state silently.
 */
package com.mimetia.shangyuansport.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关: 点击或左右滑动切换开/关, 只有用户操作才通知监听
 */
public class MySlipSwitch extends View {

    private Drawable switchOnBkg;
    private Drawable switchOffBkg;
    private Drawable slipBtn;

    private boolean isSwitchOn = false;
    private boolean isSlipping = false;
    private float downX;
    private float currentX;

    private OnSwitchListener onSwitchListener;

    public MySlipSwitch(Context context) {
        super(context);
    }

    public MySlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlipSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置开的背景, 关的背景, 滑块图片
     */
    public void setImageResource(int switchOnBkg, int switchOffBkg, int slipBtn) {
        // Must be called before the switch can measure or draw anything, since all three drawables
        // start null.
        this.switchOnBkg = getResources().getDrawable(switchOnBkg);
        this.switchOffBkg = getResources().getDrawable(switchOffBkg);
        this.slipBtn = getResources().getDrawable(slipBtn);
        requestLayout();
        invalidate();
    }

    /**
     * 设置当前状态(不通知监听), true表示打开
     */
    public void setSwitchState(boolean switchState) {
        // Does not redraw, so the old state stays on screen until something else invalidates the
        // view.
        isSwitchOn = switchState;
    }

    /**
     * 设置状态并重绘(不通知监听)
     */
    public void updateSwitchState(boolean switchState) {
        isSwitchOn = switchState;
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no images set, the switch asks for 0 by 0 unless a minimum size is given.
        int w = switchOnBkg == null ? 0 : switchOnBkg.getIntrinsicWidth();
        int h = switchOnBkg == null ? 0 : switchOnBkg.getIntrinsicHeight();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (switchOnBkg == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // While dragging, the background follows the finger: on a 100-pixel-wide switch, an x of
        // 50 or more shows the on image.
        boolean showOn = isSlipping ? currentX >= w / 2f : isSwitchOn;
        Drawable bkg = showOn ? switchOnBkg : switchOffBkg;
        bkg.setBounds(0, 0, w, h);
        bkg.draw(canvas);

        // The slider width is its intrinsic width, or the view height when it has none, capped at
        // the view width. left is then clamped to [0, w - btnW], so a finger at x 5 with btnW 40
        // still draws the slider at 0.
        int btnW = Math.min(slipBtn.getIntrinsicWidth() > 0 ? slipBtn.getIntrinsicWidth() : h, w);
        int left;
        if (isSlipping) {
            left = (int) (currentX - btnW / 2f);
        } else {
            left = isSwitchOn ? w - btnW : 0;
        }
        left = Math.max(0, Math.min(left, w - btnW));
        slipBtn.setBounds(left, 0, left + btnW, h);
        slipBtn.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches past the right or bottom edge are refused, so the rest of that gesture
                // is not delivered here.
                if (event.getX() > getWidth() || event.getY() > getHeight()) {
                    return false;
                }
                downX = event.getX();
                currentX = downX;
                isSlipping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                // A move counts as a drag only after it passes a tenth of the width, e.g. 10
                // pixels on a 100-pixel switch; smaller moves still end as a tap.
                if (Math.abs(currentX - downX) > getWidth() / 10f) {
                    isSlipping = true;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (isSlipping) {
                    isSlipping = false;
                    changeState(event.getX() >= getWidth() / 2f);
                } else {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isSlipping = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 点击切换开关
     */
    @Override
    public boolean performClick() {
        // Always flips the state, so the listener always hears about a click.
        changeState(!isSwitchOn);
        return super.performClick();
    }

    private void changeState(boolean switchState) {
        boolean changed = switchState != isSwitchOn;
        updateSwitchState(switchState);
        if (changed && onSwitchListener != null) {
            onSwitchListener.onSwitched(isSwitchOn);
        }
    }

    public interface OnSwitchListener {
        void onSwitched(boolean isSwitchOn);
    }
}
