// Stand-in for the app's backend server: the actions of the rankings.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class RankActions {
    private final Store store;

    public RankActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
