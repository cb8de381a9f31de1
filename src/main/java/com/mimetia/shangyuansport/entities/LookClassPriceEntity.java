/*
 * Wraps one ClassPriceEntity together with a success flag and a message; each accessor only stores
 * or returns a field. The price record is a static nested class, so it can be built separately and
 * then attached with setClassPrice.
 */
package com.mimetia.shangyuansport.entities;

public class LookClassPriceEntity {
    private ClassPriceEntity classPrice;
    private String msg;
    private boolean success;

    public ClassPriceEntity getClassPrice() {
        return classPrice;
    }

    public void setClassPrice(ClassPriceEntity classPrice) {
        this.classPrice = classPrice;
    }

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


    public static class ClassPriceEntity {
        private int createAdmin;
        /**
         * The type and admin fields are ints that default to 0, so a code that was never set reads
         * as 0.
         */
        private int classItype;
        private int hourItype;
        /**
         * price is a double, so 0.1 plus 0.2 does not come to exactly 0.3, and totals built from
         * it carry binary rounding error.
         */
        private double price;
        private int sportItype;
        private String createTime;
        private int istatus;
        /**
         * updateTime is typed Object while createTime is a String, so callers must check its
         * runtime type before using it; it stays null until set.
         */
        private Object updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIstatus() {
            return istatus;
        }

        public void setIstatus(int istatus) {
            this.istatus = istatus;
        }

        public int getClassItype() {
            return classItype;
        }

        public void setClassItype(int classItype) {
            this.classItype = classItype;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSportItype() {
            return sportItype;
        }

        public void setSportItype(int sportItype) {
            this.sportItype = sportItype;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public int getCreateAdmin() {
            return createAdmin;
        }

        public void setCreateAdmin(int createAdmin) {
            this.createAdmin = createAdmin;
        }

        public int getHourItype() {
            return hourItype;
        }

        public void setHourItype(int hourItype) {
            this.hourItype = hourItype;
        }
    }
}
