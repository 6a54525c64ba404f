/*
 * A JSONObject built from JSON text; malformed text makes the constructor throw JSONException.
 */
package com.add.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message's JSON data.
 */
public class JsonData extends JSONObject {

	public JsonData(String json) throws JSONException {
		super(json);
	}
}
