/*
 * Carries a list of comments, each with an author, a reply_username, content, a type and a
 * creation time, plus a message and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 江湖评论列表
 */
public class CommentEntity {
    private String msg;
    private boolean success;
    private List<Comment> comment_list;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Comment> getComment_list() {
        return comment_list;
    }

    public static class Comment {
/**
 * id and user_id are separate fields and can differ.
 */
private int id; public int getId(){return id;}
        private int user_id;
        private String head_img;
        private String username;
        /**
         * Null when unset; it is read separately from username, so a comment can carry both names.
         */
        private String reply_username;
        private String content;
        private int itype;
        private String create_time;

        public int getUser_id() {
            return user_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUsername() {
            return username;
        }

        public String getReply_username() {
            return reply_username;
        }

        public String getContent() {
            return content;
        }

        public int getItype() {
            return itype;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
