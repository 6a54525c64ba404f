/*
 * Forwards badge counts to the shared badge board through a lazily created single instance. Each
 * dispatch passes the kind, entry and count straight to BadgeBoard.put, with false as the last
 * argument.
 */
package com.android.prefs;

import com.android.launcher3.BadgeBoard;

/**
 * Hands badge counts to the launcher's badge board.
 */
public class BadgeDispatcher {

	private static BadgeDispatcher instance;

	public static BadgeDispatcher getInstance() {
		if (instance == null) {
			instance = new BadgeDispatcher();
		}
		return instance;
	}

	public void dispatch(int what, String entry, int count) {
		BadgeBoard.getInstance().put(what, entry, count, false);
	}
}
