package com.fenlavo.emoba.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EMDateUtils {

    /**
     * Seconds from date until now: positive for a date in the past.
     */
    public static long timeIntervalSinceNow(Date date) {
        return timeIntervalSinceDate(date, new Date());
    }

    /**
     * Seconds from from to to (to minus from): positive when to is later.
     */
    public static long timeIntervalSinceDate(Date from, Date to) {
        return (to.getTime() - from.getTime()) / 1000;
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String formattedStringFromDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
