package com.android.c;

/**
 * Stand-in for the ad SDK's listener: told of each ad event.
 */
public interface a {

	void a(int id, String str, int num);
}
