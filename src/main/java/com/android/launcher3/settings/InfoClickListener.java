/*
 * Builds the app-details settings intent for this app's package and starts it through the owner.
 */
package com.android.launcher3.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the system's app-details page of this app.
 */
final class InfoClickListener
  implements Preference.OnPreferenceClickListener
{
  private PreferenceActions owner;

  InfoClickListener(PreferenceActions paramPreferenceActions)
  {
    this.owner = paramPreferenceActions;
  }

  @Override
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    // The data URI has the form package:<this app's package>, and the fragment part is null.
    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.owner.activity.getPackageName(), null));
    // Started through startActivitySafely rather than directly on the activity.
    PreferenceActions.startActivitySafely(this.owner, localIntent);
    // Returning true marks the click as handled.
    return true;
  }
}
