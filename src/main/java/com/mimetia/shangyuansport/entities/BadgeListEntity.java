/*
 * Carries badge data in two parts: badge_list groups badges into four named lists, and my_badge is
 * a flat list of name and itype pairs. Only getters exist, so every field reads null, false or 0
 * until it is filled from outside the class.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

/**
 * 勋章列表
 */
public class BadgeListEntity {
    private String msg;
    private boolean success;
    /**
     * A single object that holds four lists, not a list itself despite its name.
     */
    private BadgeEntity badge_list;
    private List<MyBadgeEntity> my_badge;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public BadgeEntity getBadge_list() {
        return badge_list;
    }

    public List<MyBadgeEntity> getMy_badge() {
        return my_badge;
    }

    /**
     * Each of the four lists can be null independently of the others.
     */
    public static class BadgeEntity {
        private List<AppellationEntity> appellation;
        private List<CumulativeVictoryEntity> cumulative_victory;
        private List<SincerityEntity> sincerity;
        private List<SincerityVictoryEntity> sincerity_victory;

        public List<AppellationEntity> getAppellation() {
            return appellation;
        }

        public List<CumulativeVictoryEntity> getCumulative_victory() {
            return cumulative_victory;
        }

        public List<SincerityEntity> getSincerity() {
            return sincerity;
        }

        public List<SincerityVictoryEntity> getSincerity_victory() {
            return sincerity_victory;
        }

        /**
         * Only this kind and MyBadgeEntity carry an itype next to the name; the other three kinds
         * hold just a name.
         */
        public static class AppellationEntity {
            private String name;
            private int itype;

            public String getName() {
                return name;
            }

            public int getItype() {
                return itype;
            }
        }

        /**
         * CumulativeVictoryEntity, SincerityEntity and SincerityVictoryEntity share the same
         * one-field shape but are separate types, so their lists are not interchangeable.
         */
        public static class CumulativeVictoryEntity {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class SincerityEntity {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class SincerityVictoryEntity {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Has the same shape as AppellationEntity but is a distinct type.
     */
    public static class MyBadgeEntity {
        private String name;
        private int itype;

        public String getName() {
            return name;
        }

        public int getItype() {
            return itype;
        }
    }
}
