/*
 * Wraps a success flag, a message and a list of SystemEntity entries; each accessor just stores or
 * returns one field, and getSystem returns the same list reference that was set.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 系统信息
 */

public class SysMsgEntity {

    private String msg;
    private boolean success;
    private List<SystemEntity> system;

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

    public List<SystemEntity> getSystem() {
        return system;
    }

    public void setSystem(List<SystemEntity> system) {
        this.system = system;
    }

    /**
     * Each entry keeps sender and receiver as separate int ids and nothing ties them together, so
     * an entry can name the same user on both sides or leave either one at 0.
     */
    public static class SystemEntity {
        private String content;
        /**
         * create_time is an unparsed String, so sorting entries by it orders text rather than
         * time.
         */
        private String create_time;
        private String title;
        private int send_user_id;
        private int receive_user_id;
        /**
         * msgId, obj_id and itype are independent ints that default to 0; nothing here checks that
         * obj_id refers to anything for a given itype.
         */
        private int msgId;
        private int obj_id;
        private int itype;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReceive_user_id() {
            return receive_user_id;
        }

        public void setReceive_user_id(int receive_user_id) {
            this.receive_user_id = receive_user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSend_user_id() {
            return send_user_id;
        }

        public void setSend_user_id(int send_user_id) {
            this.send_user_id = send_user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public int getObj_id() {
            return obj_id;
        }

        public void setObj_id(int obj_id) {
            this.obj_id = obj_id;
        }

        public int getItype() {
            return itype;
        }

        public void setItype(int itype) {
            this.itype = itype;
        }
    }
}
