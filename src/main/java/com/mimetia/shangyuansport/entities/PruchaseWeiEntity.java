/*
 * Only a success flag and a message; no amount or order data comes back here.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 微信充值
 */
public class PruchaseWeiEntity {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
