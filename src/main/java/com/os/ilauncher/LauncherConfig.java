/*
 * Fills the shared AppState with this app's activity classes, package name, icons, link URL and
 * app picker class, then switches on feature flags. configure needs AppState's context to be set
 * first, because the package name and the link URL are read through it.
 */
package com.os.ilauncher;

import com.android.launcher3.AppState;
import com.android.launcher3.SelectAppActivity;
import com.android.launcher3.bF;
import com.os.phone.ilauncher.theme.R;

/**
 * Fills AppState with this app's classes, package and resources, and turns on its features.
 */
public class LauncherConfig {

	public void configure() {
		AppState state = AppState.getInstance();
		state.mainActivityClass = Launcher.class;
		state.launcherActivityClass = Launcher.class;
		state.packageName = state.context.getPackageName();
		state.notificationIcon = R.drawable.ic_app;
		state.shortcutIconRes = R.drawable.ic_shortcut;
		state.linkUrl = state.context.getString(R.string.link_url);
		state.actionPickerClass = SelectAppActivity.class;
		com.android.launcher3.g.FeatureSwitches.getInstance().adsEnabled = true;
		com.android.launcher3.g.FeatureSwitches.getInstance().blurredDockBackground = true;
		bF.a().q = true;
	}
}
