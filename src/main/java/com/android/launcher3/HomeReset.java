/*
 * An activity that finishes as soon as it is created, showing nothing. Its full class name is
 * exposed in a static constant.
 */
package com.android.launcher3;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second, normally disabled home activity. Enabling it for a moment makes the system ask for
 * the default home app again.
 */
public class HomeReset extends Activity {

	/**
	 * The fully qualified class name, as component-based APIs expect.
	 */
	public static final String a = HomeReset.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
