/*
 * Gathers a user's profile reply: a success flag, message, classNum and three nested maps for user
 * details, account balance and score. The score is wrapped twice: ScoreMapEntity holds a field
 * also named scoreMap, of type ScoreEntity, so the current score is read as
 * getScoreMap().getScoreMap().getCurrent_score(). Each step in that chain can be null.
 * YumaoqiuEntity and BasketballEntity share one shape: a string project_id and an int
 * project_value.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 我的信息
 */
public class MyInfoEntity {

    private boolean success;
    private String msg;
    private int classNum;
    private UserMapEntity userMap;
    private AccountMapEntity accountMap;
    private ScoreMapEntity scoreMap;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getClassNum() {
        return classNum;
    }

    public UserMapEntity getUserMap() {
        return userMap;
    }

    public AccountMapEntity getAccountMap() {
        return accountMap;
    }

    public ScoreMapEntity getScoreMap() {
        return scoreMap;
    }

    public static class UserMapEntity {

        private String username;
        private String head_img;
        private String phone;
        private String email;
        private String qq_openid;
        private String wx_openid;
        private String appellation;
        /**
         * is_coach, is_id_heck, at_city_id and accept_type are ints, not booleans or enums, so
         * each reads as 0 when unset; this class does not limit them to any range.
         */
        private int is_coach;
        private int is_id_heck;
        private int at_city_id;
        private int accept_type;

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getQq_openid() {
            return qq_openid;
        }

        public String getWx_openid() {
            return wx_openid;
        }

        public String getAppellation() {
            return appellation;
        }

        public int getIs_coach() {
            return is_coach;
        }

        public int getIs_id_heck() {
            return is_id_heck;
        }

        public int getAt_city_id() {
            return at_city_id;
        }

        public int getAccept_type() {
            return accept_type;
        }
    }

    public static class AccountMapEntity {

        /**
         * A double, so decimal amounts can carry binary rounding error when summed or compared for
         * equality.
         */
        private double current_account;

        public double getCurrent_account() {
            return current_account;
        }
    }

    public static class ScoreMapEntity {

        private ScoreEntity scoreMap;

        public ScoreEntity getScoreMap() {
            return scoreMap;
        }
    }

    public static class ScoreEntity {

        /**
         * Two independent ints; nothing here keeps current_score at or below total_score.
         */
        private int current_score;
        private int total_score;

        public int getCurrent_score() {
            return current_score;
        }

        public int getTotal_score() {
            return total_score;
        }
    }

    public static class YumaoqiuEntity {

        private String project_id;
        private int project_value;

        public String getProject_id() {
            return project_id;
        }

        public int getProject_value() {
            return project_value;
        }
    }

    public static class BasketballEntity {

        private String project_id;
        private int project_value;

        public String getProject_id() {
            return project_id;
        }

        public int getProject_value() {
            return project_value;
        }
    }
}
