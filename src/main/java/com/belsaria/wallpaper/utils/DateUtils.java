package com.belsaria.wallpaper.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The clock, date and weekday shown on the mock lock screen.
 */
public class DateUtils {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The current time, e.g. "09:05".
     */
    public static String getHSM() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * Today's date, e.g. "12月17日".
     */
    public static String getCurrentDateString() {
        return new SimpleDateFormat("M月d日", Locale.getDefault()).format(new Date());
    }

    /**
     * Today's weekday, e.g. "星期三".
     */
    public static String getWeek() {
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
