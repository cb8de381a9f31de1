/*
 * Lists groups with a success flag and message; each QunsEntity has an id, title, head_img, name,
 * a double distance and an int actual_num.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 附近的群
 */
public class NearbyGroupEntity {

    private boolean success;
    private String msg;
    private List<QunsEntity> group_list;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<QunsEntity> getGroup_list() {
        return group_list;
    }

    public static class QunsEntity {

        private int id;
        private String title;
        private String head_img;
        private String name;
        /**
         * A primitive double, so an unset value reads as 0.0 and cannot be told apart from a real
         * zero distance; LessonDetailEntity uses a nullable Double instead.
         */
        private double distance;
        private int actual_num;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getName() {
            return name;
        }

        public double getDistance() {
            return distance;
        }

        public int getActual_num() {
            return actual_num;
        }
    }
}
