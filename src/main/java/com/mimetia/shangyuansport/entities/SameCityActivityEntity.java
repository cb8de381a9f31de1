package com.mimetia.shangyuansport.entities;

/**
 * 同城活动
 */
public class SameCityActivityEntity {
}
