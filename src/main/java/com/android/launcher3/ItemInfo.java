/*
 * Holds an item's numeric id and display title; FolderInfo extends it.
 */
package com.android.launcher3;

/**
 * A home-screen item.
 */
public class ItemInfo {

	public long id;
	public CharSequence title;
}
