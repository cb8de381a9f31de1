/*
 * Carries a city id, a second city id and a list of sub-cities, each an id and a name, plus a
 * message and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 地址所在的城市和区
 */
public class CitiyAndRegionsEntity {
    private String msg;
    private boolean success;
    private int cityId;
    /**
     * cityId and atCityId are separate ints, and both read 0 when unset.
     */
    private int atCityId;
    private List<CityListEntity> cityList;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCityId() {
        return cityId;
    }

    public int getAtCityId() {
        return atCityId;
    }

    public List<CityListEntity> getCityList() {
        return cityList;
    }

    /**
     * Only this nested type is Serializable; the outer class is not.
     */
    public static class CityListEntity implements Serializable {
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
