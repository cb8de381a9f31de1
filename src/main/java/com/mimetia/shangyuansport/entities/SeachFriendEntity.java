/*
 * Holds search results with a success flag and message, reusing NearByFriendEntity.NearFriend for
 * each user entry.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 搜索好友
 */
public class SeachFriendEntity {

    private boolean success;
    private String msg;
    private List<NearByFriendEntity.NearFriend> users;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<NearByFriendEntity.NearFriend> getUsers() {
        return users;
    }
}
