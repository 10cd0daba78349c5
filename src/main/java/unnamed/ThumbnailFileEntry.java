package unnamed;

import com.tencent.assistant.thumbnailCache.ThumbnailCountLimitedDiskCacheLRU;

/**
 * Pairs a file path with a size for the owning cache.
 */
public final class ThumbnailFileEntry {
    public String path;
    public long size;
    final ThumbnailCountLimitedDiskCacheLRU cache;

    public ThumbnailFileEntry(ThumbnailCountLimitedDiskCacheLRU cache) {
        this.cache = cache;
    }
}
