/*
 * Wraps a lesson-type lookup: a success flag, a message and a list of pairs, where the int
 * classItypeId is the key and classItypeValue the string paired with it.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 课程类型
 */
public class LessonTypeEntity {
    private String msg;
    private boolean success;
    /**
     * Null when absent; nothing here substitutes an empty list.
     */
    private List<LessonTypeListEntity> list;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<LessonTypeListEntity> getList() {
        return list;
    }

    public static class LessonTypeListEntity {
        private int classItypeId;
        private String classItypeValue;

        public int getClassItypeId() {
            return classItypeId;
        }

        public String getClassItypeValue() {
            return classItypeValue;
        }
    }
}
