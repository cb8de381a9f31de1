/*
 * Carries a list of recommended items, each with an id, a type and an image string, plus a message
 * and success flag.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 精彩推荐列表
 */
public class BoutiqueListEntity {
    private String msg;
    private boolean success;
    private List<BoutiquesEntity> boutiques;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<BoutiquesEntity> getBoutiques() {
        return boutiques;
    }

    public static class BoutiquesEntity {
        private int id;
        /**
         * type is a free-form string; nothing in this class limits its values.
         */
        private String type;
        private String imga;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getImga() {
            return imga;
        }
    }
}
