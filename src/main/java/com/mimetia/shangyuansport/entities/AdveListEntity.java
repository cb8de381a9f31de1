package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * Holds one result carrying a message, a success flag and a list of AdvertsEntity records, each
 * with an id, an image string and an obj_id; the plain getters and setters neither check nor
 * convert any value.
 */
public class AdveListEntity {
    private String msg;
    private boolean success;
    private List<AdvertsEntity> adverts;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<AdvertsEntity> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<AdvertsEntity> adverts) {
        this.adverts = adverts;
    }

    public static class AdvertsEntity {
        private int id;
        private String imagea;
        /**
         * obj_id is a separate int from id, nothing here links it to any other record, and an
         * unset value reads as 0.
         */
        private int obj_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImagea() {
            return imagea;
        }

        public void setImagea(String imagea) {
            this.imagea = imagea;
        }

        public int getObj_id() {
            return obj_id;
        }

        public void setObj_id(int obj_id) {
            this.obj_id = obj_id;
        }
    }
}
