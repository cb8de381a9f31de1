/*
 * Carries one group's details: id, title, avatar, creation time, a member count and a card string,
 * plus a message and success flag.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 群信息
 */
public class GroupMessageEntity {
    private String msg;
    private boolean success;
    private GroupEntity group;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public GroupEntity getGroup() {
        return group;
    }

    public static class GroupEntity {
        private int id;
        private String title;
        private String head_img;
        private String create_time;
        /**
         * group_list_count is a stored int, not the size of any list held here.
         */
        private int group_list_count;
        /**
         * group_card is a single string, not a list like GroupCardListEntity's card_list.
         */
        private String group_card;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getGroup_list_count() {
            return group_list_count;
        }

        public String getGroup_card() {
            return group_card;
        }
    }
}
