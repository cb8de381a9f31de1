/*
 * Carries one activity's details with a message and a success flag, all read through getters. No
 * constructor or setter assigns the fields, so they are filled from outside the class; until then
 * numbers read 0, isSuccess reads false and object fields read null.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 活动详情
 */
public class ActivityParticularEntity {
    private String msg;
    private boolean success;
    /**
     * Stays null when never set, so getActivity() can return null.
     */
    private ActivityEntity activity;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ActivityEntity getActivity() {
        return activity;
    }

    /**
     * Describes one activity; its times, status and cost are kept as strings exactly as given, and
     * longitude and latitude read 0.0 when unset.
     */
    public static class ActivityEntity {
        private int id;
        private int user_id;
        private String title;
        private String content;
        private int itype;
        private String istatus;
        private String activity_time;
        private String end_time;
        private String deadline_time;
        private int max_num;
        /**
         * actual_num and max_num are independent ints; nothing here keeps actual_num at or below
         * max_num.
         */
        private int actual_num;
        private String cost;
        private String position;
        private double longitude;
        private double latitude;
        private String imga;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getItype() {
            return itype;
        }

        public String getIstatus() {
            return istatus;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDeadline_time() {
            return deadline_time;
        }

        public int getMax_num() {
            return max_num;
        }

        public int getActual_num() {
            return actual_num;
        }

        public String getCost() {
            return cost;
        }

        public String getPosition() {
            return position;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getImga() {
            return imga;
        }
    }
}
