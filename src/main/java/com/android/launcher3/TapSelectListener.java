/*
 * Forwards each spinner selection, with the spinner and position, to a static method of the
 * activity it was built with. Clearing the selection does nothing.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Hands a gesture spinner's selection to ItemGesturesActivity.
 */
class TapSelectListener implements AdapterView.OnItemSelectedListener {

	private final ItemGesturesActivity activity;

	TapSelectListener(ItemGesturesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The parent must be a Spinner, or the cast throws. Spinners also report their first
		// layout selection here, not only user choices.
		ItemGesturesActivity.onActionSelected(activity, (Spinner) parent, position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
