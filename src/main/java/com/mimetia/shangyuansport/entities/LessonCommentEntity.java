/*
 * Carries lesson comments with a total count, each comment holding a name, its text and a score,
 * plus a message and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 课程评论
 */
public class LessonCommentEntity {
    private String msg;
    private boolean success;
    /**
     * total is a separate int, not derived from the size of commentList.
     */
    private int total;
    private List<CommentListEntity> commentList;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public List<CommentListEntity> getCommentList() {
        return commentList;
    }

    public static class CommentListEntity {
        private String username;
        private String content;
        /**
         * comScore is a float, so a half score such as 4.5 fits, unlike CoachInfoEntity's int
         * com_score.
         */
        private float comScore;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public float getComScore() {
            return comScore;
        }
    }
}
