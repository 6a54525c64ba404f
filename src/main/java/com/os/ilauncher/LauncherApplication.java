/*
 * Runs configure() on a static LauncherConfig before BaseApplication.onCreate starts.
 */
package com.os.ilauncher;

import com.android.launcher3.BaseApplication;

public class LauncherApplication extends BaseApplication {

	private static LauncherConfig initializer = new LauncherConfig();

	@Override
	public void onCreate() {
		initializer.configure();
		super.onCreate();
	}
}
