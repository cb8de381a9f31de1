/*
 * Carries a list of hour types, each an int hourId with a display string hourValue, plus a message
 * and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 课时类型
 */
public class HourItypeEntity {
    private String msg;
    private boolean success;
    private List<TypesEntity> list;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<TypesEntity> getList() {
        return list;
    }

    public static class TypesEntity {
        private int hourId;
        /**
         * hourValue is a string and is not parsed here.
         */
        private String hourValue;

        public int getHourId() {
            return hourId;
        }

        public String getHourValue() {
            return hourValue;
        }
    }
}
