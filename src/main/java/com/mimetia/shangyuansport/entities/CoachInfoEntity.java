/*
 * Gathers a coach's profile into one object: basic user data, a skill part, and lists of badges,
 * comments and images, beside a message and success flag. Only ImglistEntity has setters and is
 * Serializable; the rest is read-only, and each list is null rather than empty when unset.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 教练详情
 */
public class CoachInfoEntity {
    private String msg;
    private boolean success;
    private UserMapEntity userMap;
    private SkillEntity skill;
    private List<BadgeEntity> badge;
    private List<CommentListEntity> commentList;
    private List<ImglistEntity> imglist;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public UserMapEntity getUserMap() {
        return userMap;
    }

    public SkillEntity getSkill() {
        return skill;
    }

    public List<BadgeEntity> getBadge() {
        return badge;
    }

    public List<CommentListEntity> getCommentList() {
        return commentList;
    }

    public List<ImglistEntity> getImglist() {
        return imglist;
    }

    public static class UserMapEntity {
        private int id;
        private String xname;
        private String head_img;
        /**
         * sex and age are plain ints that read 0 when unset, which cannot be told apart from a
         * real 0.
         */
        private int sex;
        private int age;
        private String address;

        public int getId() {
            return id;
        }

        public String getXname() {
            return xname;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Has no fields, so getSkill() yields at most an empty object with nothing to read.
     */
    public static class SkillEntity {
    }

    public static class BadgeEntity {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class CommentListEntity {
        private String username;
        private String content;
        private String createTime;
        /**
         * com_score is an int here, while LessonCommentEntity keeps its score as a float.
         */
        private int com_score;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCom_score() {
            return com_score;
        }
    }

    /**
     * Mutable and Serializable, so image entries can be built or changed in code, not only read.
     */
    public static class ImglistEntity implements Serializable {
        private int id;
        private String imga;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImga() {
            return imga;
        }

        public void setImga(String imga) {
            this.imga = imga;
        }
    }
}
