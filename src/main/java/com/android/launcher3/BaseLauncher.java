/*
 * Inflates the home screen layout and then calls hook methods that do nothing here, so a subclass
 * can fill them in. onResume also checks the shared appsChanged flag and records a request time
 * when it is set.
 */
package com.android.launcher3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.prefs.LauncherPrefs;
import com.os.phone.ilauncher.theme.R;

/**
 * Base launcher activity: shows the home screen layout and calls the hooks that a launcher
 * overrides.
 */
public class BaseLauncher extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		// The hook runs after setContentView, so an override can find the layout's views.
		e(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A changed notification app selection makes NotificationService recount.
		if (AppState.getInstance().appsChanged) {
			// The flag is cleared before writing, so one change stamps the time only once.
			AppState.getInstance().appsChanged = false;
			// Stores the current time under lastRequestTimeKey.
			new LauncherPrefs(this).putLong(LauncherPrefs.lastRequestTimeKey, System.currentTimeMillis());
		}
		// Called on every resume; the base version is empty.
		showInterstitialAd();
	}

	/** The dock view. */
	public View getHotseat() {
		// Returns null when the layout has no view with this id.
		return findViewById(R.id.hotseat);
	}

	protected boolean c() {
		return false;
	}

	public void showInterstitialAd() {
	}

	public void e(boolean b) {
	}

	public void showShuffle(View v) {
	}

	public boolean O() {
		return false;
	}

	public void startUpgrade() {
	}
}
