/*
 * Turns byte arrays, resources and drawables into bitmaps, and makes new bitmaps from them that
 * are scaled, rounded at the corners or sharpened. The methods return null for a null source, or
 * the source itself where a size argument is out of range, instead of throwing. decodeResource
 * trades resolution for memory by decoding again at coarser sampling after an out-of-memory error.
 */
package com.tencent.assistant.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap conversions and effects.
 */
public class ImageUtils {

    public static Bitmap bytesToBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // BitmapFactory also returns null for bytes it cannot decode, so null stands for both
        // empty and undecodable input.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Decodes a resource; when memory runs out it retries up to retries more times, each time at
     * half the previous size.
     */
    public static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options, int retries) {
        try {
            return BitmapFactory.decodeResource(res, id, options);
        } catch (OutOfMemoryError e) {
            if (retries <= 0) {
                return null;
            }
            System.gc();
            if (options == null) {
                options = new BitmapFactory.Options();
            }
            // An inSampleSize of 0 is treated as 1, so the sizes go 1, 2, 4 and so on. With
            // retries 2, the last attempt decodes at a quarter of the width and height. The
            // caller's options object is changed in place.
            options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
            return decodeResource(res, id, options, retries - 1);
        }
    }

    /**
     * The drawable's bitmap, or the drawable drawn at its intrinsic size (1x1 at least).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // This is the drawable's own bitmap, not a copy, so the caller shares it with the
            // drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight are -1 for drawables with no size of their own,
        // such as a plain color; Math.max raises that to 1 so createBitmap gets a legal size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            // A non-positive size returns the very same bitmap object, not a copy.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        // The opaque rounded rectangle is drawn first; with SRC_IN, the bitmap drawn next keeps
        // its pixels only where that shape has alpha, so the corners stay transparent.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Sharpens the top-left width x height area with the 3x3 kernel 0,-1,0 / -1,5,-1 / 0,-1,0;
     * edge pixels are kept as they are.
     */
    public static Bitmap createSharpBitmap(Bitmap bitmap, int width, int height) {
        // The kernel needs a neighbour on every side, and with fewer than 3 pixels in either
        // direction there is no interior pixel to sharpen.
        if (bitmap == null || width < 3 || height < 3) {
            return bitmap;
        }
        int[] src = new int[width * height];
        // width and height must fit inside the bitmap or getPixels throws; the stride equals
        // width, so pixel (x, y) sits at y * width + x.
        bitmap.getPixels(src, 0, width, 0, 0, width, height);
        // dst starts as a copy, so border pixels keep their values. Neighbours are read from src,
        // so a pixel already sharpened never feeds into the next one.
        int[] dst = src.clone();
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int c = src[i];
                int up = src[i - width];
                int down = src[i + width];
                int left = src[i - 1];
                int right = src[i + 1];
                int r = sharpen(Color.red(c), Color.red(up), Color.red(down), Color.red(left), Color.red(right));
                int g = sharpen(Color.green(c), Color.green(up), Color.green(down), Color.green(left), Color.green(right));
                int b = sharpen(Color.blue(c), Color.blue(up), Color.blue(down), Color.blue(left), Color.blue(right));
                dst[i] = Color.argb(Color.alpha(c), r, g, b);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(dst, 0, width, 0, 0, width, height);
        return result;
    }

    private static int sharpen(int center, int up, int down, int left, int right) {
        // For example, center 100 with neighbours 90, 90, 110 and 110 gives 500 - 400 = 100.
        // Center 200 with every neighbour at 100 gives 600, which is clamped to 255.
        int value = center * 5 - up - down - left - right;
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
