/*
 * Lists every launcher activity with a checkbox and restores the checks from loadSelectedApps. It
 * keeps a list of checked entries, oldest first, in step with the taps. A subclass supplies the
 * layout, the load and the save, and saving happens on every tap rather than through a confirm
 * button.
 */
package com.android.launcher3;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A multiple-choice list of the launchable apps. Each tap saves the checked apps, shaped
 * "package/class", with the order in which they were checked.
 */
public abstract class ListPickerActivity extends ListActivity {

	/**
	 * Flattened component names, index-aligned with the list rows.
	 */
	private final List<String> entries = new ArrayList<>();
	/**
	 * The checked entries, oldest check first.
	 */
	private final ArrayList<String> selectionOrder = new ArrayList<>();

	protected abstract void initContentView();

	protected abstract Set loadSelectedApps();

	protected abstract void saveSelectedApps(Set selectedApps, ArrayList selectionOrder);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
		List<CharSequence> labels = new ArrayList<>();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo info : getPackageManager().queryIntentActivities(launcher, 0)) {
			labels.add(info.loadLabel(getPackageManager()));
			// entries is filled in the same order as labels, so list position n always maps to
			// entries.get(n).
			entries.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToShortString());
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// The set must not be null. Only apps still installed get checked, and the restored order
		// follows list order, not the order that was saved earlier.
		Set selected = loadSelectedApps();
		for (int n = 0; n < entries.size(); n++) {
			if (selected.contains(entries.get(n))) {
				getListView().setItemChecked(n, true);
				selectionOrder.add(entries.get(n));
			}
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String entry = entries.get(position);
		// Removing first means re-checking an entry moves it to the end, and unchecking drops it.
		// With A and B checked, turning A off and on again gives B, A.
		selectionOrder.remove(entry);
		if (l.isItemChecked(position)) {
			selectionOrder.add(entry);
		}
		// The TreeSet gives the same entries sorted, while the list keeps the order of checking.
		saveSelectedApps(new TreeSet<>(selectionOrder), selectionOrder);
	}
}
