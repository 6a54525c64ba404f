package android.support.v7.internal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Stand-in for the support library's theme colours.
 */
public class H {

	/** The theme's colour for attr. */
	public static int a(Context context, int attr) {
		TypedArray values = context.obtainStyledAttributes(new int[]{attr});
		int color = values.getColor(0, 0);
		values.recycle();
		return color;
	}

	/** The theme's colour for attr at the theme's disabledAlpha. */
	public static int c(Context context, int attr) {
		TypedArray values = context.obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
		float alpha = values.getFloat(0, 0.5f);
		values.recycle();
		int color = a(context, attr);
		return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
	}
}
