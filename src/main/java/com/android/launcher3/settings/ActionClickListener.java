/*
 * On a click, builds three keys from the preference key, looks up their stored values and hands
 * all six to the owner's action picker.
 */
package com.android.launcher3.settings;

import android.preference.Preference;

/**
 * Opens the action picker for the clicked preference's key, with the values stored so far.
 */
final class ActionClickListener
  implements Preference.OnPreferenceClickListener
{
  private PreferenceActions owner;

  ActionClickListener(PreferenceActions paramPreferenceActions)
  {
    this.owner = paramPreferenceActions;
  }

  @Override
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    String str = paramPreference.getKey();
    PreferenceStore localPreferenceStore = this.owner.store;
    // For key "gesture", the keys are "gesture_name", "gesture_component" and "gesture_intent",
    // each paired with its stored value or null.
    this.owner.startActionPicker(str + "_name", localPreferenceStore.getString(str + "_name", null), str + "_component", localPreferenceStore.getString(str + "_component", null), str + "_intent", localPreferenceStore.getString(str + "_intent", null));
    // Returning true marks the click as handled.
    return true;
  }
}
