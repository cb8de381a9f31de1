/*
 * Pages nearby people by string coordinates; one overload also takes a gender.
 */
package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 附近的人接口
 */

public interface INearbyPeo {
    void nearbyPerson(String token,String longitude,String latitude,int page,int pageSize);
    void nearbyPerson(String token,String longitude,String latitude,int page,int pageSize,int gender);
}
