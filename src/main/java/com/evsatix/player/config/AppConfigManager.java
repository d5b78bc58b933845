/*
 * Lazy singleton for the API host read from the api_host string resource; only the Context
 * overload creates it, from the application context, so until that runs the no-argument
 * getInstance returns null.
 */
package com.evsatix.player.config;

import android.content.Context;

import com.animeipro.R;

public class AppConfigManager {

    private static AppConfigManager instance;
    private final String apiHost;

    private AppConfigManager(Context context) {
        apiHost = context.getString(R.string.api_host);
    }

    public static synchronized AppConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public static AppConfigManager getInstance() {
        return instance;
    }

    public String getApiHost() {
        return apiHost;
    }
}
