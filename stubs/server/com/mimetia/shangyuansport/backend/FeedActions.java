// Stand-in for the app's backend server: the actions of the feed (江湖): posts, comments, praise and boutique photos.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class FeedActions {
    private final Store store;

    public FeedActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
