/*
 * Resolves the query intent once, shows the matching activities' labels, and on a tap returns
 * RESULT_OK with an answer intent and finishes. Subclasses change the behaviour through query and
 * answer.
 */
package com.android.launcher3;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * PICK_ACTIVITY: lists the activities that answer the EXTRA_INTENT intent and answers with that
 * intent aimed at the picked one.
 */
public class ShortcutPicker extends ListActivity {

	/**
	 * Kept so that answer can copy it.
	 */
	Intent query;
	private List<ResolveInfo> activities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CharSequence title = getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE);
		if (title != null) {
			setTitle(title);
		}
		// query is called once here, and its result is used both for resolving and for the answer.
		query = query();
		// The list order matches the label order, so a row position indexes straight into
		// activities.
		activities = getPackageManager().queryIntentActivities(query, 0);
		List<CharSequence> labels = new ArrayList<>();
		for (ResolveInfo info : activities) {
			labels.add(info.loadLabel(getPackageManager()));
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
	}

	/** The intent whose activities are listed. */
	Intent query() {
		return getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** The answer for a picked activity. */
	Intent answer(ResolveInfo info) {
		// new Intent(query) copies the action, categories and extras, and setClassName makes the
		// intent explicit.
		return new Intent(query).setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// A result is set only on a pick; leaving with back keeps the default cancelled result.
		setResult(RESULT_OK, answer(activities.get(position)));
		finish();
	}
}
