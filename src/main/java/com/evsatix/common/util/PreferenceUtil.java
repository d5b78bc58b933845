/*
 * Reads and writes single values in a named private SharedPreferences file; put uses apply(),
 * which updates memory at once and saves to disk later, so a getInt right after a put already sees
 * the value.
 */
package com.evsatix.common.util;

import android.content.Context;

public class PreferenceUtil {

    public static int getInt(Context context, String file, String key, int defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void put(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
