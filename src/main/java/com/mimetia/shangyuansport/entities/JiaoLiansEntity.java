/*
 * Carries a list of coaches, each with an id, name, avatar, signature, phone, a badge count and a
 * check flag, plus a message and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 教练列表
 */
public class JiaoLiansEntity {
    private String msg;
    private boolean success;
    private List<ListEntity> list;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Only this nested type is Serializable, not the outer class.
     */
    public static class ListEntity implements Serializable {
        private int id;
        private String username;
        private String head_img;
        private String signature;
        private String phone;
        private int badgeNum;
        /**
         * is_id_heck is an int flag read as given; its getter keeps the same name.
         */
        private int is_id_heck;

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

        public String getPhone() {
            return phone;
        }

        public int getBadgeNum() {
            return badgeNum;
        }

        public int getIs_id_heck() {
            return is_id_heck;
        }
    }
}
