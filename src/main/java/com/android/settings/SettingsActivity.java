/*
 * Drives the settings screens on top of PreferenceActivity. A subclass that reports itself as the
 * dashboard gets its headers from the dashboard XML, filtered tile by tile. A click that
 * onTileClick does not claim starts the header's fragment. Every fragment intent is redirected to
 * getSubSettingsClass, which by default is the running class itself. Activity results are passed
 * on to every attached fragment.
 */
package com.android.settings;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.android.settings.dashboard.DashboardTile;
import com.os.phone.ilauncher.theme.R;

import java.util.Iterator;
import java.util.List;

/**
 * Settings base: a dashboard of tiles from R.xml.dashboard when isDashboard() is true, else
 * the one fragment that its intent names.
 */
public class SettingsActivity extends PreferenceActivity {

	/** True for the dashboard itself. */
	public boolean isDashboard() {
		return false;
	}

	/** The activity that shows a tile's fragment. */
	public Class getSubSettingsClass() {
		return getClass();
	}

	/** Handles a tile click; false leaves it to the framework. */
	public boolean onTileClick(long id) {
		return false;
	}

	/** Whether the tile is shown. */
	protected boolean a(DashboardTile tile) {
		return true;
	}

	@Override
	public void onBuildHeaders(List<Header> target) {
		if (isDashboard()) {
			loadHeadersFromResource(R.xml.dashboard, target);
			// The iterator's remove is needed because removing inside a for-each loop would throw
			// ConcurrentModificationException. Each header id is wrapped in a tile so that a
			// subclass can filter by id; the base filter keeps all tiles.
			for (Iterator<Header> it = target.iterator(); it.hasNext(); ) {
				if (!a(new DashboardTile(it.next().id))) {
					it.remove();
				}
			}
		}
	}

	@Override
	public void onHeaderClick(Header header, int position) {
		if (onTileClick(header.id)) {
			return;
		}
		if (header.fragment != null) {
			startWithFragment(header.fragment, header.fragmentArguments, null, 0);
		} else {
			super.onHeaderClick(header, position);
		}
	}

	@Override
	public Intent onBuildStartFragmentIntent(String fragmentName, Bundle args, int titleRes, int shortTitleRes) {
		// Keeps the framework's extras for the fragment, its arguments and its titles, and
		// replaces only the target class.
		return super.onBuildStartFragmentIntent(fragmentName, args, titleRes, shortTitleRes).setClass(this, getSubSettingsClass());
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every attached fragment gets every result, so each one must check the request code
		// itself.
		for (Fragment fragment : getFragmentManager().getFragments()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
