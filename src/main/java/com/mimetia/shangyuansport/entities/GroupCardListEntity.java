/*
 * Carries a list of group tags, each just a name, plus a message and success flag; the list is
 * null, not empty, when unset.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 群标签列表
 */
public class GroupCardListEntity {
    private String msg;
    private boolean success;
    private List<CardsEntity> card_list;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<CardsEntity> getCard_list() {
        return card_list;
    }

    public static class CardsEntity {
        private String name;

        public String getName() {
            return name;
        }
    }
}
