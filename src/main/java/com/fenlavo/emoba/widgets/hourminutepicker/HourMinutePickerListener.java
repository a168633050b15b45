package com.fenlavo.emoba.widgets.hourminutepicker;

/**
 * Told the new wheel value of HourMinutePicker (an index once custom values are set).
 */
public interface HourMinutePickerListener {
    void hourValueChanged(int value);

    void minuteValueChanged(int value);
}
