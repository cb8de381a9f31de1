// Stand-in for the app's backend server: the actions of coaches, lessons, bookings and reviews.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class LessonActions {
    private final Store store;

    public LessonActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
