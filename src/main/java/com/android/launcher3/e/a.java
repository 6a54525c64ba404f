/*
 * Asks the package manager which installer it records for this app. The check passes only when
 * that answer is not null.
 */
package com.android.launcher3.e;

import android.content.Context;

/**
 * App check: the copy passes when an app store installed it.
 */
public class a {

	private final Context context;

	public a(Context context) {
		this.context = context;
	}

	public boolean a() {
		return context.getPackageManager().getInstallerPackageName(context.getPackageName()) != null;
	}
}
