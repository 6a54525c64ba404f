/*
 * Blurs a bitmap with a separable box blur. The public method reads every pixel into one row-major
 * int array, runs the private pass once along the rows and once along the columns, and writes the
 * result back. Each pass replaces every ARGB channel with its average over a window of up to
 * 2·radius+1 neighbours.
 */
package android.support.v4.app;

import android.graphics.Bitmap;

/**
 * Bitmap blur.
 */
public class BitmapBlur {

	/**
	 * Returns a box-blurred copy of the bitmap, or blurs it in place when canReuseInBitmap is true
	 * and the bitmap is mutable.
	 */
	public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// The bitmap is reused only when the caller allows it and it is mutable, because setPixels
		// needs a mutable bitmap. Otherwise a mutable ARGB_8888 copy is blurred and the caller's
		// bitmap is left unchanged.
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
				? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// The row pass runs first, and its output is the input of the column pass.
		pixels = blur(blur(pixels, w, h, radius, true), w, h, radius, false);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** One pass of the box blur, along the rows or along the columns. */
	private static int[] blur(int[] in, int w, int h, int radius, boolean rows) {
		// Writing to a separate array means every average in this pass reads only pixels that have
		// not yet been blurred.
		int[] out = new int[in.length];
		int length = rows ? w : h;
		for (int line = 0; line < (rows ? h : w); line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clamped at the edges, and n counts only the pixels actually
				// summed. For example, at i=0 with radius 2 and length 10, k runs from 0 to 2 and
				// n ends at 3, not 5.
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
					int c = in[rows ? line * w + k : k * w + line];
					// The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
				}
				// Integer division truncates: red values of 10, 20 and 31 sum to 61, and 61/3
				// gives 20.
				out[rows ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
			}
		}
		return out;
	}
}
