/*
 * Lists cards as a success flag, a message and CardInfo entries, each an int cardId with a string
 * cardValue. CardInfo is Serializable while the wrapper is not, so single entries can be
 * serialized on their own.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 运动卡(球种)列表
 */
public class LookCardEntity {
    private String msg;
    private boolean success;
    private List<CardInfo> list;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<CardInfo> getList() {
        return list;
    }

    public static class CardInfo implements Serializable {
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
