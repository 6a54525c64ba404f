/*
 * Shows a one-button alert dialog with the app-check-failed message and keeps the dialog in a
 * field for later reference.
 */
package com.android.launcher3;

import android.app.Activity;
import android.app.AlertDialog;

import com.os.phone.ilauncher.theme.R;

/**
 * Tells the user that this copy failed the app check.
 */
public class AppCheckNotice {

	/** The notice while it is shown. */
	public AlertDialog a;

	public void d(Activity activity) {
		// The OK button has no listener, so pressing it only dismisses the dialog, and a still
		// holds the dismissed dialog afterwards.
		a = new AlertDialog.Builder(activity)
				.setMessage(R.string.app_check_failed)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
