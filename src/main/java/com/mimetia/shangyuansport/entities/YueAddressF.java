package com.mimetia.shangyuansport.entities;

/**
 * 约吧场馆
 */
public class YueAddressF {
}
