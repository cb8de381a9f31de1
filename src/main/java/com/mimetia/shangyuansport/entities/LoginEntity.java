/*
 * Models a login result: a success flag, a message, a top-level userid and a nested Usermaps. Only
 * Usermaps is Serializable, and it alone has setters, for hx_id and itype, so it can be changed
 * after it is read and serialized apart from the outer reply.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;

/**
 * 登录结果
 */
public class LoginEntity {
    private String msg;
    private boolean success;
    /**
     * This userid and Usermaps.userid are separate fields; nothing in this class keeps them equal.
     */
    private int userid;
    private Usermaps usermap;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getUserid() {
        return userid;
    }

    public Usermaps getUsermap() {
        return usermap;
    }

    public static class Usermaps implements Serializable {
        private int userid;
        private String hx_id;
        private String username;
        private String head_img;
        private int itype;

        public int getUserid() {
            return userid;
        }

        public String getHx_id() {
            return hx_id;
        }

        public void setHx_id(String hx_id) {
            this.hx_id = hx_id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getItype() {
            return itype;
        }

        public void setItype(int itype) {
            this.itype = itype;
        }
    }
}
