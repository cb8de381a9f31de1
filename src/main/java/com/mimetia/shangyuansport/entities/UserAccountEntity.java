/*
 * Holds an account reply: a success flag, message, a cardNo string, a double current balance, and
 * rows that each have an itype string, a rechargeTime string and a double amount.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 用户账户
 */
public class UserAccountEntity {

    private boolean success;
    private String msg;
    private String cardNo;
    /**
     * currentAccount and numAccount are both doubles; nothing here checks that the rows add up to
     * the balance.
     */
    private double currentAccount;
    private List<RowsEntity> rows;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getCardNo() {
        return cardNo;
    }

    public double getCurrentAccount() {
        return currentAccount;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity {

        private String itype;
        private String rechargeTime;
        private double numAccount;

        public String getItype() {
            return itype;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public double getNumAccount() {
            return numAccount;
        }
    }
}
