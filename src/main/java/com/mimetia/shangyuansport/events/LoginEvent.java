package com.mimetia.shangyuansport.events;

/**
 * 登录事件
 */
public class LoginEvent {
}
