/*
 * Each Parise entry records a user_id, username, head_img and create_time string, returned in
 * parise_list beside a success flag and message.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 点赞列表
 */
public class PraiseEntity {

    private boolean success;
    private String msg;
    private List<Parise> parise_list;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<Parise> getParise_list() {
        return parise_list;
    }

    public static class Parise {

        private int user_id;
        private String username;
        private String head_img;
        /**
         * A raw string; nothing here parses it, so ordering the list by time needs a parse first.
         */
        private String create_time;

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
