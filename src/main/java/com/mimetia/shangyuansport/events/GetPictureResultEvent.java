/*
 * Carries the outcome of a picture fetch as a success flag and a list of picture URLs; the
 * constructor and setter keep the caller's list by reference, so later changes to that list show
 * through here.
 */
package com.mimetia.shangyuansport.events;

import java.util.ArrayList;

/**
 * 获取图片结果事件
 */
public class GetPictureResultEvent {
    private boolean isSuccess;
    private ArrayList<String> listPictureUrls;


    public GetPictureResultEvent(boolean isSuccess, ArrayList<String> listPictureUrls) {
        this.isSuccess = isSuccess;
        this.listPictureUrls = listPictureUrls;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ArrayList<String> getListPictureUrls() {
        return listPictureUrls;
    }

    public void setListPictureUrls(ArrayList<String> listPictureUrls) {
        this.listPictureUrls = listPictureUrls;
    }
}
