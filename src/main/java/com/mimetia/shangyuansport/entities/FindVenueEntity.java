/*
 * Carries a list of venues, each with an id, name, phone, address, cost, distance and image, plus
 * a message and success flag; this class only reads its fields and never sets them.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 场馆列表
 */
public class FindVenueEntity {
    private String msg;
    private boolean success;
    private List<VenuesEntity> venues;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<VenuesEntity> getVenues() {
        return venues;
    }

    public static class VenuesEntity {
        private int id;
        private String ven_name;
        private String phone;
        private String position;
        private String cost;
        /**
         * distance is a double that reads 0.0 when unset; cost stays a string, so nothing here
         * compares it as a number.
         */
        private double distance;
        private String img;

        public int getId() {
            return id;
        }

        public String getVen_name() {
            return ven_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosition() {
            return position;
        }

        public String getCost() {
            return cost;
        }

        public double getDistance() {
            return distance;
        }

        public String getImg() {
            return img;
        }
    }
}
