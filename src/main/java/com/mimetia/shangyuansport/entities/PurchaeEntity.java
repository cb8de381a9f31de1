/*
 * Carries just a success flag and a message, with no purchase details.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 购买课程
 */
public class PurchaeEntity {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
