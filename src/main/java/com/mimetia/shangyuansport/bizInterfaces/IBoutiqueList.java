package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 精彩推荐列表
 */
public interface IBoutiqueList {
    //获取精彩推荐列表
    void boutiqueList(String token, Integer page, Integer pagesize);
}
