/*
 * Carries a bank name and a card name with a message and success flag; the fields are read-only
 * and stay null or false until set from outside.
 */
package com.mimetia.shangyuansport.entities;

/**
 * 银行卡所属银行
 */
public class BankEntity {
    private String msg;
    private boolean success;
    private String bankName;
    private String cardName;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardName() {
        return cardName;
    }
}
