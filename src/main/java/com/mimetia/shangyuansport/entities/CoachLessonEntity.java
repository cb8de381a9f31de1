/*
 * Carries a schedule result: a message, a success flag, a total count and outList, which is a list
 * of lists of LessonListEntity entries. How lessons are grouped into inner lists depends entirely
 * on whoever fills outList; this class never sorts, groups or counts them. Each entry is a flat
 * record whose fields are set and read only through plain accessors.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 教练课程表
 */

public class CoachLessonEntity {

    private String msg;
    private boolean success;
    /**
     * total is stored on its own and is not computed from outList, so it can differ from the
     * number of inner lists or of lessons, and the two are not interchangeable.
     */
    private int total;
    /**
     * Both the outer list and each inner list may be null until set. The setter keeps the
     * reference it is given, so the caller's later edits to that list are visible here.
     */
    private List<List<LessonListEntity>> outList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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
        /**
         * actualNum and maxNum are independent ints, and no code here keeps actualNum at or below
         * maxNum, so comparing them (for example 8 of 10) is left to the caller.
         */
        private int actualNum;
        /**
         * Several values come as a text field paired with a Num int (alAbout, classItype, istatus,
         * sportItype). Each pair is stored separately, and setting one half never changes the
         * other.
         */
        private String alAbout;
        private int alAboutNum;
        private int classId;
        private String classItype;
        private int classItypeNum;
        /**
         * The date, the week and the three time fields are kept as raw strings with no parsing or
         * format check, so a caller that orders or compares lessons by time must parse them first.
         */
        private String dateStr;
        private String endTime;
        private int id;
        private String istatus;
        private int istatusNum;
        private int maxNum;
        private String openTime;
        private String showTime;
        private String sportItype;
        private int sportItypeNum;
        private int timeId;
        private String week;

        public int getActualNum() {
            return actualNum;
        }

        public void setActualNum(int actualNum) {
            this.actualNum = actualNum;
        }

        public String getAlAbout() {
            return alAbout;
        }

        public void setAlAbout(String alAbout) {
            this.alAbout = alAbout;
        }

        public int getAlAboutNum() {
            return alAboutNum;
        }

        public void setAlAboutNum(int alAboutNum) {
            this.alAboutNum = alAboutNum;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getClassItype() {
            return classItype;
        }

        public void setClassItype(String classItype) {
            this.classItype = classItype;
        }

        public int getClassItypeNum() {
            return classItypeNum;
        }

        public void setClassItypeNum(int classItypeNum) {
            this.classItypeNum = classItypeNum;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getSportItype() {
            return sportItype;
        }

        public void setSportItype(String sportItype) {
            this.sportItype = sportItype;
        }

        public int getSportItypeNum() {
            return sportItypeNum;
        }

        public void setSportItypeNum(int sportItypeNum) {
            this.sportItypeNum = sportItypeNum;
        }

        public int getTimeId() {
            return timeId;
        }

        public void setTimeId(int timeId) {
            this.timeId = timeId;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
