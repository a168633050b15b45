package com.fenlavo.emoba.widgets.hourminutepicker;

/**
 * A clock time of hours and minutes.
 */
public class HourMinute {
    public int hour;
    public int minute;

    public HourMinute(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }
}
