/*
 * Groups one result about verification details: a CardInfoEntity, a TeceherMapEntity, an id_card
 * string, a message, a success flag and a list of integer sport values. The two nested records are
 * independent holders, each with its own userId and istatus. No code here compares or copies these
 * fields, so a caller reading a user id must choose which record to use. All access goes through
 * getters and setters that store values as given, and any nested object or list is null until it
 * is set.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 认证信息
 */

public class AuthInfoEntity {
    private CardInfoEntity cardInfo;
    private TeceherMapEntity teceherMap;
    private String id_card;
    private String msg;
    private boolean success;
    /**
     * sport holds boxed Integers, so both the list and its individual elements may be null, and
     * unboxing a null element into an int throws NullPointerException.
     */
    private List<Integer> sport;

    public CardInfoEntity getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfoEntity cardInfo) {
        this.cardInfo = cardInfo;
    }

    public TeceherMapEntity getTeceherMap() {
        return teceherMap;
    }

    public void setTeceherMap(TeceherMapEntity teceherMap) {
        this.teceherMap = teceherMap;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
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

    public List<Integer> getSport() {
        return sport;
    }

    public void setSport(List<Integer> sport) {
        this.sport = sport;
    }

    public static class CardInfoEntity {
        private int istatus;
        private String id_img;
        private int userId;
        /**
         * is_id_heck is an int like istatus; the class attaches no meaning to its values and
         * accepts any int.
         */
        private int is_id_heck;
        private String realName;

        public int getIstatus() {
            return istatus;
        }

        public void setIstatus(int istatus) {
            this.istatus = istatus;
        }

        public String getId_img() {
            return id_img;
        }

        public void setId_img(String id_img) {
            this.id_img = id_img;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getIs_id_heck() {
            return is_id_heck;
        }

        public void setIs_id_heck(int is_id_heck) {
            this.is_id_heck = is_id_heck;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }

    public static class TeceherMapEntity {
        /**
         * audit_istatus and istatus are two separate ints, and setting one leaves the other
         * unchanged.
         */
        private int audit_istatus;
        private String card_holder;
        private int userId;

        /**
         * These accessors sit above the field they use, which makes no difference because Java
         * resolves fields by name anywhere in the class body.
         */
        public String getOpen_bank() {
            return open_bank;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        private String open_bank;//开户支行
        private String card_no;
        private int istatus;
        /**
         * coachId is kept alongside userId, with no tie between the two in this code.
         */
        private int coachId;
        private String cert_imge;
        /**
         * Sport type fields exist only for the letters b, c and d, while certificate images run
         * from a through e, so code that pairs them by letter must handle cert_imga and cert_imge,
         * which have no sport field.
         */
        private int sport_itypec;
        private String cert_imgd;
        private int sport_itypeb;
        private String cert_imga;
        private String cert_imgc;
        private String cert_imgb;
        private int sport_ityped;

        public String getCard_holder() {
            return card_holder;
        }

        public void setCard_holder(String card_holder) {
            this.card_holder = card_holder;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public int getIstatus() {
            return istatus;
        }

        public void setIstatus(int istatus) {
            this.istatus = istatus;
        }

        public int getCoachId() {
            return coachId;
        }

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public int getAudit_istatus() {
            return audit_istatus;
        }

        public void setAudit_istatus(int audit_istatus) {
            this.audit_istatus = audit_istatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getCert_imge() {
            return cert_imge;
        }

        public void setCert_imge(String cert_imge) {
            this.cert_imge = cert_imge;
        }

        public int getSport_itypec() {
            return sport_itypec;
        }

        public void setSport_itypec(int sport_itypec) {
            this.sport_itypec = sport_itypec;
        }

        public String getCert_imgd() {
            return cert_imgd;
        }

        public void setCert_imgd(String cert_imgd) {
            this.cert_imgd = cert_imgd;
        }

        public int getSport_itypeb() {
            return sport_itypeb;
        }

        public void setSport_itypeb(int sport_itypeb) {
            this.sport_itypeb = sport_itypeb;
        }

        public String getCert_imga() {
            return cert_imga;
        }

        public void setCert_imga(String cert_imga) {
            this.cert_imga = cert_imga;
        }

        public String getCert_imgc() {
            return cert_imgc;
        }

        public void setCert_imgc(String cert_imgc) {
            this.cert_imgc = cert_imgc;
        }

        public String getCert_imgb() {
            return cert_imgb;
        }

        public void setCert_imgb(String cert_imgb) {
            this.cert_imgb = cert_imgb;
        }

        public int getSport_ityped() {
            return sport_ityped;
        }

        public void setSport_ityped(int sport_ityped) {
            this.sport_ityped = sport_ityped;
        }
    }
}
