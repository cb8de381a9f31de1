package com.mimetia.shangyuansport.events;

/**
 * 注销事件
 */
public class LogoutEvent {
}
