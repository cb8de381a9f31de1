// Stand-in for the app's backend server: the actions of challenges (约战), matches and venues.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class MatchActions {
    private final Store store;

    public MatchActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
