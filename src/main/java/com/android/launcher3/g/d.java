package com.android.launcher3.g;

/**
 * Launcher feature switches.
 */
public class d {

	private static d instance;

	/** Ads on. */
	public boolean ae;
	/** Blurred dock background. */
	public boolean K;

	public static d a() {
		if (instance == null) {
			instance = new d();
		}
		return instance;
	}
}
