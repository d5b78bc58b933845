/*
 * Posts messages and runnables to the main thread's looper, whichever thread creates it.
 */
package com.evsatix.player.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WeakActivityHandler extends Handler {

    public WeakActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
    }
}
