/*
 * Rasterises any drawable into a square ARGB_8888 bitmap at the system app icon size and wraps it
 * as a BitmapDrawable.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Redraws icons at the system's app icon size, so every list row shows the same size.
 */
public class IconStyler {

	public Drawable styleIcon(Drawable icon, Context context) {
		// The dimension is in pixels and is truncated to an int.
		int size = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		// setBounds changes the caller's drawable, and its bounds stay changed after this method
		// returns.
		icon.setBounds(0, 0, size, size);
		// The icon is stretched to fill the square whatever its aspect ratio.
		icon.draw(new Canvas(bitmap));
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
