/*
 * A mutable pair of a name and its sortLetters key, both set through setters; nothing here derives
 * sortLetters from name.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 按首字母排序的名称
 */
public class SortEntity {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
