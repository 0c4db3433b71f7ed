/*
 * Date helpers that read calendar fields in the default time zone and format the current time.
 */
package cn.britenor.kkmembers.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：日期工具类
 */
public class DateUtil {

    public static Date now() {
        return new Date();
    }

    public static int getYear(Date date) {
        return get(date, Calendar.YEAR);
    }

    /**
     * Month from 1 to 12.
     */
    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so March gives 2 and this returns 3.
        return get(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss", the server's create_time format.
     */
    public static String getCurDateStr() {
        // A new formatter is made on each call, so none is shared between threads. It uses the
        // default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now());
    }

    private static int get(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
