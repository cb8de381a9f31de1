// Stand-in for the Baidu map SDK: initializing only records that it was done; no map server.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context initializedWith;

    public static void initialize(Context context) {
        initializedWith = context;
    }
}
