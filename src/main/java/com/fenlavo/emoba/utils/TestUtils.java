/*
 * Detects whether a test run is active by checking if a named class can be loaded, and caches the
 * first answer.
 */
package com.fenlavo.emoba.utils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TestUtils {

    static private String testClassName;
    private static AtomicBoolean isRunningTest;

    static synchronized public boolean isRunningTest() {

        // setTestClassName must be called before the first check. After that the result is fixed
        // and later name changes are ignored.
        if (null == isRunningTest) {
            boolean istest;
            try {
                Class.forName(testClassName);
                istest = true;
            } catch (ClassNotFoundException e) {
                istest = false;
            }

            isRunningTest = new AtomicBoolean(istest);
        }

        return isRunningTest.get();
    }

    public static void setTestClassName(String testClassName) {
        TestUtils.testClassName = testClassName;
    }

}
