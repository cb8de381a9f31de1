/*
 * Static date helpers that turn Calendar's Sunday-first weekday into a Monday-first number and
 * format a Date with a caller-given pattern.
 */
package com.norbenix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

    //Calendar 中周日为 1，转换为周一为 1、周日为 7
    public static int getDayOfWeek(int iDayOfWeek) {
        if (iDayOfWeek == 1) {
            return 7;
        } else {
            return iDayOfWeek - 1;
        }
    }

    //日期转字符串
    public static String date2string(Date date, String strFormat) {
        // A new formatter is built on each call, so no SimpleDateFormat state is shared between
        // calls.
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        return sdf.format(date);
    }
}
