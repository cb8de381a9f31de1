/*
 * Carries a list of cities, each a numeric id and a name, plus a message and success flag; the
 * list is null, not empty, when unset.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 城市列表
 */
public class CityEntity {
    private String msg;
    private boolean success;
    private List<ListCityEntity> listCity;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ListCityEntity> getListCity() {
        return listCity;
    }

    public static class ListCityEntity {
        private int cityId;
        private String cityName;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
