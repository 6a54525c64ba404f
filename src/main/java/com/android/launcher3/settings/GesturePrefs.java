/*
 * Looks up per-item gesture choices by building the key from the gesture name and the item id.
 */
package com.android.launcher3.settings;

import android.content.Context;

/**
 * The gesture actions of each home-screen item, stored under "<gesture>_<item id>".
 */
public class GesturePrefs extends PreferenceStoreBase {

	public GesturePrefs(Context context) {
		super(context);
	}

	public String getTapAction(long id) {
		// Item 42 reads "tap_42". A tap defaults to OPEN_ITEM while swipes default to NONE, so an
		// unconfigured item still opens on tap.
		return getString("tap_" + id, "OPEN_ITEM");
	}

	public String getSwipeUpAction(long id) {
		return getString("swipe_up_" + id, "NONE");
	}

	public String getSwipeDownAction(long id) {
		return getString("swipe_down_" + id, "NONE");
	}
}
