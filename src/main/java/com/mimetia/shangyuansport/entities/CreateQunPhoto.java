/*
 * Mutable pair of a Bitmap and a URI string for a picked image; either can be set without the
 * other, so either may be null.
 */
package com.mimetia.shangyuansport.entities;

import android.graphics.Bitmap;

/**
 * 发布活动时选择的图片
 */
public class CreateQunPhoto {
    private Bitmap touxiang;
    private String uri;

    public Bitmap getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(Bitmap touxiang) {
        this.touxiang = touxiang;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
