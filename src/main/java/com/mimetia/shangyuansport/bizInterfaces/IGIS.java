/*
 * Location-service calls for refreshing and reading the current position and resolving addresses,
 * coordinates and city ids.
 */
package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 百度地图接口
 */
public interface IGIS {
    //定位当前位置
    void refreshPosition();
    void getPositionImmediately();
    void getAddressParticular(String city);
    void getLatLng();
    void getCityIdByAddress(String token, String city);
    void getAddressParticular();
}
