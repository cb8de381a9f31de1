/*
 * Reports through success alone whether a group exists, with msg alongside; success also reads
 * false when never set.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 是否有群
 */
public class IsGroupEntity {
    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
