/*
 * Lists entries with a success flag and message; each ListEntity has an int cardId and a string
 * cardValue, the same shape as LookCardEntity.CardInfo but not Serializable.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 系统标签
 */
public class SystemBiaoQianEntity {

    private boolean success;
    private String msg;
    private List<ListEntity> list;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        private int cardId;
        private String cardValue;

        public int getCardId() {
            return cardId;
        }

        public String getCardValue() {
            return cardValue;
        }
    }
}
