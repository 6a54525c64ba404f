/*
 * Opens AppState's configured link in a viewer activity when the bound preference is clicked, and
 * reports launch failures through startActivitySafely.
 */
package com.android.launcher3.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.android.launcher3.AppState;

final class OpenUrlClickListener
  implements Preference.OnPreferenceClickListener
{
  private PreferenceActions owner;

  OpenUrlClickListener(PreferenceActions paramPreferenceActions)
  {
    this.owner = paramPreferenceActions;
  }

  @Override
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(AppState.getInstance().linkUrl));
    // The link opens in its own task.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PreferenceActions.startActivitySafely(this.owner, localIntent);
    // Returning true tells the preference framework the click has been handled.
    return true;
  }
}
