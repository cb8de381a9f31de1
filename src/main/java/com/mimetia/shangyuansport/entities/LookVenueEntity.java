/*
 * Carries one venue reply: a success flag, a message and a single VenueEntity with content,
 * position, phone, cost and img, all strings.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 场馆详情
 */
public class LookVenueEntity {
    private String msg;
    private boolean success;
    private VenueEntity venue;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public VenueEntity getVenue() {
        return venue;
    }

    public static class VenueEntity {
        private String content;
        private String position;
        private String phone;
        /**
         * cost is a String, not a number, so any arithmetic on it needs a parse step first.
         */
        private String cost;
        private String img;

        public String getContent() {
            return content;
        }

        public String getPosition() {
            return position;
        }

        public String getPhone() {
            return phone;
        }

        public String getCost() {
            return cost;
        }

        public String getImg() {
            return img;
        }
    }
}
