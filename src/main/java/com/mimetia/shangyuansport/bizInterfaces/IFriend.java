package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 联系人相关接口
 */
public interface IFriend {
    //查询联系人列表
    void friendList(String token, int userId, int page, int size);

    //推荐联系人
    void recommendFriend(String token, int size);

    //搜索用户
    void seachFriend(String token, String nickname);

    //申请添加好友
    void applyAddFriend(String token, int userId, int friendId, String remark);

    //添加好友
    void isAddFriend(String token, int userId, int friendId, int status, int isAgree);

    //	获取附近联系人
    void nearbyFriend(String token, double longitude, double latitude, int page, int size);
}
