/*
 * Holds a list of yue messages, each with two ids, an int status, time, content, note and venue
 * position as received.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 约战消息
 */
public class YZMsgEntity {

    private List<YZMsg> yue;

    public List<YZMsg> getYue() {
        return yue;
    }

    public static class YZMsg {

        private int msgId;
        private int obj_id;
        private int status;
        private String time;
        private String content;
        private String note;
        private String venue_position;

        public int getMsgId() {
            return msgId;
        }

        public int getObj_id() {
            return obj_id;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so callers can update one message's status in
         * the list they already hold without rebuilding it.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getNote() {
            return note;
        }

        public String getVenue_position() {
            return venue_position;
        }
    }
}
