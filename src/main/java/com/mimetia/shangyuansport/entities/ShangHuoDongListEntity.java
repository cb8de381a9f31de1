/*
 * Serves only as the enclosing type of the nested AdminActivityListEntity, which declares no
 * fields.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 赏活动列表
 */
public class ShangHuoDongListEntity {

    public static class AdminActivityListEntity {
    }
}
