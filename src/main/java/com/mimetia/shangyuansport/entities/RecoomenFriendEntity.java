/*
 * Holds a message and a list of RecommendFried entries, each with id, username, head_img, sex, age
 * and a separate name field.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 推荐好友
 */
public class RecoomenFriendEntity {

    private String msg;
    private List<RecommendFried> friends;

    public String getMsg() {
        return msg;
    }

    public List<RecommendFried> getFriends() {
        return friends;
    }

    public static class RecommendFried {

        private int id;
        private String username;
        private String head_img;
        /**
         * sex is a String here, while NearFriend stores it as an int, so values from the two types
         * need converting before they can be compared.
         */
        private String sex;
        private int age;
        private String name;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getName() {
            return name;
        }
    }
}
