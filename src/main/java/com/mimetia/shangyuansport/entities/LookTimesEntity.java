/*
 * Same layout as LookTimeEntity, but its TimesEntity entries carry no id, only show_time,
 * start_time and end_time strings.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 约战时间段
 */
public class LookTimesEntity {
    private String msg;
    private boolean success;
    /**
     * The field is named timeList as in LookTimeEntity, though its element type differs, so the
     * two lists cannot be swapped.
     */
    private List<TimesEntity> timeList;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<TimesEntity> getTimeList() {
        return timeList;
    }

    public static class TimesEntity {
        private String show_time;
        private String start_time;
        private String end_time;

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
