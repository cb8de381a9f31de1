package com.mimetia.shangyuansport.events;

/**
 * 刷新用户事件
 */
public class RefreshUserEvent {
}
