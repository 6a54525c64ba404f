/*
 * On a click, loads the launchable apps and checks those listed in the stored "hidden_apps" set,
 * falling back to LauncherSettings' set when nothing is stored. Toggles are kept in a local array
 * that the OK handler reads. OK saves that array as a new sorted set and refreshes the owner's
 * summary, and Cancel drops every change.
 */
package com.android.launcher3.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Hidden apps: a multi-choice list of the launchable apps. OK stores the checked ones as
 * "package/class" entries under "hidden_apps".
 */
final class PreferenceClickListener
  implements Preference.OnPreferenceClickListener
{
  private PreferenceActions owner;

  PreferenceClickListener(PreferenceActions paramPreferenceActions)
  {
    this.owner = paramPreferenceActions;
  }

  @Override
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    // The apps are loaded on each click, so the dialog reflects what is installed now.
    final List<ListItem> localList = ListItem.loadApps(this.owner);
    Set<String> localSet = this.owner.store.sharedPreferences.getStringSet("hidden_apps", LauncherSettings.getInstance().hiddenApps);
    CharSequence[] arrayOfLabels = new CharSequence[localList.size()];
    final boolean[] arrayOfChecked = new boolean[localList.size()];
    for (int j = 0; j < localList.size(); j++)
    {
      arrayOfLabels[j] = localList.get(j).label;
      // The stored entries must use the same "package/class" form that entry builds, or nothing
      // matches. A null set leaves every row unchecked.
      arrayOfChecked[j] = localSet != null && localSet.contains(entry(localList.get(j)));
    }
    new AlertDialog.Builder(this.owner.activity)
      .setTitle(paramPreference.getTitle())
      .setMultiChoiceItems(arrayOfLabels, arrayOfChecked, new DialogInterface.OnMultiChoiceClickListener()
      {
        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt, boolean paramBoolean)
        {
          // Both dialog listeners capture the same array, so OK sees every toggle made before it.
          arrayOfChecked[paramInt] = paramBoolean;
        }
      })
      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
          // A new set replaces the stored one. Hidden entries for apps no longer installed drop
          // out, because only listed apps can be added.
          Set<String> localHidden = new TreeSet<>();
          for (int k = 0; k < localList.size(); k++)
            if (arrayOfChecked[k])
              localHidden.add(entry(localList.get(k)));
          // apply writes asynchronously, but the in-memory preferences change at once, so the
          // summary refresh below sees the new set.
          PreferenceClickListener.this.owner.store.sharedPreferences.edit().putStringSet("hidden_apps", localHidden).apply();
          PreferenceClickListener.this.owner.applySummary(PreferenceClickListener.this.owner.preference);
        }
      })
      .setNegativeButton(android.R.string.cancel, null)
      .show();
    return true;
  }

  /**
   * Builds "package/class" from the activity info, the same form the checks and the saved set use.
   */
  private static String entry(ListItem paramListItem)
  {
    return paramListItem.info.activityInfo.packageName + "/" + paramListItem.info.activityInfo.name;
  }
}
