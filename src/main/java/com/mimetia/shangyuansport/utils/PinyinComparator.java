/*
 * Compares by getSortLetters: equal strings tie, "#" sorts after any other value, and the rest use
 * String.compareTo, so "B" comes before "#" and "A" before "B".
 */
package com.mimetia.shangyuansport.utils;

import com.mimetia.shangyuansport.entities.SortEntity;

import java.util.Comparator;

/**
 * 按首字母排序, "#" 排在最后
 */
public class PinyinComparator implements Comparator<SortEntity> {

    @Override
    public int compare(SortEntity o1, SortEntity o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
