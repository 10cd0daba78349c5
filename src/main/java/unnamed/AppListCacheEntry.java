/*
 * Tracks one page request of an app list. setData resets the entry, then either starts a
 * background AppListCacheLoader that reads the cache or sends a request, or asks the engine to
 * load the next page directly. State is 0 after reset, 1 once data is set, and 2 when a response
 * is stored or markLoaded is called. The loader writes result and the response fields from a
 * worker thread, and copy returns a shallow clone with its own item list.
 */
package unnamed;

import com.tencent.assistant.module.AppEngine;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;

public class AppListCacheEntry implements Cloneable {
    AppEngine engine;
    /**
     * Serial number of the pending request; -1 after reset.
     */
    int result;
    byte[] data;
    private int state;
    private long timestamp;
    private ArrayList items;
    private boolean dirty;
    private byte[] bytes;

    public AppListCacheEntry(AppEngine host) {
        this.engine = host;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public void setData(byte[] data) {
        // Null or empty data leaves the entry untouched, without even a reset.
        if ((data != null) && (data.length != 0)) {
            reset();

            this.state = 1;
            this.data = data;

            if (AppEngine.isAutoRefresh(engine)) {
                // A serial number is taken now, so getResult has a value before the background
                // loader finishes. The loader may later overwrite it with the id of a network
                // request.
                this.result = engine.newSerialNo();
                TemporaryThreadManager.getInstance().execute(new AppListCacheLoader(this));
            } else {
                this.result = AppEngine.accessLoadNextPage(engine, this.data);
            }
        }
    }

    public int getResult() {
        return this.result;
    }

    public void reset() {
        this.result = -1;
        this.data = null;
        // Reset marks the entry dirty; setResponse later replaces this with the response's own
        // flag.
        this.dirty = true;
        this.bytes = null;
        this.items = null;
        this.state = 0;
    }

    public void setResponse(long timestamp, ArrayList items, boolean dirty, byte[] bytes) {
        this.timestamp = timestamp;
        this.items = items;
        this.dirty = dirty;
        this.bytes = bytes;
        this.state = 2;
    }

    public void markLoaded() {
        this.state = 2;
    }

    /**
     * Shallow copy: the data and bytes arrays are shared, and only the items list is cloned, so
     * changes to the copy's list don't reach this entry.
     */
    public AppListCacheEntry copy() {
        AppListCacheEntry entry;
        try {
            entry = (AppListCacheEntry) super.clone();
            if (items != null) {
                entry.items = (ArrayList) this.items.clone();
            }
        } catch (CloneNotSupportedException e) {
            // On failure the method returns this same instance instead of a copy.
            entry = this;
        }
        return entry;
    }
}
