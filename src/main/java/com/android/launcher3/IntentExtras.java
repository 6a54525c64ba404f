/*
 * Extra names for the app picker's intents. Several constants are aliases of the same string.
 */
package com.android.launcher3;

/**
 * Extras of the app picker's request and answer. Each key travels with its value; the two
 * callers name some extras differently, so those names share one string.
 */
public class IntentExtras {

	public static final String EXTRA_KEY = "key";
	/**
	 * Same string as EXTRA_KEY, so putting both into one Intent stores a single extra, and the
	 * later put wins.
	 */
	public static final String EXTRA_NAME_KEY = EXTRA_KEY;
	public static final String EXTRA_VALUE = "value";
	public static final String EXTRA_NAME_VALUE = EXTRA_VALUE;
	public static final String EXTRA_COMPONENT_KEY = "component_key";
	public static final String EXTRA_COMPONENT_KEY_VALUE = "component_value";
	/**
	 * Same string as EXTRA_COMPONENT_KEY_VALUE, so a request's value entry and an answer's
	 * component entry collide in one Intent.
	 */
	public static final String EXTRA_COMPONENT_VALUE = EXTRA_COMPONENT_KEY_VALUE;
	public static final String EXTRA_INTENT_KEY = "intent_key";
	public static final String EXTRA_INTENT_KEY_VALUE = "intent_value";
	/**
	 * Same string as EXTRA_INTENT_KEY_VALUE; the collision rule above applies here too.
	 */
	public static final String EXTRA_INTENT_VALUE = EXTRA_INTENT_KEY_VALUE;
}
