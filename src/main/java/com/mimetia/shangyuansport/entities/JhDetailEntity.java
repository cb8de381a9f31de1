/*
 * Wraps one JiangHuEntity.JiangHu post as circle, reusing the list entry type, with a message and
 * success flag.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 江湖详情
 */
public class JhDetailEntity {
private JiangHuEntity.JiangHu circle; public JiangHuEntity.JiangHu getCircle(){return circle;}
    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
