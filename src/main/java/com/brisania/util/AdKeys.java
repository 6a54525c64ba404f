/*
 * Holds the short tokens that push messages use for their JSON keys, the values of the type field,
 * intent extra names, and a prefix for markers of shown messages. Callers pass each token through
 * AdUtils.decode before use. Because decode returns its input unchanged, the token itself is the
 * key that message JSON must contain. Changing a token therefore changes the message format that
 * is accepted.
 */
package com.brisania.util;

/**
 * The message keys, type values, extras and marker prefix of push messages, as opaque tokens.
 * Callers pass each through AdUtils.decode; messages use the same tokens.
 */
public class AdKeys {

	public static final String TITLE = "k01";
	public static final String TYPE = "k02";
	public static final String CONTENT = "k03";
	public static final String IMAGE = "k04";
	public static final String BIG_IMAGE = "k05";
	public static final String LINK = "k06";
	public static final String EXCLUDE_PACKAGE = "k07";
	public static final String INCLUDE_PACKAGE = "k08";
	public static final String DATA = "k09";
	public static final String ID = "k10";
	public static final String DELAY = "k11";
	public static final String ICON = "k12";
	public static final String MANDATORY = "k13";
	public static final String SOUND = "k14";
	public static final String SHOW_IMMEDIATELY = "k15";
	/**
	 * These are values compared against the TYPE field, not keys.
	 */
	public static final String TYPE_NOTIFICATION = "t01";
	public static final String TYPE_DATA = "t02";
	public static final String TYPE_LINK = "t03";
	public static final String TYPE_SERVICE = "t04";
	public static final String TYPE_ACTION = "t05";
	public static final String EXTRA_ACTION = "x01";
	public static final String EXTRA_JSON = "x02";
	public static final String ACTION_NOTIFICATION = "x03";
	public static final String SHOWN_PREFIX = "m01";
}
