// Stand-in for the app's backend server: the actions of events (活动), adverts and sign-ups.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class EventActions {
    private final Store store;

    public EventActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
