package com.os.ilauncher;

import com.android.launcher3.dk;

public class LauncherApplication extends dk {

	/**
	 * Static, so one instance exists per process.
	 */
	private static LauncherConfig initializer = new LauncherConfig();

	@Override
	public void onCreate() {
		// Runs before super.onCreate so the configuration is in place before the base application
		// initialises.
		initializer.configure();
		super.onCreate();
	}
}
