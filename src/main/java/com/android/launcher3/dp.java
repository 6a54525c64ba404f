package com.android.launcher3;

import java.util.HashMap;
import java.util.Map;

/**
 * Badge board: the latest value for each (what, key) pair, read by the launcher's views.
 */
public class dp {

	private static dp instance;

	private final Map<String, Integer> values = new HashMap<>();

	public static dp a() {
		if (instance == null) {
			instance = new dp();
		}
		return instance;
	}

	public void a(int what, String key, int value, boolean unused) {
		values.put(what + ":" + key, value);
	}

	public int b(int what, String key) {
		Integer value = values.get(what + ":" + key);
		return value == null ? 0 : value;
	}
}
