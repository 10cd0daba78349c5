package unnamed;

import com.tencent.assistant.thumbnailCache.ThumbnailDownloader;

public class ThumbnailStopTask implements Runnable {

    final ThumbnailDownloader downloader;

    public ThumbnailStopTask(ThumbnailDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        // Uses the same slot filter as ThumbnailStartTask; slots with a zero workerCount are left
        // untouched.
        for (int index = 0; index < 10; index++) {
            if (ThumbnailDownloader.getCacheParameters()[index].workerCount > 0) {
                ThumbnailDownloader.getCaches(downloader)[index].stop();
            }
        }
    }
}
