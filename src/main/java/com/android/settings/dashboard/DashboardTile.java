package com.android.settings.dashboard;

/**
 * Carries a dashboard header's id, so that a visibility check can decide on a tile by its id
 * alone.
 */
public class DashboardTile {

	public long id;

	public DashboardTile(long id) {
		this.id = id;
	}
}
