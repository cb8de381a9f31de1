/*
 * Lists a city's sub-areas with a success flag and message; each CityListEntity pairs an int
 * subCityId with its subCityName.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 城市的区域
 */
public class RegionEntity {

    private boolean success;
    private String msg;
    /**
     * Null if unset; no empty-list default is supplied.
     */
    private List<CityListEntity> cityList;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<CityListEntity> getCityList() {
        return cityList;
    }

    public static class CityListEntity {

        private int subCityId;
        private String subCityName;

        public int getSubCityId() {
            return subCityId;
        }

        public String getSubCityName() {
            return subCityName;
        }
    }
}
