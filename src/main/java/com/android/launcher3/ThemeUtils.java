/*
 * Re-reads the stored settings into the LauncherSettings singleton; AppState's context must
 * already be set.
 */
package com.android.launcher3;

import com.android.launcher3.settings.LauncherSettings;

public class ThemeUtils {

	/** (Re)loads the launcher settings from the stored preferences. */
	public static void applyTheme() {
		LauncherSettings.getInstance().load(AppState.getInstance().context);
	}
}
