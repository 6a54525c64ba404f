/*
 * Adds nothing to TapSelectListener; only its type differs.
 */
package com.android.launcher3;

class SwipeDownSelectListener extends TapSelectListener {

	SwipeDownSelectListener(ItemGesturesActivity activity) {
		super(activity);
	}
}
