package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 获取科目二倒计时接口
 */

public interface ITime {
    /**
     * 获取科目二倒时接口
     * @param token
     */
    void getTimes(String token, int userId);
}
