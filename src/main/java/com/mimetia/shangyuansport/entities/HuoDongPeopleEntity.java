/*
 * Carries the people signed up for an activity, each with an id, name, avatar, a sponsor string
 * and an add time, plus a message and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 活动报名人员
 */
public class HuoDongPeopleEntity {
    private String msg;
    private boolean success;
    private List<UserListEntity> userList;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<UserListEntity> getUserList() {
        return userList;
    }

    public static class UserListEntity {
        private int id;
        private String username;
        private String head_img;
        /**
         * sponsor is a string, not a boolean, and add_time is kept unparsed; both read null when
         * unset.
         */
        private String sponsor;
        private String add_time;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
