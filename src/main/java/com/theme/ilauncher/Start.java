/*
 * Starts the push service with the app name as an extra. The service reads only its JSON extra, so
 * this start schedules no message by itself.
 */
package com.theme.ilauncher;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the push service for the app.
 */
public class Start {

	public static void run(Activity activity, String app) {
		activity.startService(new Intent(activity, LiberS.class).putExtra("app", app));
	}
}
