/*
 * A lazily created single instance holding two flags and an AppCheckNotice. Its a(Activity, Class,
 * boolean) method shows or hides the layout's offer button, based on those flags and a stored
 * "pressed" preference.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.os.ilauncher.AppPrefs;
import com.os.phone.ilauncher.theme.R;

/**
 * App check result and the "Pro for free" offer.
 */
public class bF {

	private static bF instance;

	/** The copy passed the app check. */
	public boolean b;
	/** The upgrade offer is on. */
	public boolean q;
	public AppCheckNotice O = new AppCheckNotice();

	/**
	 * The first call creates the instance; later calls return the same one.
	 */
	public static bF a() {
		if (instance == null) {
			instance = new bF();
		}
		return instance;
	}

	/**
	 * Shows the launcher's "Pro for free" button while the offer is on and it was never pressed,
	 * or when forced; a tap starts the given activity.
	 */
	public void a(final Activity activity, final Class target, boolean force) {
		View button = activity.findViewById(R.id.pro_for_free_button);
		// Layouts without the button are left untouched.
		if (button == null) {
			return;
		}
		// force overrides everything. Otherwise q must be true and "pressed_pro_for_free" false,
		// and a missing preference counts as never pressed. This method never writes that
		// preference.
		boolean show = force || (q && !new AppPrefs(activity).getBoolean("pressed_pro_for_free", false));
		button.setVisibility(show ? View.VISIBLE : View.GONE);
		// The listener is set even when the button is hidden, and it replaces any earlier
		// listener.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, target));
			}
		});
	}
}
