/*
 * Holds a single code, 10, the same value as ConstantValues.REQUESTBDPOSITION.
 */
package com.mimetia.shangyuansport.utils;

public class PublicParameterUtils {

    public final static int LOVE = 0x0a;    //约战代码

}
