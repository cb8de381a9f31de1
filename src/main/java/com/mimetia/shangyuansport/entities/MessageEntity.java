/*
 * Holds two unread counts, system and yue, as boxed Integers with setters, so they can be updated
 * in place.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 未读消息数
 */
public class MessageEntity {

    /**
     * Null when unset; unboxing it into an int then throws NullPointerException.
     */
    private Integer system;
    private Integer yue;

    public Integer getSystem() {
        return system;
    }

    public void setSystem(Integer system) {
        this.system = system;
    }

    public Integer getYue() {
        return yue;
    }

    public void setYue(Integer yue) {
        this.yue = yue;
    }
}
