/*
 * Holds the app id, merchant number and API key strings; AppRegister takes its APP_ID from this
 * class.
 */
package com.mimetia.shangyuansport.simcpux;

/**
 * 商户注册信息
 */
public class Constants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//APPID
    public static final String MCH_ID = "YOUR_MCH_ID";//商户号
    public static final String API_KEY = "YOUR_API_KEY";//API密钥，在商户平台设置
}
