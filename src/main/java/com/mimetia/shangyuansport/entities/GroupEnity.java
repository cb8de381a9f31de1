/*
 * Carries two group lists, group_list and my_group_list, with a message and no success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 群组列表
 */
public class GroupEnity {
    private String msg;
    private List<GroupList> group_list;
    private List<MyGroupList> my_group_list;

    public String getMsg() {
        return msg;
    }

    public List<GroupList> getGroup_list() {
        return group_list;
    }

    public List<MyGroupList> getMy_group_list() {
        return my_group_list;
    }

    /**
     * Has no numeric id, only hx_group_id, a title and an avatar.
     */
    public static class GroupList {
        private String hx_group_id;
        private String title;
        private String head_img;

        public String getHx_group_id() {
            return hx_group_id;
        }

        public String getTitle() {
            return title;
        }

        public String getHead_img() {
            return head_img;
        }
    }

    /**
     * Same as GroupList plus an int id, so only these entries can be found by id.
     */
    public static class MyGroupList {
        private int id;
        private String hx_group_id;
        private String title;
        private String head_img;

        public int getId() {
            return id;
        }

        public String getHx_group_id() {
            return hx_group_id;
        }

        public String getTitle() {
            return title;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
