/*
 * Handles a finished thumbnail request for a splash image. If the request URL belongs to a stored
 * splash, it saves the returned bitmap, updates the record, and removes the URL from the manager's
 * splashInfos list, the list that SplashLoadTask retries from.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.assistant.manager.SplashManager;
import com.tencent.assistant.model.SplashInfo;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;

public class SplashThumbnailTask implements Runnable {
    final SplashManager splashManager;
    final ThumbnailRequest.Request request;

    public SplashThumbnailTask(SplashManager manager, ThumbnailRequest.Request request) {
        this.splashManager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        SplashInfo splashInfo = SplashManager.getInfosTable(splashManager).getInfoByImageUrl(this.request.getUrl());
        // URLs that match no stored splash are ignored entirely, including the list removal.
        if (splashInfo != null) {
            try {
                Bitmap bitmap = this.request.bitmap;
                // A null or recycled bitmap leaves the record unchanged, but the URL is still
                // removed below.
                if ((bitmap != null) && (!bitmap.isRecycled())) {
                    SplashManager.saveSplashBitmap(splashManager, bitmap, splashInfo);
                    SplashManager.getInfosTable(splashManager).updateInfo(splashInfo);
                }
            } catch (Exception e) {
                // Exceptions from saving or updating are printed rather than rethrown, so the
                // removal still runs.
                e.printStackTrace();
            }
            if (splashManager.splashInfos.contains(this.request.getUrl())) {
                splashManager.splashInfos.remove(this.request.getUrl());
            }
        }
    }
}
