/*
 * A lazily created singleton whose public fields the application and screens write and read
 * directly. Values stay for the life of the process.
 */
package com.android.launcher3;

import android.content.Context;

/**
 * Process-wide state that the application fills at start and the screens share.
 */
public class AppState {

	private static AppState instance;

	public Context context;
	public Class mainActivityClass;
	public Class launcherActivityClass;
	public String packageName;
	public int notificationIcon;
	public int shortcutIconRes;
	public IconStyler iconStyler = new IconStyler();
	public String linkUrl;
	public Class actionPickerClass;
	/**
	 * Stays 4 unless another part of the app overwrites it.
	 */
	public int defaultIconsPerRow = 4;
	/** The item that the home screen hands to ItemGesturesActivity. */
	public Object pendingItem;
	public boolean appsChanged;
	public boolean folderBackgroundChanged;
	/** Only a purchase of the full version may set this. */
	public boolean fullVersion = false;

	/**
	 * The first call creates the instance; every later call returns that same object.
	 */
	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}
}
