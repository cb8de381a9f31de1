/*
 * Holds nearby users with a message; each NearFriend has an id, username, head_img, int sex and
 * age, a badge string and a signature. SeachFriendEntity reuses NearFriend, so a change to it
 * alters both replies.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 附近的好友
 */
public class NearByFriendEntity {

    /**
     * There is no success flag here, unlike most replies in this package, so msg and users are all
     * a caller can inspect.
     */
    private String msg;
    private List<NearFriend> users;

    public String getMsg() {
        return msg;
    }

    public List<NearFriend> getUsers() {
        return users;
    }

    public static class NearFriend {

        private int id;
        private String username;
        private String head_img;
        private int sex;
        private int age;
        private String badge;
        private String signature;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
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

        public String getBadge() {
            return badge;
        }

        public String getSignature() {
            return signature;
        }
    }
}
