package com.android.settings;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference with no behaviour beyond ListPreference; the constructor that takes attributes
 * lets preference XML inflate it.
 */
public class MaterialListPreference extends ListPreference {

	public MaterialListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
