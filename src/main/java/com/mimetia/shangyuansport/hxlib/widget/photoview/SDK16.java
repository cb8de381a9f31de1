/*
 * Wraps View.postOnAnimation, an API level 16 call, so the runnable runs on the next animation
 * frame.
 */
package com.mimetia.shangyuansport.hxlib.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    /**
     * Wrapper around postOnAnimation
     */
    public static void postOnAnimation(View v, Runnable r) {
        v.postOnAnimation(r);
    }
}
