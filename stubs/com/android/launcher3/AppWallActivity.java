package com.android.launcher3;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's offer wall: an empty screen.
 */
public class AppWallActivity extends Activity {
}
