/*
 * Holds a profile reply made of a success flag, a message, an int friendship field, the user's
 * basic details, an image list and a badge list. Each list entry is one of the nested classes.
 * Every value is read-only through getters, and nothing here sets them. KillEntity groups two
 * lists of project id and integer value pairs, under basketball and yumaoqiu, and is not one of
 * the outer class's fields.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 约战对象的个人资料
 */
public class UserInfoYueEntity {

    private boolean success;
    private String msg;
    /**
     * An int rather than a boolean; its values are not interpreted here.
     */
    private int isFriend;
    /**
     * Basic details of the user: numeric id, name, head image, hx_id, sex as a string, age and
     * address.
     */
    private UserMapEntity userMap;
    /**
     * Each ImglistEntity pairs a numeric id with the imga string.
     */
    private List<ImglistEntity> imglist;
    /**
     * Each badge entry carries only its name.
     */
    private List<BadgeEntity> badge;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public UserMapEntity getUserMap() {
        return userMap;
    }

    public List<ImglistEntity> getImglist() {
        return imglist;
    }

    public List<BadgeEntity> getBadge() {
        return badge;
    }

    public static class UserMapEntity {

        private int id;
        private String username;
        private String head_img;
        private String hx_id;
        private String sex;
        private int age;
        private String address;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getHx_id() {
            return hx_id;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class ImglistEntity {

        private int id;
        private String imga;

        public int getId() {
            return id;
        }

        public String getImga() {
            return imga;
        }
    }

    public static class BadgeEntity {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class KillEntity {

        private List<BasketballEntity> basketball;
        private List<YumaoqiuEntity> yumaoqiu;

        public List<BasketballEntity> getBasketball() {
            return basketball;
        }

        public List<YumaoqiuEntity> getYumaoqiu() {
            return yumaoqiu;
        }

        /**
         * BasketballEntity and YumaoqiuEntity have the same two fields, project_id as a string and
         * project_value as an int, but they are separate types.
         */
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
    }
}
