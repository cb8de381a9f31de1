/*
 * Carries one advert with a title, content and up to six image strings, next to a message and
 * success flag; every field is read-only and stays null or false until set from outside.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 广告详情
 */
public class AdveMessageEntity {
    private String msg;
    private boolean success;
    private AdvertEntity advert;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public AdvertEntity getAdvert() {
        return advert;
    }

    public static class AdvertEntity {
        private String title;
        private String content;
        /**
         * The images are six separate fields, imagea to imagef, not a list, and any of them can be
         * null.
         */
        private String imagea;
        private String imageb;
        private String imagec;
        private String imaged;
        private String imagee;
        private String imagef;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImagea() {
            return imagea;
        }

        public String getImageb() {
            return imageb;
        }

        public String getImagec() {
            return imagec;
        }

        public String getImaged() {
            return imaged;
        }

        public String getImagee() {
            return imagee;
        }

        public String getImagef() {
            return imagef;
        }
    }
}
