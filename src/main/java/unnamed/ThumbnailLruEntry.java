package unnamed;

import com.tencent.assistant.thumbnailCache.ThumbnailCountLimitedDiskCacheLRU;

public class ThumbnailLruEntry implements Comparable {

    final ThumbnailCountLimitedDiskCacheLRU cache;
    public String path;
    public Long lastUsedTime;

    public ThumbnailLruEntry(ThumbnailCountLimitedDiskCacheLRU cache, String path, Long lastUsedTime) {
        this.cache = cache;
        this.path = path;
        this.lastUsedTime = lastUsedTime;
    }

    @Override
    public int compareTo(Object other) {
        return compareByLastUsed((ThumbnailLruEntry) other);
    }

    public int compareByLastUsed(ThumbnailLruEntry entry) {
        // Negation sorts newest first: for times 200 and 100, the 200 entry compares as -1 and
        // comes ahead. A null lastUsedTime throws NullPointerException.
        return -(lastUsedTime.compareTo(entry.lastUsedTime));
    }
}
