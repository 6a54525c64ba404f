/*
 * An in-memory map from a combined (what, key) string to the latest int value, kept in one lazily
 * created instance.
 */
package com.android.launcher3;

import java.util.HashMap;
import java.util.Map;

/**
 * Badge board: the latest value for each (what, key) pair, read by the launcher's views.
 */
public class BadgeBoard {

	private static BadgeBoard instance;

	private final Map<String, Integer> values = new HashMap<>();

	public static BadgeBoard getInstance() {
		if (instance == null) {
			instance = new BadgeBoard();
		}
		return instance;
	}

	public void put(int what, String key, int value, boolean unused) {
		// what 3 with key "mail" is stored under "3:mail", and a later put replaces the old value.
		// The boolean parameter is never read.
		values.put(what + ":" + key, value);
	}

	public int get(int what, String key) {
		Integer value = values.get(what + ":" + key);
		// A pair that was never set reads as 0, so callers cannot tell "unset" from "zero".
		return value == null ? 0 : value;
	}
}
