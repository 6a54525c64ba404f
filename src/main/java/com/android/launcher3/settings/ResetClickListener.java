/*
 * Handles a click on the reset preference by asking first, in a dialog titled like the preference.
 * Only OK acts: it clears the owner's store and raises the settings flag that requests a reset.
 * Cancel just closes the dialog.
 */
package com.android.launcher3.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Asks first; OK clears the stored preferences and requests a reset of the launcher.
 */
final class ResetClickListener
  implements Preference.OnPreferenceClickListener
{
  private PreferenceActions owner;

  ResetClickListener(PreferenceActions paramPreferenceActions)
  {
    this.owner = paramPreferenceActions;
  }

  @Override
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    new AlertDialog.Builder(this.owner.activity)
      .setTitle(paramPreference.getTitle())
      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
          // The store wraps the default preferences, so this clears every key in that file, not
          // only this screen's keys.
          ResetClickListener.this.owner.store.sharedPreferences.edit().clear().apply();
          LauncherSettings.getInstance().resetRequested = true;
        }
      })
      .setNegativeButton(android.R.string.cancel, null)
      .show();
    return true;
  }
}
