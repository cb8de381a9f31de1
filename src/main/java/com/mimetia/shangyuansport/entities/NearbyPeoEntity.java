/*
 * Lists users with a success flag and message; each UsersEntity has an id, username, head_img,
 * signature, badge string and double distance. Compared with NearByFriendEntity.NearFriend, it
 * drops sex and age and adds distance.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 附近的人
 */
public class NearbyPeoEntity {

    private boolean success;
    private String msg;
    private List<UsersEntity> users;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<UsersEntity> getUsers() {
        return users;
    }

    public static class UsersEntity {

        private int id;
        private String username;
        private String head_img;
        private String signature;
        private String badge;
        /**
         * A primitive double, so an unset distance reads as 0.0.
         */
        private double distance;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSignature() {
            return signature;
        }

        public String getBadge() {
            return badge;
        }

        public double getDistance() {
            return distance;
        }
    }
}
