/*
 * Turns downloaded splash images into screen-sized PNG files and passes splash work to background
 * threads. updateSplashInfos hands the new list to a SplashLoadTask. A finished thumbnail request
 * with a non-empty URL goes to a SplashThumbnailTask, and both tasks run through
 * TemporaryThreadManager. saveBitmap scales an image to the screen's short side, center-crops it
 * to the long side, writes its size and time window into the info's title, and stores it under the
 * splash directory, named by the MD5 of the link URL. The static methods at the end reach the
 * private members through a manager passed in explicitly.
 */
package com.tencent.assistant.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.assistant.db.table.SplashInfosTable;
import com.tencent.assistant.model.SplashInfo;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;
import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.FileUtil;
import com.qq.st.MD5;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.TimeUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.SplashLoadTask;
import unnamed.SplashThumbnailTask;

public class SplashManager implements ThumbnailRequestListener {

    private final int maxImageSize = 1024;

    private Bitmap splashBitmap = null;

    public List splashInfos = null;

    private final int maxCount = 5;

    private final int timeoutMillis = 3000;

    private SplashInfosTable splashInfosTable = new SplashInfosTable();

    public void updateSplashInfos(List splashInfoItems) {
        postLoadTask(splashInfoItems);
        return;
    }
    
    /**
     * Returns at once, because the list is processed later on a TemporaryThreadManager thread;
     * nothing is loaded yet when updateSplashInfos returns.
     */
    private void postLoadTask(List splashInfoItems) {
        TemporaryThreadManager tmgr = TemporaryThreadManager.getInstance();
        Runnable task = new SplashLoadTask(this, splashInfoItems);
        tmgr.execute(task);
        return;
    }

    /**
     * A null bitmap makes both resize steps return null, so getWidth throws. That exception, like
     * any other Exception, is printed and swallowed, and nothing is written. Other Throwables
     * close the stream and are rethrown.
     */
    private void saveBitmap(Bitmap originalBitmap, SplashInfo splashInfo) {
        ByteArrayOutputStream outputStream = null;
        try {
            Bitmap scaledBitmap = resizeForScreen(originalBitmap);
            // Cropping after scaling keeps the width at the screen's short side. The title built
            // next reads the final size, for example dpi=720*1280, and multiplies the start and
            // end times by 1000, treating them as seconds.
            Bitmap croppedBitmap = cropToHeight(scaledBitmap);
            // Record the stored size and the validity period of the splash
            splashInfo.setTitle(new StringBuilder().append("dpi=").append(croppedBitmap.getWidth()).append("*").append(croppedBitmap.getHeight()).append(";time=").append(TimeUtil.formatDateTime(Long.valueOf(splashInfo.getStartTime() * 1000L))).append("~").append(TimeUtil.formatDateTime(Long.valueOf(splashInfo.getEndTime() * 1000L))).toString());
            // A given link URL always gives the same file name, so a newer image for that link
            // overwrites the older file.
            String cachePath = buildCachePath(splashInfo.getLinkUrl());
            outputStream = new ByteArrayOutputStream();
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            FileUtil.writeToFile(outputStream, cachePath);
            if (outputStream != null) {
                try {
                    outputStream.close();
                    return;
                } catch (IOException ioEx) {
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                    return;
                } catch (IOException ioEx2) {
                    return;
                }
            }
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioEx3) {
                }
            }
            throw th;
        }
        return;
    }

    /**
     * Null stays null. The width becomes DeviceUtils.shortSide and the height keeps the aspect
     * ratio, rounded: 1080 by 1920 with a 720 short side gives 720 by 1280.
     */
    private Bitmap resizeForScreen(Bitmap originalBitmap) {
        Bitmap resized = null;
        if (originalBitmap != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // Images above 1024 KB are re-encoded at lower quality before scaling
                if (outputStream.toByteArray().length / 1024 > 1024) {
                    outputStream.reset();
                    originalBitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    originalBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()), null, options);
                }
                int originalWidth = originalBitmap.getWidth();
                int originalHeight = originalBitmap.getHeight();
                int screenWidth = DeviceUtils.shortSide;
                // The float cast matters: integer division would turn 1920 / 1080 into 1 and give
                // a square image.
                int scaledHeight = Math.round((float) originalHeight / originalWidth * screenWidth);
                resized = scaleBitmap(originalBitmap, screenWidth, scaledHeight);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ioEx2) {
                    }
                }
            }
        }
        return resized;
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }

    /**
     * Center crop: 720 by 1500 with a 1280 long side starts at row (1500 - 1280) / 2 = 110 and
     * keeps 1280 rows. Bitmaps no taller than the long side come back unchanged.
     */
    private Bitmap cropToHeight(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int screenHeight = DeviceUtils.longSide;
        if (height <= screenHeight) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, (height - screenHeight) / 2, width, screenHeight);
    }

    private String buildCachePath(String linkUrl) {
        return new StringBuilder().append(FileUtil.getSplashDir()).append(File.separator).append(hashName(linkUrl)).toString();
    }

    private String hashName(String linkUrl) {
        return MD5.toMD5(linkUrl);
    }

    private boolean isFileNonEmpty(String filePath) {
        return FileUtil.getFileSize(filePath) > 0;
    }

    /**
     * Null or empty URLs are dropped. Other requests are processed on a TemporaryThreadManager
     * thread, so this callback returns at once.
     */
    @Override
    public void thumbnailRequestCompleted(ThumbnailRequest.Request request) {
        if (!TextUtils.isEmpty(request.getUrl())) {
            TemporaryThreadManager tmgr = TemporaryThreadManager.getInstance();
            Runnable task = new SplashThumbnailTask(this, request);
            tmgr.execute(task);
        }
        return;
    }

    /**
     * Failures are ignored; nothing is retried or recorded.
     */
    @Override
    public void thumbnailRequestFailed(ThumbnailRequest.Request request) {
        return;
    }

    public static void saveSplashBitmap(SplashManager manager, Bitmap bitmap, SplashInfo splashInfo) {
        manager.saveBitmap(bitmap, splashInfo);
        return;
    }

    public static SplashInfosTable getInfosTable(SplashManager manager) {
        return manager.splashInfosTable;
    }

    /**
     * The string goes to FileUtil.getFileSize unchanged as the path; the result is true only for a
     * reported size above zero.
     */
    public static boolean hasCachedFile(SplashManager manager, String linkUrl) {
        return manager.isFileNonEmpty(linkUrl);
    }

    public static String getCachePath(SplashManager manager, String linkUrl) {
        return manager.buildCachePath(linkUrl);
    }
}
