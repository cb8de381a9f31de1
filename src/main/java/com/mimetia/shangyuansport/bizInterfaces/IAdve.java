package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 广告接口
 */
public interface IAdve {
    //获取广告列表
    void getAdve(String token);
    //获取广告详情
    void getAdveMessage(String token, Integer adId);


}
