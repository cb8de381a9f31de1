/*
 * Holds a skills reply with a success flag, a message, the user's skills and their sport cards.
 * Only SkillsEntity implements Serializable, so a single skill entry can be passed as a
 * Serializable extra while the reply and its cards cannot.
 */
package com.mimetia.shangyuansport.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 用户技能
 */
public class UserSkillEntity {

    private boolean success;
    private String msg;
    private List<SkillsEntity> skills;
    private List<SportCardEntity> sportCards;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<SkillsEntity> getSkills() {
        return skills;
    }

    public List<SportCardEntity> getSportCards() {
        return sportCards;
    }

    public static class SkillsEntity implements Serializable {

        /**
         * itypeNum is kept beside the project id and value, and all three are read-only.
         */
        private int itypeNum;
        private String project_id;
        private int project_value;

        public int getItypeNum() {
            return itypeNum;
        }

        public String getProject_id() {
            return project_id;
        }

        public int getProject_value() {
            return project_value;
        }
    }

    public static class SportCardEntity {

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
