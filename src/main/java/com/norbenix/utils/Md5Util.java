/*
 * Hashes the phone's UTF-8 bytes with MD5 and writes the 16 bytes as 32 lowercase hex digits.
 */
package com.norbenix.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 获取验证码时随手机号一起发送的校验值：手机号的 32 位小写 MD5
     */
    public static String codeKey(String phone) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(phone.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns a negative byte such as -1 into 255, printed as "ff"; %02x pads
                // 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
