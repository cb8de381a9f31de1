/*
 * String request keys; each constant's value is its own name, so the keys stay distinct as long as
 * the names differ.
 */
package com.mimetia.shangyuansport.utils;

public class RequestCodesUtil {

    public final static String RQ_GIS_Get_CityId_ByAddress = "RQ_GIS_Get_CityId_ByAddress";

    public final static String RQ_GIS = "RQ_GIS";//获取城市列表
    public final static String RQ_GIS_ADDRESS = "RQ_GIS_ADDRESS";//获取地址gps列表


}
