/*
 * Turns a list of ListItem entries into rows of a single-TextView layout, each showing the item's
 * label with a styled icon on its left. The owning PreferenceActions supplies the inflater and
 * activity. Each item's own owner supplies the package manager and resources used to load its
 * icon.
 */
package com.android.launcher3.settings;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.launcher3.AppState;
import com.os.phone.ilauncher.theme.R;

import java.util.List;

final class AppListAdapter extends BaseAdapter
{
  private PreferenceActions owner;
  private List<ListItem> items;

  public AppListAdapter(PreferenceActions paramPreferenceActions, List<ListItem> paramList)
  {
    this.owner = paramPreferenceActions;
    this.items = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // Out-of-range positions yield null instead of throwing; for example, position 3 in a
    // three-item list returns null.
    return ((paramInt >= 0) && (paramInt < getCount())) ? this.items.get(paramInt) : null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Row ids are plain positions, so an item's id changes if the list is reordered.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if ((paramInt >= 0) && (paramInt < getCount()))
    {
      ListItem localListItem = this.items.get(paramInt);
      // Recycled rows are reused and only a missing convertView is inflated; the cast below relies
      // on the layout's root view being a TextView.
      if (paramView == null)
        paramView = this.owner.inflater.inflate(R.layout.add_list_item, paramViewGroup, false);
      TextView localTextView = (TextView)paramView;
      // App icon if known, else the generic app or shortcut icon
      Drawable localDrawable1;
      if (localListItem.info != null)
        localDrawable1 = localListItem.info.loadIcon(localListItem.owner.packageManager);
      else if (TextUtils.isEmpty(localListItem.intentUri))
        localDrawable1 = localListItem.owner.activity.getResources().getDrawable(R.drawable.ic_app);
      else
        localDrawable1 = localListItem.owner.activity.getResources().getDrawable(AppState.getInstance().shortcutIconRes);
      // Whichever source icon was chosen passes through AppState's icon styler before it is shown.
      Drawable drawable = AppState.getInstance().iconStyler.styleIcon(localDrawable1, this.owner.activity);
      localTextView.setText(localListItem.label);
      localTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      return paramView;
    }
    // Positions outside the list get no view at all.
    return null;
  }
}
