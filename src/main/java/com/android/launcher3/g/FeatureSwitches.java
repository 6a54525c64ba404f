/*
 * A lazily created single instance of two boolean flags, both false until other code sets them.
 */
package com.android.launcher3.g;

/**
 * Launcher feature switches.
 */
public class FeatureSwitches {

	private static FeatureSwitches instance;

	/** Ads on. */
	public boolean adsEnabled;
	/** Blurred dock background. */
	public boolean blurredDockBackground;

	public static FeatureSwitches getInstance() {
		if (instance == null) {
			instance = new FeatureSwitches();
		}
		return instance;
	}
}
