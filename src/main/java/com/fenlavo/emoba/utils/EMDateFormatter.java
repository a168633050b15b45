package com.fenlavo.emoba.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with one fixed pattern in the device's time zone. Subclasses name a pattern and
 * keep their shared formatter in instance.
 */
public class EMDateFormatter {
    protected static EMDateFormatter instance;

    private final SimpleDateFormat format;

    public EMDateFormatter(String pattern) {
        format = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public synchronized String getString(Date date) {
        return format.format(date);
    }
}
