/*
 * Carries a group's member list, each member with an id, name, avatar, age, sex, signature, a
 * master marker and a card string, plus a message and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 群成员列表
 */
public class GroupUserListEntity {
    private String msg;
    private boolean success;
    private List<UsersEntity> user_list;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<UsersEntity> getUser_list() {
        return user_list;
    }

    public static class UsersEntity {
        private int id;
        private String username;
        private String head_img;
        /**
         * age and sex read 0 when unset.
         */
        private int age;
        private int sex;
        private String signature;
        /**
         * is_master is a string, not a boolean, so a check must compare its text; it is null when
         * unset.
         */
        private String is_master;
        private String user_card;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getIs_master() {
            return is_master;
        }

        public String getUser_card() {
            return user_card;
        }
    }
}
