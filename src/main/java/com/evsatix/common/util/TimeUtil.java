/*
 * Returns wall-clock time in milliseconds since the Unix epoch.
 */
package com.evsatix.common.util;

public class TimeUtil {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
