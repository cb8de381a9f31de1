package com.mimetia.shangyuansport.hxlib.utils;

public class BuildConfig {
    public static final boolean DEBUG = true;
}
