/*
 * Holds a top-up result as a message and success flag; success reads false until it is set.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 充值结果
 */
public class IPayEntity {
    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
