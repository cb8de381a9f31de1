/*
 * Carries a friends ranking as a list of ranked friends and a separate my_ranking entry, plus a
 * message and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 好友排行
 */
public class FriendRankingEntity {
    private String msg;
    private boolean success;
    private List<FriendsEntity> friends;
    /**
     * Null when unset even if friends is filled; the two are read independently.
     */
    private MyRankingEntity my_ranking;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<FriendsEntity> getFriends() {
        return friends;
    }

    public MyRankingEntity getMy_ranking() {
        return my_ranking;
    }

    public static class FriendsEntity {
        private int id;
        private String username;
        private String head_img;
        private int current_score;
        /**
         * ranking is stored, not computed from current_score; this class does no sorting.
         */
        private int ranking;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getCurrent_score() {
            return current_score;
        }

        public int getRanking() {
            return ranking;
        }
    }

    /**
     * Has the same fields as FriendsEntity except id, so it cannot be matched to a list entry by
     * id.
     */
    public static class MyRankingEntity {
        private String username;
        private String head_img;
        private int current_score;
        private int ranking;

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getCurrent_score() {
            return current_score;
        }

        public int getRanking() {
            return ranking;
        }
    }
}
