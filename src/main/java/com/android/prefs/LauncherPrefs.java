/*
 * Adds the notification badge setting to the typed default-preference store. The selected
 * notification apps are kept as one string, under a key read from string resources. The value
 * reads back as an empty string when nothing has been stored.
 */
package com.android.prefs;

import android.content.Context;

import com.android.launcher3.settings.PreferenceStoreBase;
import com.os.phone.ilauncher.theme.R;

/**
 * The notification badge settings.
 */
public class LauncherPrefs extends PreferenceStoreBase {

	/** Written when the launcher wants NotificationService to recount. */
	public static String lastRequestTimeKey = "last_request_time";

	public LauncherPrefs(Context context) {
		super(context);
	}

	public String getNotificationApps() {
		return getString(context.getString(R.string.pref_notification_apps), "");
	}

	public void setNotificationApps(String apps) {
		putString(context.getString(R.string.pref_notification_apps), apps);
	}
}
