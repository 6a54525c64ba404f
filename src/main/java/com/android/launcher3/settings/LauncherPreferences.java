/*
 * Inflates the preference XML, then builds one PreferenceStore and one PreferenceActions for the
 * page. It wires each gesture list, the folder preview switch and the keyed preferences to those
 * actions, and sets their first summaries. Activity results come back here and are forwarded to
 * the same PreferenceActions, which started the pickers.
 */
package com.android.launcher3.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.os.phone.ilauncher.theme.R;

/**
 * The launcher preferences page. Each preference is bound to its PreferenceActions method.
 */
public class LauncherPreferences extends PreferenceFragment {

	/** The gesture lists; each key's value is also the prefix of its app and shortcut keys. */
	private static final int[] GESTURE_KEYS = {R.string.pref_home_button_action_key,
			R.string.pref_menu_button_action_key, R.string.pref_longpress_menu_button_action_key,
			R.string.pref_pinch_in_key, R.string.pref_pinch_out_key, R.string.pref_swipe_up_key,
			R.string.pref_swipe_down_key, R.string.pref_swipe_up_two_fingers_key,
			R.string.pref_swipe_down_two_fingers_key, R.string.pref_double_tap_key};

	private PreferenceActions actions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.launcher_preferences);
		// The same store is given to the actions, so listeners and summaries read the same
		// preferences.
		PreferenceStore store = new PreferenceStore(getActivity());
		actions = new PreferenceActions(getActivity(), store);
		PreferenceManager manager = getPreferenceManager();
		for (int key : GESTURE_KEYS) {
			// Turns the resource id into the key text; key "x" gives the summary keys "x_app_name"
			// and "x_shortcut_name".
			String name = getString(key);
			actions.setupListPreference(manager, key);
			// A gesture with no stored value is shown as NONE.
			actions.updateActionSummary(manager, key, store.getString(name, "NONE"), name + "_app_name", name + "_shortcut_name");
		}
		actions.bindPreferenceChange(manager, R.string.pref_folder_preview_background_key);
		// The literal keys below must exist in launcher_preferences, or findPreference returns
		// null.
		Preference transition = findPreference("page_transition");
		// Entries are trimmed before updateSummary runs, so the summary is built after the trim.
		PreferenceActions.trimPreferenceEntries(transition, 2);
		PreferenceActions.updateSummary(transition);
		Preference hiddenApps = findPreference("hidden_apps");
		actions.bindPreference(hiddenApps);
		actions.applySummary(hiddenApps);
		actions.bindShortcutClick(manager, "shortcut_app", "shortcut_app_intent");
		actions.bindActionClick(findPreference("action_app"));
		Preference about = findPreference("about");
		actions.bindInfoClick(about);
		// The current title is passed in as text along with the preference itself.
		actions.setTitleWithVersion(about, String.valueOf(about.getTitle()));
		actions.bindOpenUrl(findPreference("open_url"));
		actions.bindResetClick(findPreference("reset"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded whatever its request code, and super is not called.
		actions.handleActivityResult(requestCode, resultCode, data);
	}
}
