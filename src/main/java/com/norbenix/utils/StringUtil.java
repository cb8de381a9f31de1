/*
 * String helpers: an emptiness test, URL decoding that returns an empty string when the charset is
 * unsupported, and percent-escaping that encodes a string into bytes and writes each control,
 * space, non-ASCII or listed punctuation byte as %XX. The one-argument overload fixes the charset
 * to UTF-8 and turns the checked exception into a RuntimeException.
 */
package com.norbenix.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class StringUtil {

    public static boolean isStringEmpty(String strTest) {
        return (strTest == null || strTest.length() == 0);
    }

    public static String urlDecode(String strInput, String strCodeType) {
        String strOutput = "";
        try {
            // URLDecoder turns '+' into a space, and a malformed % sequence throws
            // IllegalArgumentException, which this catch does not handle.
            strOutput = URLDecoder.decode(strInput, strCodeType);
        } catch (UnsupportedEncodingException e) {
            Log.d("StringUtil", "转码失败");
            e.printStackTrace();
        }
        return strOutput;
    }

    public static String stringByAddingPercentEscapesUsingEncoding(String s, String enc)
            throws UnsupportedEncodingException {
        byte[] bytes = s.getBytes(enc);
        StringBuilder out = new StringBuilder(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed; adding 256 maps negatives into 0 to 255, so -61 becomes 195
            // (0xC3).
            int c = (bytes[i] >= 0) ? bytes[i] : bytes[i] + 256;
            // In UTF-8, é is the bytes C3 A9 and comes out as %C3%A9, while / ? & # are kept as
            // they are.
            if (c <= 32 || c >= 127 || c == '"' || c == '%' || c == '<' || c == '>' || c == ' ' || c == '[' || c == '\\' || c == ']' || c == '^' || c == '`' || c == '{' || c == '|' || c == '}')
                out.append(String.format("%%%02X", c));
            else
                out.append((char) c);
        }
        return out.toString();
    }

    public static String stringByAddingPercentEscapesUsingEncoding(String s) {
        try {
            return stringByAddingPercentEscapesUsingEncoding(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Java platforms are required to support UTF-8");
        }
    }
}
