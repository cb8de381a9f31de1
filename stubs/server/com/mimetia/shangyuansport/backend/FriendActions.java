// Stand-in for the app's backend server: the actions of friends, friend requests and messages.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class FriendActions {
    private final Store store;

    public FriendActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
