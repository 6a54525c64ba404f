/*
 * Gives push message handling its side effects as static helpers that each take a context and keep
 * no state. They read and write the default preferences, check installed packages and start
 * activities. Activities are started in a new task because callers may be services rather than
 * activities.
 */
package com.brisania.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Helpers that push messages run.
 */
public class AdUtils {

	/** The keys are plain tokens: returned as they are. */
	public static String decode(String value) {
		return value;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void log(String message) {
		Log.d("AdUtils", message);
	}

	/** Opens the link in a new task; failures are ignored. */
	public static void openLink(Context context, String link) {
		try {
			// FLAG_ACTIVITY_NEW_TASK lets a service or application context start the viewer.
			// Without it, startActivity from a non-activity context throws.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			// A null link, a malformed URI or no app that can view the link all end here instead
			// of reaching the caller.
			log("Can't open " + link);
		}
	}

	public static int getInt(Context context, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
	}

	/** Writes each value of the data's JSON object into the default preferences under its key. */
	public static void handleData(Context context, String data) throws Exception {
		// Text that is not a JSON object throws here, before any value is written, so a bad
		// payload changes nothing.
		JSONObject values = new JSONObject(data);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
			String key = keys.next();
			Object value = values.get(key);
			// Booleans and ints keep their types, so getBoolean and getInt readers still work.
			// Every other value is stored as its string form. For example, {"a":5,"b":2.5} stores
			// int 5 and string "2.5", and a JSON null becomes the string "null".
			if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else {
				editor.putString(key, String.valueOf(value));
			}
		}
		// A single apply for all keys, so the whole object lands in one edit.
		editor.apply();
	}

	/** Starts the intent action; an empty one opens this app's launch activity. */
	public static void performAction(Context context, String action) {
		// TextUtils.isEmpty treats null and "" alike, so both open this app's launch activity.
		Intent intent = TextUtils.isEmpty(action)
				? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent(action);
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
