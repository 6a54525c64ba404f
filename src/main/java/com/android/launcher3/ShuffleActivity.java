package com.android.launcher3;

import android.app.Activity;

/**
 * The shuffle screen.
 */
public class ShuffleActivity extends Activity {
}
