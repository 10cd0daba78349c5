package unnamed;

import com.tencent.assistant.thumbnailCache.ThumbnailDownloader;

public class ThumbnailStartTask implements Runnable {

    final ThumbnailDownloader downloader;

    public ThumbnailStartTask(ThumbnailDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        // Walks ten slots, so both arrays need ten entries; slots with zero workers are never
        // started.
        for (int index = 0; index < 10; index++) {
            if (ThumbnailDownloader.getCacheParameters()[index].workerCount > 0) {
                ThumbnailDownloader.getCaches(downloader)[index].start();
            }
        }
    }
}
