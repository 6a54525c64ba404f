/*
 * Overrides the picker's query with the launcher intent, so callers need not pass EXTRA_INTENT.
 * The answer echoes the request's extras and adds the picked app's label, component and launch
 * URI.
 */
package com.android.launcher3;

import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Lists the launchable apps. A pick answers with the keys it was given and, for them, the app's
 * label, component and launch intent.
 */
public class SelectAppActivity extends ShortcutPicker {

	@Override
	Intent query() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	@Override
	Intent answer(ResolveInfo info) {
		// super.answer copies the launcher query and aims it at the picked class, so getComponent
		// is never null here.
		Intent launch = super.answer(info);
		// putExtras copies every request extra, including the keys, into the answer; the three
		// values are then put on top of them.
		return new Intent().putExtras(getIntent())
				.putExtra(IntentExtras.EXTRA_VALUE, info.loadLabel(getPackageManager()).toString())
				.putExtra(IntentExtras.EXTRA_COMPONENT_VALUE, launch.getComponent().flattenToShortString())
				.putExtra(IntentExtras.EXTRA_INTENT_VALUE, launch.toUri(0));
	}
}
