/*
 * Formats epoch milliseconds as a fourteen-digit string in the device's time zone; a fresh
 * formatter per call avoids sharing a SimpleDateFormat between threads.
 */
package cn.prirotec.food.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describe: 时间工具
 */
public class TimeUtils {

    /**
     * The request timestamp, for example 20181225093005.
     */
    public static String getTimestamp(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(time));
    }
}
