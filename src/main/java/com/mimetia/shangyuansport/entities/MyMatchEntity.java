/*
 * Splits matches into two lists, finash and noFinash, beside a success flag and message.
 * FinashEntity extends NoFinashEntity and adds only win_user_id, so a finished entry carries every
 * field of an unfinished one plus that id, and code written for NoFinashEntity also accepts
 * finished entries. Each entry names two sides, the chall_ user and the resp_ user, each by id,
 * name and head image.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 我的约战
 */
public class MyMatchEntity {

    private boolean success;
    private String msg;
    private List<FinashEntity> finash;
    private List<NoFinashEntity> noFinash;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<FinashEntity> getFinash() {
        return finash;
    }

    public List<NoFinashEntity> getNoFinash() {
        return noFinash;
    }

    public static class FinashEntity extends NoFinashEntity {
        /**
         * An int, so it reads as 0 when unset; 0 is not a separate marker here.
         */
        private int win_user_id;

        public int getWin_user_id() {
            return win_user_id;
        }
    }

    public static class NoFinashEntity {

        private int id;
        private String itype;
        private String istatus;
        /**
         * Status comes twice, as the istatus string and the istatusNum int; nothing here ties the
         * two together.
         */
        private int istatusNum;
        private String start_time;
        private String end_time;
        private String venue_position;
        private int chall_user_id;
        private String chall_user_name;
        private String chall_head_img;
        private int resp_user_id;
        private String resp_user_name;
        private String resp_head_img;

        public int getId() {
            return id;
        }

        public String getItype() {
            return itype;
        }

        public String getIstatus() {
            return istatus;
        }

        public int getIstatusNum() {
            return istatusNum;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getVenue_position() {
            return venue_position;
        }

        public int getChall_user_id() {
            return chall_user_id;
        }

        public String getChall_user_name() {
            return chall_user_name;
        }

        public String getChall_head_img() {
            return chall_head_img;
        }

        public int getResp_user_id() {
            return resp_user_id;
        }

        public String getResp_user_name() {
            return resp_user_name;
        }

        public String getResp_head_img() {
            return resp_head_img;
        }
    }
}
