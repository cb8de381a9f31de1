/*
 * Tracks open activities in a static list in the order they were added, so the current page means
 * the last one added.
 */
package com.mimetia.shangyuansport.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的Activity
 */
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActiviy(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭当前(最后打开的)页面
     */
    public static void finishAcitiity() {
        // Does nothing on an empty list and does not remove the finished activity from the list.
        if (!activities.isEmpty()) {
            Activity activity = activities.get(activities.size() - 1);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面
     */
    public static void finishAll() {
        // Iterates over a copy so the list may change while activities finish; it is cleared
        // afterwards.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
