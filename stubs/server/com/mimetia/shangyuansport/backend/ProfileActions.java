// Stand-in for the app's backend server: the actions of the user's profile, labels, level, badges, sport index and verification.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class ProfileActions {
    private final Store store;

    public ProfileActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
