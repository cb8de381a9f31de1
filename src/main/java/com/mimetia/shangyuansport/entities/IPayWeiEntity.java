/*
 * Has the same two fields as IPayEntity but is a separate type, so the two cannot be swapped.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 微信充值结果
 */
public class IPayWeiEntity {
    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
