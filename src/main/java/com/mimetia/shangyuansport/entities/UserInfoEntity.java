/*
 * Collects a profile reply: a success flag, message, a Serializable UsermapEntity and three lists,
 * for groups, images and cards. cardlist is declared as ArrayList, not List, and CardlistEntity is
 * Serializable, so the whole card list can be serialized together with its entries. UsermapEntity
 * keeps sex and age as Strings but height and weight as numbers, so age must be parsed before any
 * arithmetic.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料
 */
public class UserInfoEntity {

    private boolean success;
    private String msg;
    private UsermapEntity usermap;
    private List<QunlistEntity> qunlist;
    private List<ImglistEntity> imglist;
    private ArrayList<CardlistEntity> cardlist;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public UsermapEntity getUsermap() {
        return usermap;
    }

    public List<QunlistEntity> getQunlist() {
        return qunlist;
    }

    public List<ImglistEntity> getImglist() {
        return imglist;
    }

    public ArrayList<CardlistEntity> getCardlist() {
        return cardlist;
    }

    public static class UsermapEntity implements Serializable {

        private String username;
        private String head_img;
        private String signature;
        private String sex;
        private String age;
        /**
         * height is an int and weight a double, so unset values read as 0 and 0.0; city_id and
         * at_city_id are separate ints, and nothing here ties them together.
         */
        private int height;
        private double weight;
        private int city_id;
        private int at_city_id;

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSignature() {
            return signature;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public int getHeight() {
            return height;
        }

        public double getWeight() {
            return weight;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getAt_city_id() {
            return at_city_id;
        }
    }

    public static class QunlistEntity {
/**
 * title and head_img are private and read through these getters, like id below.
 */
private String title, head_img; public String getTitle(){return title;} public String getHead_img(){return head_img;}

        private int id;

        public int getId() {
            return id;
        }
    }

    public static class ImglistEntity {

        private int id;
        /**
         * imga is one string per image entry; nothing here checks that it is non-empty.
         */
        private String imga;

        public int getId() {
            return id;
        }

        public String getImga() {
            return imga;
        }
    }

    public static class CardlistEntity implements Serializable {

        private int card_id;
        private String name;

        public int getCard_id() {
            return card_id;
        }

        public String getName() {
            return name;
        }
    }
}
