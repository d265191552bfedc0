/*
 * Decodes an image file in two passes, reading its size first and then decoding it shrunk by a
 * power of two.
 */
package com.selnevio.lib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageDecoder {
	/** Decodes the file, halving it while it stays at least width by height. */
	public static Bitmap decodeSampledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Example: a 4000×3000 file for a 1000×800 target doubles to 2 (2000×1500), then stops
		// because 3000/4 is 750, below 800; an unreadable file leaves outWidth at -1, which keeps
		// the sample size at 1.
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
