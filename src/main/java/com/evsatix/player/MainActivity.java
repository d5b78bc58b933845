/*
 * Declares an empty activity that behaves as a plain Activity.
 */
package com.evsatix.player;

import android.app.Activity;

public class MainActivity extends Activity {
}
