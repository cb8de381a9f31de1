/*
 * Holds only a message and success flag; success reads false until it is set.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 回调结果
 */
public class CallBackEntity {
    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
