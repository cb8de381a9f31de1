// Stand-in for the app's backend server: the actions of groups, their members, labels and messages.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class GroupActions {
    private final Store store;

    public GroupActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
