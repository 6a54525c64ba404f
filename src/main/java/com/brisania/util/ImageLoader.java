/*
 * Fetches and decodes an image from a URL in one blocking call, and closes the stream either way.
 * Any failure to connect, read or decode returns null, including Android's refusal of network
 * access on the main thread.
 */
package com.brisania.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

	/** Decodes the image that the URL serves, or null on failure. */
	public static Bitmap load(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}
}
