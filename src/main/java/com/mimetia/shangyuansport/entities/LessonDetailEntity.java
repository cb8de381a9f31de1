/*
 * Models one lesson's detail reply: a success flag and message, a single ClassRowInfoEntity
 * describing the class row, and a list of per-user summaries. Both nested types expose their
 * fields through getters only and have no setters, so the values they carry when created are the
 * values consumers see.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 课程详情
 */
public class LessonDetailEntity {
    private String msg;
    private boolean success;
    private ClassRowInfoEntity classRowInfo;
    private List<UserInfoListEntity> userInfoList;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ClassRowInfoEntity getClassRowInfo() {
        return classRowInfo;
    }

    public List<UserInfoListEntity> getUserInfoList() {
        return userInfoList;
    }

    public static class ClassRowInfoEntity {
        /**
         * An int, so a missing coach reads as 0.
         */
        private int coachUserId;
        private String xname;
        private String sportItype;
        private String classItype;
        private String showTime;
        private String venuePosition;
        /**
         * An int, so an unset maxNum reads as 0 rather than as an absent value.
         */
        private int maxNum;

        public int getCoachUserId() {
            return coachUserId;
        }

        public String getXname() {
            return xname;
        }

        public String getSportItype() {
            return sportItype;
        }

        public String getClassItype() {
            return classItype;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getVenuePosition() {
            return venuePosition;
        }

        public int getMaxNum() {
            return maxNum;
        }
    }

    public static class UserInfoListEntity {
        private String username;
        private String headImg;
        private String signature;
        /**
         * Unlike the other numeric fields in this package's user types, distance is a boxed
         * Double, so it can be null; unboxing a null into a double throws NullPointerException.
         */
        private Double distance;

        public String getUsername() {
            return username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getSignature() {
            return signature;
        }

        public Double getDistance() {
            return distance;
        }
    }
}
