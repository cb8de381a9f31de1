/*
 * Turns dates into text: date2string applies a SimpleDateFormat pattern, and getChineseDayOfWeek
 * reads the weekday from Calendar, converts it to Monday-first numbering with
 * DateUtil.getDayOfWeek, then maps 1 to 7 onto Chinese weekday names.
 */
package com.norbenix.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class FormatUtil {

    public static String date2string(Date date, String strFormatter) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormatter);
        return dateFormat.format(date);
    }

    //日期转换成星期
    public static String getChineseDayOfWeek(Date date) {
        // Calendar uses the default time zone and locale, so near midnight the weekday depends on
        // the device settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int iDayOfWeek = DateUtil.getDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
        String strDayOfWeek = null;
        // For a Sunday, Calendar gives 1, which is converted to 7 and picks the last name in the
        // switch.
        switch (iDayOfWeek) {
            case 1:
                strDayOfWeek = "星期一";
                break;
            case 2:
                strDayOfWeek = "星期二";
                break;
            case 3:
                strDayOfWeek = "星期三";
                break;
            case 4:
                strDayOfWeek = "星期四";
                break;
            case 5:
                strDayOfWeek = "星期五";
                break;
            case 6:
                strDayOfWeek = "星期六";
                break;
            case 7:
                strDayOfWeek = "星期日";
                break;
        }
        return strDayOfWeek;
    }

}
