package android.support.v4.c.a;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's drawable compat: the platform's own tinting.
 */
public class a {

	public static Drawable c(Drawable drawable) {
		return drawable.mutate();
	}

	public static void a(Drawable drawable, ColorStateList tint) {
		drawable.setTintList(tint);
	}
}
