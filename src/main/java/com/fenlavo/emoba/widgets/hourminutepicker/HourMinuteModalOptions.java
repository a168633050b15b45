/*
 * Holds the settings for an hour-and-minute choice: a title, a string resource id, preset times, a
 * minute step and a highest hour. Each field is public and kept as given.
 */
package com.fenlavo.emoba.widgets.hourminutepicker;

public class HourMinuteModalOptions {
    public HourMinute presetTimes;
    public String title;
    public Integer stringId;
    public Integer step;
    public Integer maxHour;

    public HourMinuteModalOptions(String title, Integer stringId, HourMinute presetTimes, Integer step) {
        // Without a highest hour, 60 is passed on as maxHour.
        this(title, stringId, presetTimes, step, 60);
    }

    public HourMinuteModalOptions(String title, Integer stringId, HourMinute presetTimes, Integer step, Integer maxHour) {
        this.title = title;
        this.stringId = stringId;
        this.presetTimes = presetTimes;
        this.step = step;
        this.maxHour = maxHour;

    }
}
