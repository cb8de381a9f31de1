// Stand-in for the Easemob chat SDK: group manager of a device-only chat; no chat server.
package com.easemob.chat;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    private EMGroupManager() {
    }

    public static EMGroupManager getInstance() {
        return instance;
    }

    /**
     * Groups live only in memory, so there is nothing stored to load.
     */
    public void loadAllGroups() {
    }
}
