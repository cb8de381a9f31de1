/*
 * Carries matched people and groups as two separate lists beside a success flag and message.
 * PeopleEntity and QunEntity share username, head_img, phone, is_id_heck and badgeNum, while
 * QunEntity adds groupId, title and content and links to a user through userId. Both nested types
 * are Serializable and the outer reply is not, so each entry can be serialized alone. They share
 * no base class, so code handling both must treat each type separately.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 约战匹配的人和群
 */
public class MatchyesEntity {

    private boolean success;
    private String msg;
    /**
     * Either list may be null when unset, and the two are independent: one can be filled while the
     * other is not.
     */
    private List<PeopleEntity> peopleList;
    private List<QunEntity> qunList;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<PeopleEntity> getPeopleList() {
        return peopleList;
    }

    public List<QunEntity> getQunList() {
        return qunList;
    }

    public static class PeopleEntity implements Serializable {

        private int userId;
        private String username;
        private String head_img;
        private String signature;
        private String phone;
        private int is_id_heck;
        /**
         * An int, so an unset badge count reads as 0.
         */
        private int badgeNum;

        public int getUserId() {
            return userId;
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

        public String getPhone() {
            return phone;
        }

        public int getIs_id_heck() {
            return is_id_heck;
        }

        public int getBadgeNum() {
            return badgeNum;
        }
    }

    public static class QunEntity implements Serializable {

        private int groupId;
        private int userId;
        private String title;
        private String username;
        private String head_img;
        private String content;
        private String phone;
        private int is_id_heck;
        private int badgeNum;

        public int getGroupId() {
            return groupId;
        }

        public int getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getContent() {
            return content;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_id_heck() {
            return is_id_heck;
        }

        public int getBadgeNum() {
            return badgeNum;
        }
    }
}
