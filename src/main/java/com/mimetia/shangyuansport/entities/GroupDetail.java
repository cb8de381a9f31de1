/*
 * Carries one group's id, title, avatar and member count with a message; it has no success flag.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 群详情
 */
public class GroupDetail {
    private String msg;
    private GroupEntity group;

    public String getMsg() {
        return msg;
    }

    public GroupEntity getGroup() {
        return group;
    }

    public static class GroupEntity {
        private int id;
        private String title;
        private String head_img;
        /**
         * actual_num reads 0 both when it is unset and for an empty group.
         */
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

        public int getActual_num() {
            return actual_num;
        }
    }
}
