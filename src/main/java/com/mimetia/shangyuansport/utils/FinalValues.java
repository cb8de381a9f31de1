/*
 * Fixes two directory paths at startup: cachePath prefers the external cache and falls back to the
 * internal one, and SettingPath is a "setting" folder under the files directory, created if
 * missing. Both stay null until initPath runs.
 */
package com.mimetia.shangyuansport.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用使用的目录路径, 由 MyApplication 启动时 initPath 设置
 */
public class FinalValues {

    /**
     * 缓存目录(图片缓存等), 设置页可清除
     */
    public static String cachePath;
    /**
     * 设置文件(setting.dat)所在目录
     */
    public static String SettingPath;

    public static void initPath(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        cachePath = cache.getAbsolutePath();
        File setting = new File(context.getFilesDir(), "setting");
        setting.mkdirs();
        SettingPath = setting.getAbsolutePath();
    }
}
