/*
 * Carries a friend list in which each friend has ids, a name, an avatar, a signature, sex, age and
 * a card name.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 好友列表
 */
public class FriendsEntity {
    private String msg;
    /**
     * Unlike most of these result classes, it has no success flag, only msg and the list.
     */
    private List<Friend> friend_list;

    public String getMsg() {
        return msg;
    }

    public List<Friend> getFriend_list() {
        return friend_list;
    }

    public static class Friend {
        private int user_id;
        /**
         * hx_id is a string kept next to the int user_id; the two are separate and neither is
         * derived from the other.
         */
        private String hx_id;
        private String username;
        private String head_img;
        private String signature;
        private int sex;
        private int age;
        private String card_name;

        public int getUser_id() {
            return user_id;
        }

        public String getHx_id() {
            return hx_id;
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

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getCard_name() {
            return card_name;
        }
    }
}
