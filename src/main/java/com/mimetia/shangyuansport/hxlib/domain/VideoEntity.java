package com.mimetia.shangyuansport.hxlib.domain;

/**
 * 视频对象
 */
public class VideoEntity {
    /**
     * 视频ID
     */
    public int ID;
    /**
     * 视频名称
     */
    public String title;
    /**
     * 文件路径
     */
    public String filePath;
    /**
     * 字节大小
     */
    public int size;
    /**
     * 时间长度
     */
    public int duration;
}
