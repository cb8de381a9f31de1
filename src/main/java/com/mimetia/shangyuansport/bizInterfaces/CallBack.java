/*
 * One-method callback that hands an operation's result back as a string.
 */
package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 接口回调，通知Activity  逻辑操作结果
 */
public interface CallBack {
    void requestcallback(String string);
}
