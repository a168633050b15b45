/*
 * Robolectric tests for the library's helpers: EMPrefs storage of objects and boxed values,
 * EMTextUtils money formatting and ellipsizing, EMUtil ranges, TestUtils test detection, EML
 * logging together with EMRemoteLoggingService, and EMDateUtils intervals and formatting. The
 * tests are independent apart from static logging state. The logging test disconnects the remote
 * log and turns debug output back off before it ends.
 */
package com.fenlavo.emoba.utils;

import android.content.Context;
import android.util.Log;

import com.fenlavo.emoba.services.EMRemoteLoggingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The library's helpers: preferences, text, ranges, logging, test detection and date intervals. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A plain class with no custom serialisation, stored with setObject and read back by passing
     * its class to getObject.
     */
    static class Site {
        String name;
        int zones;
    }

    @Test
    public void prefsKeepValuesAndObjectsUntilRemoved() {
        EMPrefs prefs = EMPrefs.get(context);
        Site site = new Site();
        site.name = "Home";
        site.zones = 4;
        prefs.setObject("site", site);
        // Boxed numbers and booleans go through the same setObject call as whole objects.
        prefs.setObject("count", 3);
        prefs.setObject("remember", true);

        assertEquals(4, ((Site) prefs.getObject(Site.class, "site")).zones);
        assertEquals(3, prefs.getObject(Integer.class, "count"));
        assertEquals(true, prefs.getObject(Boolean.class, "remember"));
        // Storing null for a key makes a later Integer read return -1 rather than null.
        prefs.setObject("count", null);
        assertEquals(-1, prefs.getObject(Integer.class, "count"));
        // Clearing every preference makes object reads return null afterwards.
        prefs.clearSharedPreferences();
        assertNull(prefs.getObject(Site.class, "site"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textRangeAndTestHelpers() {
        assertEquals("$1,234.50", EMTextUtils.getDollarAmount(1234.5));
        StringBuilder text = new StringBuilder();
        // Forty repeats of "alarm " make 240 characters, long enough that ellipsize has to cut the
        // text and end it with an ellipsis.
        for (int i = 0; i < 40; i++) {
            text.append("alarm ");
        }
        String cut = EMTextUtils.ellipsize(context, text.toString());
        assertTrue(cut.endsWith("\u2026") && cut.length() < text.length());
        assertEquals("Hi", EMTextUtils.ellipsize(context, "Hi"));
        // From 0 up to and including 45 in steps of 15 gives four string entries.
        assertArrayEquals(new String[]{"0", "15", "30", "45"}, EMUtil.getRangeList(0, 45, 15));
        // The test expects isRunningTest to answer true once the class name is set to one that is
        // present on the test classpath.
        TestUtils.setTestClassName("org.junit.Test");
        assertTrue(TestUtils.isRunningTest());
    }

    @Test
    public void remoteLogTakesEntriesOnlyWhileRegisteredAndDebugLinesShowWhenLoggable() {
        EML.logInfo("before");
        // Only the entry logged between register and disconnect reaches the "EMRemoteLog" tag. It
        // keeps ERROR level, and its text and number are joined with a space into "failed 42".
        EMRemoteLoggingService.getInstance().register(context, null);
        EML.logError("failed", 42);
        EMRemoteLoggingService.getInstance().disconnect();
        EML.logWarning("after");
        assertEquals(1, ShadowLog.getLogsForTag("EMRemoteLog").size());
        assertEquals("failed 42", ShadowLog.getLogsForTag("EMRemoteLog").get(0).msg);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("EMRemoteLog").get(0).type);

        // Debug lines are dropped until setLoggable(true). Setting it back to false restores the
        // default for any test that follows.
        EML.d("EMTest", "hidden");
        EML.setLoggable(true);
        EML.d("EMTest", "shown");
        EML.setLoggable(false);
        assertEquals(1, ShadowLog.getLogsForTag("EMTest").size());
        assertEquals("shown", ShadowLog.getLogsForTag("EMTest").get(0).msg);
    }

    @Test
    public void dateIntervalsArePositiveTowardsTheLaterDate() {
        Date now = new Date();
        // A date 300,000 ms in the past gives a positive 300 seconds. The tolerance of 1 allows
        // for the clock moving between the two reads.
        assertEquals(300, EMDateUtils.timeIntervalSinceNow(new Date(now.getTime() - 300_000)), 1);
        Date actionTime = new Date(now.getTime() + 90_000);
        // The interval is positive when the second date is the later one, and swapping the dates
        // flips the sign.
        assertEquals(90, EMDateUtils.timeIntervalSinceDate(now, actionTime));
        assertEquals(-90, EMDateUtils.timeIntervalSinceDate(actionTime, now));
        // GregorianCalendar counts months from 0, so month 0 with day 2 formats as 01/02.
        assertEquals("01/02/2030", EMDateUtils.formattedStringFromDate(new GregorianCalendar(2030, 0, 2).getTime(), "MM/dd/yyyy"));
    }
}
