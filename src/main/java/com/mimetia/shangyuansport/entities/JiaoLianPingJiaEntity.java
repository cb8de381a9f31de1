package com.mimetia.shangyuansport.entities;

/**
 * 教练评价
 */
public class JiaoLianPingJiaEntity {
}
