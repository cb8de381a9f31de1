/*
 * Holds circle posts as a message plus a list of MyCircleEntity items, each with author details,
 * text, position, media and praise and comment counters.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 我的江湖
 */
public class MyJiangHuEntity {

    private String msg;
    private List<MyCircleEntity> my_circle;

    public String getMsg() {
        return msg;
    }

    public List<MyCircleEntity> getMy_circle() {
        return my_circle;
    }

    public static class MyCircleEntity implements Serializable {

/**
 * These fields are public, so they can be read and written directly as well as through the
 * getters; imgs holds a list of image strings, while video is a single string.
 */
public int id, user_id, praise_num, comment_num, is_praise; public String username, head_img, content, create_time, position, video; public java.util.List<String> imgs;
public int getId(){return id;} public int getUser_id(){return user_id;} public String getUsername(){return username;} public String getHead_img(){return head_img;}
public String getContent(){return content;} public String getCreate_time(){return create_time;} public String getPosition(){return position;} public String getVideo(){return video;}
/**
 * praise_num, comment_num and is_praise are the only fields with setters, so these counters can be
 * changed in place after loading; nothing here keeps praise_num in step with is_praise.
 */
public java.util.List<String> getImgs(){return imgs;} public int getPraise_num(){return praise_num;} public void setPraise_num(int n){praise_num=n;}
public int getComment_num(){return comment_num;} public void setComment_num(int n){comment_num=n;} public int getIs_praise(){return is_praise;} public void setIs_praise(int n){is_praise=n;}

    }
}
