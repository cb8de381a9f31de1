// Stand-in for the app's backend server: the actions of settings, password change, account binding, feedback and static texts.
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class SettingActions {
    private final Store store;

    public SettingActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
