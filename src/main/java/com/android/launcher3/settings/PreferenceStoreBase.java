/*
 * Wraps the app's default shared preferences in typed getters and setters, which subclasses extend
 * with their own keys. Every read and write uses the one file that PreferenceManager returns for
 * the context. Values written here are therefore seen by any other code that opens the default
 * preferences. Writes go through apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.android.launcher3.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's default shared preferences.
 */
public class PreferenceStoreBase {

	public Context context;
	public SharedPreferences sharedPreferences;

	public PreferenceStoreBase(Context context) {
		this.context = context;
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getString(String key, String defValue) {
		return sharedPreferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		sharedPreferences.edit().putString(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return sharedPreferences.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return sharedPreferences.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		sharedPreferences.edit().putLong(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sharedPreferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		sharedPreferences.edit().putBoolean(key, value).apply();
	}
}
