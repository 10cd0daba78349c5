/*
 * Decodes and rescales bitmaps. createDecodeOptions builds bounds-only options,
 * calculateSampleOptions picks a subsample factor from the size recorded in those options, and the
 * scaling helpers derive a target size before calling Bitmap.createScaledBitmap. The pixel decode
 * and each scaled copy are tried once; if that fails, SystemEventManager.trimMemory runs and the
 * work is retried a single time, and a second failure reaches the caller. decodeSampledBitmap also
 * reads the static DeviceUtils.density, so its density scaling happens only once that field holds
 * a value between 0 and 2.
 */
package com.tencent.assistant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.tencent.assistant.manager.SystemEventManager;

public class BitmapUtil {
	/**
	 * inJustDecodeBounds starts true, so a first decode only fills outWidth and outHeight;
	 * calculateSampleOptions later turns it off. inNativeAlloc is set through reflection, and if
	 * that field is missing or inaccessible the exception is swallowed and the options are
	 * returned without it.
	 */
	public static android.graphics.BitmapFactory.Options createDecodeOptions() {
		android.graphics.BitmapFactory.Options ret = new android.graphics.BitmapFactory.Options();
		ret.inJustDecodeBounds = true;
		ret.inPurgeable = true;
		ret.inInputShareable = true;
		ret.inSampleSize = 1;
		try {
			BitmapFactory.Options.class.getField("inNativeAlloc").setBoolean(
					ret, true);
		} catch (Throwable e) {
		}
		return ret;
	}

	public static Bitmap scaleBitmap(Bitmap src, int maxwidth, int maxheight) {
		if (src == null) {
			return null;
		}

		Bitmap result = null;

		android.graphics.BitmapFactory.Options opts = createDecodeOptions();
		// The source size is copied into the options so that the sample and scaling helpers can
		// read it without decoding anything.
		opts.outHeight = src.getHeight();
		opts.outWidth = src.getWidth();

		opts = computeSampleOptions(opts, maxwidth, maxheight);

		result = scaleBitmapToSize(src, maxwidth, maxheight, opts);

		return result;
	}

	public static Bitmap decodeSampledBitmap(byte[] data) {
		if (data == null) {
			return null;
		}

		Bitmap result = null;

		android.graphics.BitmapFactory.Options opts = createDecodeOptions();
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);

		int origWidth = opts.outWidth;
		int origHeight = opts.outHeight;

		if (opts.outHeight <= 0 || opts.outWidth <= 0) {
			return null;
		}

		// Passing the image's own size as the target makes the loop test fail at factor 2 for any
		// positive size, so inSampleSize ends at 1 and the pixels are decoded at full size.
		opts = computeSampleOptions(opts, opts.outWidth, opts.outHeight);

		try {
			result = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} catch (OutOfMemoryError outOfMemoryError) {
			SystemEventManager.getInstance().trimMemory();

			// After memory is trimmed, the retry uses factor 2 instead of 1, which halves each
			// side; an error from this second decode is not caught.
			opts.inSampleSize++;
			result = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		}

		// Only densities strictly between 0 and 2 rescale, and the size comes from the original
		// dimensions, not the possibly subsampled result: a 400x600 source at density 1.5 becomes
		// 300x450.
		if (result != null && DeviceUtils.density > 0.f
				&& DeviceUtils.density < 2.f) {
			Bitmap scaledBitmap = null;
			int scaledHeight = (int) (origHeight * DeviceUtils.density / 2.f);
			int scaledWidth = (int) (origWidth * DeviceUtils.density / 2.f);
			try {
				scaledBitmap = Bitmap.createScaledBitmap(result, scaledWidth,
						scaledHeight, true);
			} catch (Throwable t) {
				SystemEventManager.getInstance().trimMemory();
				scaledBitmap = Bitmap.createScaledBitmap(result, scaledWidth,
						scaledHeight, true);
			}

			// createScaledBitmap can return the same object when no resize is needed, so the
			// decoded bitmap is recycled only when a new one was made.
			if (scaledBitmap != result) {
				result.recycle();
			}

			result = scaledBitmap;
		}

		return result;
	}

	public static Options computeSampleOptions(Options opts, int width,
			int height) {
		return calculateSampleOptions(opts, width, height, false);
	}

	/**
	 * Also clears inJustDecodeBounds so that a following decode returns pixels. The factor starts
	 * at 2 and rises while the divided size still reaches the target, then steps back one; if
	 * factor 2 already falls short, the result is 1. Without keepLarge both sides must reach the
	 * target: 1000x800 against 300x300 tests 500x400 (passes), then 333x266 (fails), so the result
	 * is 2. With keepLarge either side is enough.
	 */
	private static Options calculateSampleOptions(Options opts, int width,
			int height, boolean keepLarge) {
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 2;
		if (keepLarge) {
			while (opts.outWidth / opts.inSampleSize >= width
					|| opts.outHeight / opts.inSampleSize >= height)
				opts.inSampleSize++;
		} else {
			while (opts.outWidth / opts.inSampleSize >= width
					&& opts.outHeight / opts.inSampleSize >= height)
				opts.inSampleSize++;
		}
		opts.inSampleSize--;
		return opts;
	}

	private static Bitmap scaleBitmapToSize(Bitmap src, int maxwidth,
			int maxheight, BitmapFactory.Options opts) {
		return scaleBitmapWithOptions(src, maxwidth, maxheight, opts, false);
	}

	private static Bitmap scaleBitmapWithOptions(Bitmap src, int maxwidth,
			int maxheight, Options opts, boolean keppsquare) {
		Bitmap result = null;

		if (src == null) {
			return null;
		}

		// A size of -1 is derived from the source aspect ratio; afterwards
		// one side is kept and the other is scaled proportionally.
		if (maxwidth == -1) {
			// Integer division truncates: a 300x200 source with a height limit of 100 gets a width
			// of 150.
			maxwidth = (opts.outWidth * maxheight) / opts.outHeight;
		}

		if (maxheight == -1) {
			maxheight = (opts.outHeight * maxwidth) / opts.outWidth;
		}

		// When both limits are set, only one of them is kept. Without keppsquare the shorter
		// source side gets its limit and the other side follows the aspect ratio, so a 200x400
		// source with limits 100x100 becomes 100x200. With keppsquare the longer side gets its
		// limit, which gives 50x100.
		if (maxwidth != -1 && maxheight != -1) {
			if (opts.outHeight > opts.outWidth) {
				if (!keppsquare) {
					maxheight = (opts.outHeight * maxwidth) / opts.outWidth;
				} else {
					maxwidth = (opts.outWidth * maxheight) / opts.outHeight;
				}
			} else {
				if (!keppsquare) {
					maxwidth = (opts.outWidth * maxheight) / opts.outHeight;
				} else {
					maxheight = (opts.outHeight * maxwidth) / opts.outWidth;
				}
			}
		}
		try {
			result = Bitmap.createScaledBitmap(src, maxwidth, maxheight, true);
		} catch (Throwable t) {
			SystemEventManager.getInstance().trimMemory();
			result = Bitmap.createScaledBitmap(src, maxwidth, maxheight, true);
		}

		return result;

	}
}
