/*
 * Mutable Serializable holder for a picked place's title, address and coordinates, set and read
 * through plain getters and setters.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;

/**
 * 地图选点返回的地址信息
 */
public class BDMapReturnInfoEntity implements Serializable {
    private String title;
    private String address;
    /**
     * Latitude and longitude are kept as strings, so any numeric use needs parsing first.
     */
    private String lat;
    private String lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
