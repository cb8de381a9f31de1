/*
 * Holds a success flag, a message and a list of AdminActivityListEntity rows, with a plain getter
 * and setter for each field. Both classes implement Serializable, so the wrapper and its rows can
 * go through Java serialization together; because the nested class is static, it carries no hidden
 * reference to an outer instance. Getters return the stored references, not copies.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 赏活动Entity
 */
public class ShangActivityEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class structure;
     * adding, removing or retyping a field changes that value, and older serialized forms then
     * fail to deserialize with InvalidClassException.
     */
    private String msg;
    private boolean success;
    private List<AdminActivityListEntity> adminActivityList;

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

    public List<AdminActivityListEntity> getAdminActivityList() {
        return adminActivityList;
    }

    public void setAdminActivityList(List<AdminActivityListEntity> adminActivityList) {
        this.adminActivityList = adminActivityList;
    }

    /**
     * Rows must be Serializable for adminActivityList to be written along with the wrapper; a row
     * that was not Serializable would make writing the wrapper throw NotSerializableException.
     */
    public static class AdminActivityListEntity implements Serializable {

        /**
         * imgb through imgf are typed Object, and serialization succeeds only if the values stored
         * in them are serializable at that moment, otherwise NotSerializableException is thrown;
         * imga, by contrast, is a String.
         */
        private Object imgc;
        private Object imgd;
        private Object imge;
        private int id;
        private String title;
        private Object imgf;
        private Object imgb;
        private int itype;
        private String activity_time;
        private String end_time;
        private String imga;
        /**
         * user_count defaults to 0, so an unset count reads as no users.
         */
        private int user_count;
        /**
         * istatus and istatusNum hold the status as text and as an int and have separate setters,
         * so the two can drift apart.
         */
        private String istatus;
        private int istatusNum;
        /**
         * Coordinates default to 0.0, which is a valid point, so a row that was never given a
         * location looks like one placed at that point.
         */
        private double longitude;
        private double latitude;
        private String position;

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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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
