/*
 * Opens the upgrade URL from string resources in whatever app handles it, then finishes at once,
 * so the activity never shows content of its own. When no app can view the URL, a short toast says
 * so instead.
 */
package com.os.ilauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.os.phone.ilauncher.theme.R;

/**
 * Opens the full version's store page and closes.
 */
public class UpgradeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.upgrade_url))));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
