package com.mimetia.shangyuansport.entities;

/**
 * 群成员
 */
public class QunPeoEntity {
}
