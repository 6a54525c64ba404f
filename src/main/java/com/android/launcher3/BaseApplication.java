/*
 * Makes the context available in AppState as early as possible, then loads the settings and starts
 * the background service once the application is created.
 */
package com.android.launcher3;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Base application: keeps the app context in AppState, loads the settings and starts
 * LauncherService.
 */
public class BaseApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Subclasses configure AppState before onCreate, and that can need resources.
		AppState.getInstance().context = base;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The base context is replaced with the application context once that is available.
		AppState.getInstance().context = getApplicationContext();
		// The settings are loaded before startService, so the service starts after
		// LauncherSettings already holds the stored values.
		ThemeUtils.applyTheme();
		startService(new Intent(this, LauncherService.class));
	}
}
