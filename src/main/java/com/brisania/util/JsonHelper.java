/*
 * Reads typed values from a message's JSON data under one fallback rule. Null data or a missing
 * key both give the caller's default. Otherwise the same default is handed to the opt reader.
 */
package com.brisania.util;

import com.add.json.JsonData;

/**
 * Reads a value of the message, or the default when the key is missing or the data null.
 */
public class JsonHelper {

	public static String getString(JsonData data, String key, String defValue) {
		return data != null && data.has(key) ? data.optString(key, defValue) : defValue;
	}

	public static int getInt(JsonData data, String key, int defValue) {
		return data != null && data.has(key) ? data.optInt(key, defValue) : defValue;
	}

	public static boolean getBoolean(JsonData data, String key, boolean defValue) {
		return data != null && data.has(key) ? data.optBoolean(key, defValue) : defValue;
	}
}
