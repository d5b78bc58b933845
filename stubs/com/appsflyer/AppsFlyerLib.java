// Stand-in for AppsFlyer's tracking SDK: logs what each call is given and sends nothing.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String TAG = "AppsFlyer";

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setGCMProjectNumber(Context context, String projectNumber) {
        Log.i(TAG, "setGCMProjectNumber " + projectNumber);
    }

    public void setImeiData(String imei) {
        Log.i(TAG, "setImeiData " + imei);
    }

    public void setAndroidIdData(String androidId) {
        Log.i(TAG, "setAndroidIdData " + androidId);
    }

    /**
     * Only logs the key; the real SDK starts sending tracking events here.
     */
    public void startTracking(Application application, String devKey) {
        Log.i(TAG, "startTracking " + devKey);
    }
}
