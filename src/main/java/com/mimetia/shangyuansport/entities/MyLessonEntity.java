/*
 * Holds three int counts, a success flag, a message and outList, a list whose elements are
 * themselves lists of LessonListEntity. Each getter returns what its setter stored with no
 * arithmetic, so the counts are not derived from outList and can disagree with it. The inner type
 * is static and is filled one field at a time; several values appear twice, once as a String and
 * once as an int.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 我的课程
 */

public class MyLessonEntity {

    /**
     * inClassNum, priClassNum and outClassNum are separate ints that default to 0; nothing sums
     * them or checks them against the sizes of outList.
     */
    private int inClassNum;
    private int priClassNum;
    private int outClassNum;
    private String msg;
    private boolean success;
    /**
     * The list has two levels: outList.get(0).get(1), for example, is the second lesson of the
     * first inner list. The outer list or any inner list can be null or empty, so both levels need
     * checks before indexing.
     */
    private List<List<LessonListEntity>> outList;

    public int getInClassNum() {
        return inClassNum;
    }

    public void setInClassNum(int inClassNum) {
        this.inClassNum = inClassNum;
    }

    public int getPriClassNum() {
        return priClassNum;
    }

    public void setPriClassNum(int priClassNum) {
        this.priClassNum = priClassNum;
    }

    public int getOutClassNum() {
        return outClassNum;
    }

    public void setOutClassNum(int outClassNum) {
        this.outClassNum = outClassNum;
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

    public List<List<LessonListEntity>> getOutList() {
        return outList;
    }

    public void setOutList(List<List<LessonListEntity>> outList) {
        this.outList = outList;
    }

    public static class LessonListEntity {

        private String alAbout;
        /**
         * alAboutNum is a boxed Integer, unlike the other counts, so it can be null; assigning a
         * null getAlAboutNum() result to an int throws NullPointerException.
         */
        private Integer alAboutNum;
        /**
         * rowId and id are both ints that default to 0, so an object whose ids were never set
         * reports 0 for both.
         */
        private int rowId;
        private int id;
        /**
         * classItype, sportItype and istatus are Strings, each paired with an int field of the
         * same name plus Num; each pair is set independently and nothing checks that its two
         * values match.
         */
        private String classItype;
        private int istatusNum;
        private String istatus;
        private int classItypeNum;
        private String sportItype;
        /**
         * The time and date fields are plain strings with no parsing, and week is a String too, so
         * no format or range is enforced.
         */
        private String showTime;
        private String openTime;
        private int sportItypeNum;
        private String endTime;
        private String dateStr;
        private String week;

        public String getAlAbout() {
            return alAbout;
        }

        public void setAlAbout(String alAbout) {
            this.alAbout = alAbout;
        }

        public Integer getAlAboutNum() {
            return alAboutNum;
        }

        public void setAlAboutNum(Integer alAboutNum) {
            this.alAboutNum = alAboutNum;
        }

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassItype() {
            return classItype;
        }

        public void setClassItype(String classItype) {
            this.classItype = classItype;
        }

        public int getIstatusNum() {
            return istatusNum;
        }

        public void setIstatusNum(int istatusNum) {
            this.istatusNum = istatusNum;
        }

        public String getIstatus() {
            return istatus;
        }

        public void setIstatus(String istatus) {
            this.istatus = istatus;
        }

        public int getClassItypeNum() {
            return classItypeNum;
        }

        public void setClassItypeNum(int classItypeNum) {
            this.classItypeNum = classItypeNum;
        }

        public String getSportItype() {
            return sportItype;
        }

        public void setSportItype(String sportItype) {
            this.sportItype = sportItype;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getSportItypeNum() {
            return sportItypeNum;
        }

        public void setSportItypeNum(int sportItypeNum) {
            this.sportItypeNum = sportItypeNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
