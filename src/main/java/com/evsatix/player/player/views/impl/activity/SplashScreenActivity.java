/*
 * Empty activity; the tests expect WelcomeActivity to start it with type and link extras.
 */
package com.evsatix.player.player.views.impl.activity;

import android.app.Activity;

public class SplashScreenActivity extends Activity {
}
