/*
 * Holds a message and a list of groups; each SelectGroup has an id, title, content, head_img, a
 * group_card string and an int actual_num.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 群设置
 */
public class SelectGroupEntity {

    private String msg;
    /**
     * This reply has no success flag, so msg and group_list are its only status signals.
     */
    private List<SelectGroup> group_list;

    public String getMsg() {
        return msg;
    }

    public List<SelectGroup> getGroup_list() {
        return group_list;
    }

    public static class SelectGroup {

        private int id;
        private String title;
        private String content;
        private String head_img;
        private String group_card;
        private int actual_num;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getGroup_card() {
            return group_card;
        }

        public int getActual_num() {
            return actual_num;
        }
    }
}
