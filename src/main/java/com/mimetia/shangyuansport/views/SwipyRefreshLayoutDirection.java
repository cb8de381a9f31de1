/*
 * Names the swipe directions of a refresh layout and maps each to the integer used to choose it,
 * falling back to BOTH for unknown integers.
 */
package com.mimetia.shangyuansport.views;

public enum SwipyRefreshLayoutDirection {
    TOP(0), BOTTOM(1), BOTH(2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    /**
     * Linear search over the three constants, e.g. 1 gives BOTTOM, while 7 or -1 gives BOTH.
     */
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        SwipyRefreshLayoutDirection[] values = SwipyRefreshLayoutDirection.values();
        for (SwipyRefreshLayoutDirection direction : values) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
