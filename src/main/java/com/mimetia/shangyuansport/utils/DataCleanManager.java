/*
 * Sums and deletes the contents of the internal cache directory and, when present, the external
 * one, walking subdirectories recursively. Sizes are formatted in base-1024 units with two
 * decimals.
 */
package com.mimetia.shangyuansport.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 计算与清除应用缓存(内部缓存目录和外部缓存目录)
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    public static boolean clearAllCache(Context context) {
        boolean ok = deleteDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            // Deletion is still attempted on the external cache even if the internal one failed;
            // the result is true only when both succeeded.
            ok = deleteDir(external) && ok;
        }
        return ok;
    }

    /**
     * 删除目录下的所有内容(目录本身保留)
     */
    private static boolean deleteDir(File dir) {
        // listFiles gives null for a missing path or a plain file, which counts as success.
        File[] children = dir.listFiles();
        if (children == null) {
            return true;
        }
        boolean ok = true;
        for (File child : children) {
            if (child.isDirectory()) {
                ok = deleteDir(child) && ok;
            }
            // A directory is emptied first because File.delete cannot remove a non-empty
            // directory.
            ok = child.delete() && ok;
        }
        return ok;
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Below 1024 bytes the result is "0K"; 1536 bytes gives kb 1.5 and returns "1.50KB", and
        // 3145728 bytes gives "3.00MB".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
