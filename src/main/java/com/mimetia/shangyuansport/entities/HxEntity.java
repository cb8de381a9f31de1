/*
 * Holds an int id and three strings with plain getters and setters; nothing is checked, so null or
 * empty values are stored as given, and unset strings read as null and the id as 0.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 环信实体类
 */

public class HxEntity {

    private int id;
    private String hx_id;
    private String hx_name;
    private String hx_picUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHx_id() {
        return hx_id;
    }

    public void setHx_id(String hx_id) {
        this.hx_id = hx_id;
    }

    public String getHx_name() {
        return hx_name;
    }

    public void setHx_name(String hx_name) {
        this.hx_name = hx_name;
    }

    public String getHx_picUrl() {
        return hx_picUrl;
    }

    public void setHx_picUrl(String hx_picUrl) {
        this.hx_picUrl = hx_picUrl;
    }
}
