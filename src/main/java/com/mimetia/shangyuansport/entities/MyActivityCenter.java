/*
 * Carries a success flag, a message and a list of MyActivitiesEntity rows, where each row is a
 * flat set of fields with getters and setters. Nothing is computed: each getter returns the field
 * its setter last wrote, and the list is handed out by reference rather than copied. The nested
 * class is static, so rows can be made and filled without an outer instance.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 赏活动我的活动列表
 */
public class MyActivityCenter {

    private String msg;
    private boolean success;
    /**
     * Null until set; getMy_activities gives the caller this same list, so edits made through it
     * change this object's contents.
     */
    private List<MyActivitiesEntity> my_activities;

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

    public List<MyActivitiesEntity> getMy_activities() {
        return my_activities;
    }

    public void setMy_activities(List<MyActivitiesEntity> my_activities) {
        this.my_activities = my_activities;
    }

    public static class MyActivitiesEntity {

        /**
         * The six img fields are typed Object, so each can hold any value, and code reading them
         * must check the type before casting.
         */
        private Object imgc;
        private Object imgd;
        private Object imge;
        private int id;
        private String title;
        private Object imgf;
        private Object imgb;
        /**
         * activity_time, end_time and deadline_time are unparsed strings; any format is accepted
         * and no order between them is checked.
         */
        private String activity_time;
        private String end_time;
        private String deadline_time;
        /**
         * Status comes in two forms, the String istatus and the int istatusNum, each with its own
         * setter; nothing keeps them in step, so changing one leaves the other as it was.
         */
        private String istatus;
        /**
         * pub_itype is an int code that defaults to 0; only the code that sets and reads it gives
         * its values meaning.
         */
        private int pub_itype;
        /**
         * Defaults to 0 when never set, so an unset count and a real count of 0 read alike.
         */
        private int actual_num;
        private Object imga;
        private int user_id;
        private int istatusNum;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIstatus() {
            return istatus;
        }

        public void setIstatus(String istatus) {
            this.istatus = istatus;
        }

        public int getIstatusNum() {
            return istatusNum;
        }

        public void setIstatusNum(int istatusNum) {
            this.istatusNum = istatusNum;
        }

        public int getPub_itype() {
            return pub_itype;
        }

        public void setPub_itype(int pub_itype) {
            this.pub_itype = pub_itype;
        }


        public Object getImgc() {
            return imgc;
        }

        public void setImgc(Object imgc) {
            this.imgc = imgc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImgd() {
            return imgd;
        }

        public void setImgd(Object imgd) {
            this.imgd = imgd;
        }

        public Object getImge() {
            return imge;
        }

        public void setImge(Object imge) {
            this.imge = imge;
        }

        public Object getImga() {
            return imga;
        }

        public void setImga(Object imga) {
            this.imga = imga;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getImgf() {
            return imgf;
        }

        public void setImgf(Object imgf) {
            this.imgf = imgf;
        }

        public Object getImgb() {
            return imgb;
        }

        public void setImgb(Object imgb) {
            this.imgb = imgb;
        }

        public int getActual_num() {
            return actual_num;
        }

        public void setActual_num(int actual_num) {
            this.actual_num = actual_num;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }


        public String getDeadline_time() {
            return deadline_time;
        }

        public void setDeadline_time(String deadline_time) {
            this.deadline_time = deadline_time;
        }
    }
}
