/*
 * Configures the global Universal Image Loader and builds a reusable set of display options.
 * getInstance must run once, before any image is loaded through ImageLoader.getInstance(), because
 * it creates the cache folder, picks a disk cache and calls init with the assembled configuration.
 * getInstanceOptions separately fills the static options field, which uses one placeholder
 * drawable for the loading, empty and failed states.
 */
package com.mimetia.shangyuansport.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.mimetia.shangyuansport.R;

import java.io.File;
import java.io.IOException;

public class ImageLoaderUtils {

    /**
     * Null until getInstanceOptions runs; callers pass it to display calls in place of the
     * defaults.
     */
    public static DisplayImageOptions options;

    public static void getInstance(Context context) {
        File cacheDir = new File(FinalValues.cachePath + "/uil_img");
        if (!cacheDir.exists()) {
            // A failed mkdirs is only logged, and setup continues with the same path.
            if (!cacheDir.mkdirs()) {
                Log.e(ImageLoaderUtils.class.getSimpleName(), "没有创建缓存文件件，重要的事情说三遍。没有创建缓存文件件，重要的事情说三遍。没有创建缓存文件件，重要的事情说三遍。");
            }
        }
        // 文件缓存自带上限(50M, 100个文件): builder 收到 discCache 后不再用 discCacheSize 和 discCacheFileCount
        DiskCache discCache;
        try {
            // LRU disk cache capped at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files, with
            // file names taken from each URI's hash code; the null second argument means no
            // reserve folder.
            discCache = new LruDiscCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            Log.e(ImageLoaderUtils.class.getSimpleName(), "文件缓存无法打开", e);
            // If the LRU cache cannot open, files go to the same folder with no size or count
            // limit.
            discCache = new UnlimitedDiscCache(cacheDir);
        }
        // These defaults apply to any display call that passes no options of its own.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.load_failed) // 失败加载显示
                .showImageOnLoading(R.drawable.loading) // 加载显示
                .showImageForEmptyUri(R.drawable.load_failed)//设置空url显示//placeHolder
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
        // Two download threads at priority NORM_PRIORITY - 2 = 3, newest requests served first
        // (LIFO), one decoded size per image in a 2 MiB weak memory cache, and 5 s connect and 30
        // s read timeouts.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800) // maxwidth, max height，即保存的每个缓存文件的最大长宽
                .threadPoolSize(2).threadPriority(Thread.NORM_PRIORITY - 2)//线程池内加载的数量
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)//缓存到文件的最大数据
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)//文件数量
                .discCache(discCache)
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * config_1配置[默认图片 -缓存到文件和内存]
     */
    public static void getInstanceOptions() {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory;
        // EXACTLY scales the decoded image down to the target size.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.touxianghui) // 加载显示
                .showImageForEmptyUri(R.mipmap.touxianghui)//设置空url显示//placeHolder
                .showImageOnFail(R.mipmap.touxianghui) // 失败加载显示
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片解码配置
                .build();//构建完成
    }

}
