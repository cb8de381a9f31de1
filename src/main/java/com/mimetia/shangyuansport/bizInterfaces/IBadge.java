package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 我的勋章接口
 */
public interface IBadge {
    //查询勋章列表
    void badgeList(String token, Integer userId);
}
