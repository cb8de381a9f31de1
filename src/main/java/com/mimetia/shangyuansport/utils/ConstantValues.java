/*
 * Shared constants: the request and result codes for a location-picking activity round trip, an
 * image cache folder path built once at class load from the external storage directory, and fixed
 * identifier strings.
 */
package com.mimetia.shangyuansport.utils;

import android.os.Environment;

//一些全局变量的处理类
public class ConstantValues {

    /**
     * Activity onActivityResult之requestCode
     */
    public static final int REQUESTBDPOSITION = 0X0A;    //获取位置的请求码 地图
    /**
     * REQUESTBDPOSITION is 10 and RESULTBDPOSITION is 11; both sides of the onActivityResult
     * exchange must use these same values.
     */
    public static final int RESULTBDPOSITION = 0X0B;    //返回获取的位置
    /**
     * 图片缓存目录
     */
    public static final String IMAGECHCHEURL = Environment.getExternalStorageDirectory() + "/shangyuansport/imageCache";
    /**
     * 更新好友列表广播原型
     */
    public static final String UPDATEFRIEND = "b9402aaa-ea61-489c-a8b3-6d612d00b467";
    /**
     * These values are opaque identifiers whose exact text is all that matters, so code that sends
     * and code that receives must share the same constant.
     */
    public static final String UPDATEALLGROUP = "bd7418f2-7964-4f48-8d26-d2301aead7f0";
    public static final String REFUSEYZ = "37c9d923-b5b0-4d1c-9e39-ef42e609ae9c"; //拒绝约战
    public static final String CALLENGEYZ = "6b0c22d4-b04f-4903-aac6-825ce2fa1f92";//响应约战
    public static final String UPDATEChat = "794b3776-2855-4392-90e6-7e313e1ad2dd";//更新Chat
}
