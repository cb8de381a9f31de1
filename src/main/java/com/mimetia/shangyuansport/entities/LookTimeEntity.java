/*
 * Holds scheduling time slots with a success flag and a message; each TimeEntity has an int id
 * plus show_time, start_time and end_time kept as strings.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 排课时间段
 */
public class LookTimeEntity {
    private String msg;
    private boolean success;
    private List<TimeEntity> timeList;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<TimeEntity> getTimeList() {
        return timeList;
    }

    public static class TimeEntity {
        private int id;
        private String show_time;
        /**
         * Times stay raw strings; nothing here parses or orders them, and start_time coming before
         * end_time is not checked.
         */
        private String start_time;
        private String end_time;

        public int getId() {
            return id;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
