/*
 * Holds one launchable app's ResolveInfo, its label and its launch intent serialised as a URI,
 * plus a back reference to the owner. Rows are built only by loadApps.
 */
package com.android.launcher3.settings;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of an app list: the app, its launch intent as a URI and its label.
 */
final class ListItem
{
  PreferenceActions owner;
  ResolveInfo info;
  String intentUri;
  String label;

  /**
   * The launchable apps, each with its launch intent.
   */
  static List<ListItem> loadApps(PreferenceActions paramPreferenceActions)
  {
    List<ListItem> localList = new ArrayList<>();
    Intent localIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // Rows follow the order the package manager returns, which gives no sorting guarantee.
    for (ResolveInfo localResolveInfo : paramPreferenceActions.packageManager.queryIntentActivities(localIntent, 0))
    {
      ListItem localListItem = new ListItem();
      localListItem.owner = paramPreferenceActions;
      localListItem.info = localResolveInfo;
      // The label is loaded once here, so later reads do not hit the package manager again.
      localListItem.label = localResolveInfo.loadLabel(paramPreferenceActions.packageManager).toString();
      // A copy of the launcher intent is aimed at this activity and serialised with toUri(0), so
      // one app's URI never changes another's intent.
      localListItem.intentUri = new Intent(localIntent).setClassName(localResolveInfo.activityInfo.packageName, localResolveInfo.activityInfo.name).toUri(0);
      localList.add(localListItem);
    }
    return localList;
  }
}
