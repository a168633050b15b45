/*
 * Builds string arrays of evenly spaced integers between two bounds.
 */
package com.fenlavo.emoba.utils;

import java.util.ArrayList;
import java.util.List;

public class EMUtil {

    public static String[] getRangeList(int min, int max)
    {
        return getRangeList(min, max, 1);
    }

    public static String[] getRangeList(int min, int max, int step)
    {
        List<String> array = new ArrayList<>();

        // max is included when a step lands on it: (1, 5, 2) gives 1, 3, 5. min above max gives an
        // empty array, and step must be positive for the loop to end.
        for (int i = min; i <= max; i+= step)
        {
            array.add(String.valueOf(i));
        }
        String[] rangeItems = new String[array.size()];
        array.toArray(rangeItems);
        return rangeItems;
    }
}
