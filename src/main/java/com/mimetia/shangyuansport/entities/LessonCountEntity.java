/*
 * Describes a remaining-lessons reply as a success flag, a message and a list of entries, each
 * pairing a sport_itype string with an int class_num.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 剩余课时
 */
public class LessonCountEntity {
    private String msg;
    private boolean success;
    /**
     * No code here assigns it, so it stays null unless something fills it; check for null before
     * iterating.
     */
    private List<ListEntity> list;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String sport_itype;
        private int class_num;

        public String getSport_itype() {
            return sport_itype;
        }

        public int getClass_num() {
            return class_num;
        }
    }
}
