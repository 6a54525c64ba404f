/*
 * Reads and writes the app selection through a new LauncherPrefs on each call, so AppState's
 * context must be set before either method runs.
 */
package com.android.launcher3;

import com.android.prefs.LauncherPrefs;

/**
 * The apps whose notifications count, as the ';'-joined string that NotificationService reads.
 */
public class NotificationPrefs {

	public static String getSelectedApps() {
		return new LauncherPrefs(AppState.getInstance().context).getNotificationApps();
	}

	public static void setSelectedApps(String apps) {
		new LauncherPrefs(AppState.getInstance().context).setNotificationApps(apps);
	}
}
