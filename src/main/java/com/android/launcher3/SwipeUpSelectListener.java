/*
 * Adds nothing to TapSelectListener; only its type differs.
 */
package com.android.launcher3;

class SwipeUpSelectListener extends TapSelectListener {

	SwipeUpSelectListener(ItemGesturesActivity activity) {
		super(activity);
	}
}
