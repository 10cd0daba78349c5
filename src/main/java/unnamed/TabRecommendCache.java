/*
 * Holds one page of tab recommendation data in one of three states: empty, filled with cached
 * bytes awaiting decode, or loaded. setCacheData resets the object, stores the raw bytes, takes a
 * new serial number from the engine and starts a TabRecommendCacheLoadTask on a background thread.
 * That task later calls setResult or overwrites cacheVersion.
 */
package unnamed;

import com.tencent.assistant.module.AppTabRecommendEngine;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;

public class TabRecommendCache implements Cloneable {
    private static final int STATE_EMPTY = 0;
    private static final int STATE_CACHE_ONLY = 1;
    private static final int STATE_LOADED = 2;

    private ArrayList items;
    private long timestamp;
    private byte[] cookie;
    private int state;
    private boolean hasMore;
    /**
     * Package-private so TabRecommendCacheLoadTask can read data and overwrite cacheVersion; it is
     * -1 after construction or reset.
     */
    int cacheVersion;
    byte[] data;
    final AppTabRecommendEngine engine;

    public TabRecommendCache(AppTabRecommendEngine engine) {
        this.engine = engine;
        state = STATE_EMPTY;
        hasMore = true;
        cacheVersion = -1;
    }

    public int getCacheVersion() {
        return cacheVersion;
    }

    public void setCacheData(byte[] data) {
        // Null or empty input leaves every field unchanged.
        if (data == null || data.length == 0) {
            return;
        }
        reset();
        state = STATE_CACHE_ONLY;
        this.data = data;
        // The serial is taken before the decode task starts, so the task can pass it along if it
        // falls back to a request.
        cacheVersion = engine.newSerialNo();
        TemporaryThreadManager.getInstance().execute(new TabRecommendCacheLoadTask(this));
    }

    public void reset() {
        cacheVersion = -1;
        data = null;
        hasMore = true;
        cookie = null;
        items = null;
        state = STATE_EMPTY;
    }

    public void setResult(long timestamp, ArrayList items, boolean hasMore, byte[] cookie) {
        this.timestamp = timestamp;
        this.items = items;
        this.hasMore = hasMore;
        this.cookie = cookie;
        state = STATE_LOADED;
    }

    public void markLoaded() {
        state = STATE_LOADED;
    }

    /**
     * Shallow copy: the items list is cloned, so adding or removing entries does not touch the
     * original, but the data and cookie arrays and the list elements stay shared.
     */
    public TabRecommendCache copy() {
        try {
            TabRecommendCache copy = (TabRecommendCache) super.clone();
            if (items != null) {
                copy.items = (ArrayList) items.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    @Override
    public Object clone() {
        return copy();
    }
}
