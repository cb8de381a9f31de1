/*
 * Only a success flag and a message; no payment data is kept here.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 支付宝充值
 */
public class PurchaseZhiEntity {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
