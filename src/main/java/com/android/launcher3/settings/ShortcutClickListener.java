/*
 * Binds a preference to an app the user picks. A click loads the launchable apps and lists them in
 * a dialog titled like the preference. On a pick, the app's label and its launch intent URI are
 * stored under the two keys given at construction, and the label becomes the preference's summary.
 */
package com.android.launcher3.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

import java.util.List;

/**
 * Lists the launchable apps; the picked app's label is stored under the name key and its launch
 * intent under the intent key.
 */
final class ShortcutClickListener
  implements Preference.OnPreferenceClickListener
{
  private PreferenceActions owner;
  private String nameKey;
  private String intentKey;

  ShortcutClickListener(PreferenceActions paramPreferenceActions, String paramString1, String paramString2)
  {
    this.owner = paramPreferenceActions;
    this.nameKey = paramString1;
    this.intentKey = paramString2;
  }

  @Override
  public final boolean onPreferenceClick(final Preference paramPreference)
  {
    // Loaded once per click, before the dialog is built, so the position that onClick receives
    // indexes the same list the adapter shows.
    final List<ListItem> localList = ListItem.loadApps(this.owner);
    new AlertDialog.Builder(this.owner.activity)
      .setTitle(paramPreference.getTitle())
      .setAdapter(new AppListAdapter(this.owner, localList), new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
          ListItem localListItem = localList.get(paramInt);
          ShortcutClickListener.this.owner.store.putString(ShortcutClickListener.this.nameKey, localListItem.label);
          ShortcutClickListener.this.owner.store.putString(ShortcutClickListener.this.intentKey, localListItem.intentUri);
          // Setting the summary shows the choice at once, without reading the stored value back.
          paramPreference.setSummary(localListItem.label);
        }
      })
      .show();
    return true;
  }
}
