/*
 * Mutable holder for one chat contact; UserDao writes its three fields as the username, nick and
 * header columns, and all three start as null.
 */
package com.mimetia.shangyuansport.hxlib.domain;

/**
 * 环信联系人: 环信用户名, 昵称, 按昵称排序用的首字母(header)
 */
public class User {
    private String username;
    private String nick;
    private String header;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
