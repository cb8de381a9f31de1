/*
 * Holds one result for a list of activities: a message, a success flag and a list of nested
 * UserActivityListEntity records. Each record is a flat set of fields, read and written only
 * through plain getters and setters. No method checks, converts or links any value, so every field
 * keeps its Java default (null, false, 0 or 0.0) until a setter assigns it. Callers must
 * null-check the list before iterating it.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表
 */

public class ActivityListEntity {
    private String msg;
    private boolean success;
    /**
     * The setter stores the caller's list reference as given, so later changes the caller makes to
     * that list show through this getter, and a null list is kept as null.
     */
    private List<UserActivityListEntity> userActivityList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<UserActivityListEntity> getUserActivityList() {
        return userActivityList;
    }

    public void setUserActivityList(List<UserActivityListEntity> userActivityList) {
        this.userActivityList = userActivityList;
    }

    /**
     * Only this nested record implements Serializable, so a single activity can go through Java
     * serialization while the outer wrapper cannot. The Object-typed fields must hold serializable
     * values at run time, or writing the record throws NotSerializableException.
     */
    public static class UserActivityListEntity implements Serializable{
        private String end_time;
        /**
         * istatus (text) and istatusNum (number) are stored separately, and no setter updates one
         * from the other, so a caller that changes one must also set the other to keep them
         * matching.
         */
        private int istatusNum;
        private String position;
        private String istatus;
        private String activity_time;
        private int itype;
        private int id;
        /**
         * imgb through imgf are typed Object while imga is a String, so readers of these getters
         * get whatever value was set and must check its type before casting.
         */
        private Object imgc;
        private Object imgd;
        private Object imge;
        private String title;
        private String imga;
        private Object imgf;
        private Object imgb;
        private int user_count;
        /**
         * Longitude and latitude are plain doubles with no range check, and an unset record
         * reports 0.0 for both.
         */
        private double longitude;
        private double latitude;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIstatusNum() {
            return istatusNum;
        }

        public void setIstatusNum(int istatusNum) {
            this.istatusNum = istatusNum;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getIstatus() {
            return istatus;
        }

        public void setIstatus(String istatus) {
            this.istatus = istatus;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public int getItype() {
            return itype;
        }

        public void setItype(int itype) {
            this.itype = itype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImgc() {
            return imgc;
        }

        public void setImgc(Object imgc) {
            this.imgc = imgc;
        }

        public Object getImgd() {
            return imgd;
        }

        public void setImgd(Object imgd) {
            this.imgd = imgd;
        }

        public Object getImge() {
            return imge;
        }

        public void setImge(Object imge) {
            this.imge = imge;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImga() {
            return imga;
        }

        public void setImga(String imga) {
            this.imga = imga;
        }

        public Object getImgf() {
            return imgf;
        }

        public void setImgf(Object imgf) {
            this.imgf = imgf;
        }

        public Object getImgb() {
            return imgb;
        }

        public void setImgb(Object imgb) {
            this.imgb = imgb;
        }

        public int getUser_count() {
            return user_count;
        }

        public void setUser_count(int user_count) {
            this.user_count = user_count;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
    }
}
