/*
 * Formats a date for compact display: the time alone for a date today, month and day plus time for
 * other dates this year, and a numeric date with year plus time for other years. Three formatter
 * subclasses share one static instance slot inherited from EMDateFormatter.
 */
package com.fenlavo.netone.comms;

import com.fenlavo.emoba.utils.EMDateFormatter;
import com.fenlavo.emoba.utils.EMDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class NODateUtils {

    public static String getShortTimeString(Date date) {
        return getShortTimeString(date, true);
    }

    /**
     * A date this year but not today gives the "MMM d, h:mm a" shape, and one from another year
     * gives "MM/dd/yyyy, h:mm a". With useToday false, even today's date keeps its date part. A
     * null useToday throws when unboxed.
     */
    public static String getShortTimeString(Date date, Boolean useToday) {
        String shortDateString = LocalShortDateFormatter.get().getString(date);
        String shortTimeString = LocalTimeFormatter.get().getString(date);

        Date today  = new Date();
        int dateYear = EMDateUtils.dateToCalendar(date).get(Calendar.YEAR);
        int nowYear = EMDateUtils.dateToCalendar(today).get(Calendar.YEAR);
        if (dateYear != nowYear) {
            shortDateString = LocalShortDateWithYearFormatter.get().getString(date);
        }

        String todayDateString = LocalShortDateFormatter.get().getString(today);
        // Today's string uses the yearless format, so a date from another year, already switched
        // to the with-year format, can never match it.
        if (useToday && Objects.equals(todayDateString, shortDateString)) {
            return shortTimeString;
        } else {
            return shortDateString + ", " + shortTimeString;
        }
    }

    public static class LocalShortDateFormatter extends EMDateFormatter {
        public static EMDateFormatter get() {
            // All three subclasses share this one slot, so each get replaces it whenever another
            // subclass's formatter is there. The alternating calls in getShortTimeString therefore
            // build new formatters each time.
            if (instance == null || !(instance instanceof LocalShortDateFormatter)) {
                instance = new LocalShortDateFormatter();
            }
            return instance;
        }

        public LocalShortDateFormatter() {
            super("MMM d");
        }
    }

    public static class LocalShortDateWithYearFormatter extends EMDateFormatter {
        public static EMDateFormatter get() {
            if (instance == null || !(instance instanceof LocalShortDateWithYearFormatter)) {
                instance = new LocalShortDateWithYearFormatter();
            }
            return instance;
        }

        public LocalShortDateWithYearFormatter() {
            super("MM/dd/yyyy");
        }
    }

    public static class LocalTimeFormatter extends EMDateFormatter {
        public static EMDateFormatter get() {
            if (instance == null || !(instance instanceof LocalTimeFormatter)) {
                instance = new LocalTimeFormatter();
            }
            return instance;
        }

        public LocalTimeFormatter() {
            super("h:mm a");
        }
    }
}
