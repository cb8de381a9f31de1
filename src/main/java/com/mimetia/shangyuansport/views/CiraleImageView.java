/*
 * Clips the normal ImageView drawing to a circle centred in the view, with a radius of half the
 * shorter side; a 100 by 80 pixel view gives radius 40 at (50, 40).
 */
package com.mimetia.shangyuansport.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片(头像), 图片按控件内切圆裁剪
 */
public class CiraleImageView extends ImageView {

    private Path path = new Path();

    public CiraleImageView(Context context) {
        super(context);
    }

    public CiraleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CiraleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Save and restore keep the clip from affecting anything drawn on this canvas afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
