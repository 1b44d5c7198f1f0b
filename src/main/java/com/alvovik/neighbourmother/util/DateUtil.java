/*
 * Converts between millisecond timestamps and text, using a pattern given by the caller and the
 * Chinese locale.
 */
package com.alvovik.neighbourmother.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与文本互转
 */
public class DateUtil {

    public static String getStringTime(long millis, String pattern) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe and
        // must not be shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 解析失败返回 0。
     */
    public static long getLongTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
