/*
 * Carries just a success flag and a message, with no copy of the changed data.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 修改个人资料
 */
public class UpdateInfoEntity {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
