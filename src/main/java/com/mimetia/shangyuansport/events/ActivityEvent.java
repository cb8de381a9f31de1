/*
 * Plain mutable event with a request string and a success flag, which stay null and false until
 * set; the flag's setter is named setIsSuccess.
 */
package com.mimetia.shangyuansport.events;

/**
 * 活动发布事件(发布成功后通知列表刷新)
 */
public class ActivityEvent {
    private String strRequest;
    private boolean isSuccess;

    public String getStrRequest() {
        return strRequest;
    }

    public void setStrRequest(String strRequest) {
        this.strRequest = strRequest;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
