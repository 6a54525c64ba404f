/*
 * Gives this app a typed store over the default preferences, with no keys of its own.
 */
package com.os.ilauncher;

import android.content.Context;

import com.android.launcher3.settings.PreferenceStoreBase;

public class AppPrefs extends PreferenceStoreBase {

	public AppPrefs(Context context) {
		super(context);
	}
}
