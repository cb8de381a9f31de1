/*
 * Returns only success and msg; any balance change must be fetched elsewhere.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 余额购买课程
 */
public class PurchaseYuEntity {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
