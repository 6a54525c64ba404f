package com.android.c;

import android.app.Activity;

/**
 * Stand-in for the ad SDK: shows no ads, only reports an interstitial to its listener.
 */
public class b {

	private static b instance;

	private a listener;

	public static b a() {
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	public void a(Activity activity, a listener) {
		this.listener = listener;
	}

	/** "Shows" an interstitial. */
	public void b() {
		if (listener != null) {
			listener.a(1, "interstitial", 1);
		}
	}

	public void c() {
		listener = null;
	}
}
